/*
 * Builds a vertical, scrolling list of text rows in loadView: one tinted row per banner title,
 * then one row per entry title. The lists are kept as given, so changes made to them before
 * loadView are shown. The finished view goes into mainView, where the caller picks it up.
 */
package com.dradatro.app.advancedA32986.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.app.advancedA32986.bean.BannerListBean;
import com.dradatro.app.advancedA32986.bean.SupplyBean;
import com.dradatro.app.class_style.BaseView;

import java.util.List;

/**
 * 一个分类的供求列表，上面是广告条
 */
public class OpportunityView extends BaseView {

	private final Activity activity;
	private final List<SupplyBean> items;
	private final List<BannerListBean> banners;

	public OpportunityView(Activity activity, String moduleId, String classId,
			List<SupplyBean> items, List<BannerListBean> banners) {
		this.activity = activity;
		this.items = items;
		this.banners = banners;
	}

	@Override
	public void loadView(Object data) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// banners may be null and is then skipped, but items must be non-null or the loop below
		// throws.
		if (banners != null) {
			for (BannerListBean banner : banners) {
				addText(layout, banner.getTitle()).setBackgroundColor(0xFFFFE0B2);
			}
		}
		for (SupplyBean item : items) {
			addText(layout, item.getTitle());
		}
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(layout);
		// Every call builds new rows and a new ScrollView, so a second loadView replaces mainView
		// instead of adding to the old layout.
		mainView = scrollView;
	}

	private TextView addText(LinearLayout layout, String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setPadding(24, 16, 24, 16);
		layout.addView(textView);
		return textView;
	}
}
