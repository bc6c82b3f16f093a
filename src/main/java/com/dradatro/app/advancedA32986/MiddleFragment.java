/*
 * Base of the centre modules: it inflates fragment_middle with a header bar, a tab strip and a
 * ViewPager. The header's two buttons open SlidingActivity's left and right drawers. When the
 * fragment is built with a menu position, the title shows that menu item's name from
 * SlidingActivity.list.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA32986.define.view.PagerSlidingTabStrip;

/**
 * 中间模块的基类：标题栏、分类标签和 ViewPager
 */
@SuppressLint("ValidFragment")
public class MiddleFragment extends Fragment {

	/**
	 * These static views are reassigned in every base onCreateView, so they point at the views of
	 * the MiddleFragment created last, which need not be the one on screen.
	 */
	public static LinearLayout liner;
	public static TextView tv_title;
	public static PagerSlidingTabStrip tabs;
	protected View root;
	protected ViewPager mPager;
	protected LinearLayout liner_contains;
	/** 菜单位置，标题用它的菜单名；-1 表示没有 */
	private int menuPosition = -1;

	public MiddleFragment() {
	}

	public MiddleFragment(int menuPosition) {
		this.menuPosition = menuPosition;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_middle, container, false);
		liner = (LinearLayout) root.findViewById(R.id.liner);
		tv_title = (TextView) root.findViewById(R.id.tv_title);
		tabs = (PagerSlidingTabStrip) root.findViewById(R.id.tabs);
		mPager = (ViewPager) root.findViewById(R.id.mPager);
		liner_contains = (LinearLayout) root.findViewById(R.id.liner_contains);
		initHeader((Button) root.findViewById(R.id.img_left),
				(Button) root.findViewById(R.id.img_right), tv_title);
		return root;
	}

	/** 左右按钮打开两侧的菜单 */
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		// Both listeners read SlidingActivity's static drawer fields at click time, so the drawer
		// layout only has to exist when a button is pressed.
		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SlidingActivity.mDrawerLayout
						.openDrawer(SlidingActivity.fl_left_frame);
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SlidingActivity.mDrawerLayout
						.openDrawer(SlidingActivity.fl_right_frame);
			}
		});
		// Reads SlidingActivity.list, so the menu must be loaded before a module with a
		// non-negative position builds its view, and a position at or past the list size throws.
		// Example: position 3 shows the fourth item's name.
		if (menuPosition >= 0) {
			tv_title.setText(SlidingActivity.list.getList().get(menuPosition)
					.getMenuName());
		}
	}
}
