/*
 * Draws a horizontally scrolling row of text tabs, one per page of a ViewPager, with an underline,
 * dividers between tabs and a thicker bar under the current page. setViewPager must come first,
 * because notifyDataSetChanged reads the pager's adapter. Tapping a tab moves the pager. A page
 * change redraws the bar and passes the position on to the optional listener.
 */
package com.dradatro.app.advancedA32986.define.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方的分类标签，当前页下画指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * These colours are static, so a change affects every strip at its next draw.
	 */
	public static int indicatorColor = 0xFF666666;
	public static int underlineColor = 0x1A000000;
	public static int dividerColor = 0x1A000000;

	public interface MyPageChangeListener {
		void onPageSelected(int position);
	}

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private MyPageChangeListener myPageChangeListener;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// ViewGroups skip onDraw by default; without this line the underline, dividers and
		// indicator would never be painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer);
	}

	public void setMyPageChangeListener(MyPageChangeListener listener) {
		myPageChangeListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener keeps only one listener, so any listener already on the pager is
		// replaced.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
				if (myPageChangeListener != null) {
					myPageChangeListener.onPageSelected(position);
				}
			}
		});
		notifyDataSetChanged();
	}

	/** 按 ViewPager 的页重建标签 */
	public void notifyDataSetChanged() {
		// Old tabs are removed first, so calling this again after the adapter changes rebuilds the
		// row instead of adding to it; each tab's click captures its own index in position.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(underlineColor);
		// A 2-pixel underline spans the full width of the tab row.
		canvas.drawRect(0, height - 2, tabsContainer.getWidth(), height, paint);
		paint.setColor(dividerColor);
		// Dividers go after every tab except the last: with 3 tabs they sit at the right edges of
		// tabs 0 and 1, inset 12 pixels top and bottom.
		for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
			int right = tabsContainer.getChildAt(i).getRight();
			canvas.drawRect(right, 12, right + 1, height - 12, paint);
		}
		// The indicator is skipped if there is no pager yet, or if the current item has no
		// matching tab, because getChildAt then gives null; otherwise a 6-pixel bar covers the
		// underline under that tab.
		View current = pager == null ? null : tabsContainer
				.getChildAt(pager.getCurrentItem());
		if (current != null) {
			paint.setColor(indicatorColor);
			canvas.drawRect(current.getLeft(), height - 6, current.getRight(),
					height, paint);
		}
	}
}
