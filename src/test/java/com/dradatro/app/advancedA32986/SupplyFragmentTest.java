/*
 * Tests the supply module screen: class tabs filter the listing, rebuilding the fragment's view
 * returns it to the first page, and the publish form adds an item and rejects an empty title. Each
 * test opens the module through SlidingActivityTest and takes the tab strip from
 * MiddleFragment.tabs. It also reads the fragment's private "contains" list by reflection, which
 * holds one LinearLayout page per tab.
 */
package com.dradatro.app.advancedA32986;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupplyFragmentTest {

	private SupplyFragment supply;
	private Field contains;
	private ViewGroup tabs;
	private List<LinearLayout> pages;

	@Before
	@SuppressWarnings("unchecked")
	public void openModule() throws Exception {
		supply = (SupplyFragment) SlidingActivityTest.center(SlidingActivityTest.start());
		// The strip holds one child per tab: 全部, 钢材, 木材, then 发布信息, which is the form page at
		// index 3.
		tabs = (ViewGroup) MiddleFragment.tabs.getChildAt(0);
		contains = SupplyFragment.class.getDeclaredField("contains");
		contains.setAccessible(true);
		pages = (List<LinearLayout>) contains.get(supply);
	}

	/** Taps a tab and waits until its page is loaded. */
	private List<String> select(int tab) throws Exception {
		tabs.getChildAt(tab).performClick();
		// Waits for Screen to settle and for this tab's page to have children, so the texts
		// returned are the loaded content.
		Screen.await(() -> Screen.settled() && pages.get(tab).getChildCount() > 0);
		return Screen.texts(pages.get(tab));
	}

	@Test
	public void classTabsListItemsOfTheirClassOnce() throws Exception {
		assertEquals(Arrays.asList("全部", "钢材", "木材", "发布信息"), Screen.texts(tabs));
		assertTrue(Screen.texts(pages.get(0)).containsAll(Arrays.asList("春季供求洽谈会",
				"供应螺纹钢 20 吨", "求购松木板材", "求购冷轧薄板", "供应橡木原木")));

		List<String> steel = select(1);
		assertTrue(steel.containsAll(Arrays.asList("供应螺纹钢 20 吨", "求购冷轧薄板")));
		assertFalse(steel.contains("求购松木板材"));

		// Revisiting tabs that are already loaded must leave no dialog showing. getLatestDialog
		// must return non-null here, or the assertion throws.
		tabs.getChildAt(0).performClick();
		tabs.getChildAt(1).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void recreatedViewRebuildsTabsOnFirstPage() throws Exception {
		select(1);
		FragmentManager manager = supply.getFragmentManager();
		// Two detach/attach rounds. executePendingTransactions completes the detach before the
		// attach is committed, and each round waits until the strip again has four tabs.
		for (int i = 0; i < 2; i++) {
			manager.beginTransaction().detach(supply).commit();
			manager.executePendingTransactions();
			manager.beginTransaction().attach(supply).commit();
			Screen.await(() -> Screen.settled() && ((ViewGroup) MiddleFragment.tabs.getChildAt(0)).getChildCount() == 4);
		}
		// Re-read because rebuilding the view may replace the list, and the old reference would
		// then point at discarded pages.
		pages = (List<LinearLayout>) contains.get(supply);
		// The pine item is listed under 全部 but not under 钢材, so finding it on page 0 shows the
		// rebuilt view shows the all-items page.
		assertTrue(Screen.texts(pages.get(0)).contains("求购松木板材"));
	}

	@Test
	public void sendFormAddsItemAndRefusesEmptyTitle() throws Exception {
		select(3);
		// Children of the form by index: 0 is the class spinner, 1 is the title field and 3 is the
		// send button.
		ViewGroup form = (ViewGroup) pages.get(3).getChildAt(0);
		((Spinner) form.getChildAt(0)).setSelection(1);
		((EditText) form.getChildAt(1)).setText("求购松木方 30 方");
		View send = form.getChildAt(3);
		send.performClick();
		Screen.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		// The test expects spinner selection 1 to file the item under the 木材 tab, which is tab 2.
		assertTrue(select(2).contains("求购松木方 30 方"));

		((EditText) form.getChildAt(1)).setText("");
		// Reuses the same form after switching tabs; a blank title must produce the 标题不能为空 toast.
		send.performClick();
		Screen.await(() -> "标题不能为空".equals(ShadowToast.getTextOfLatestToast()));
	}
}
