/*
 * Drives the app under Robolectric and prints what its screens show, so it can be looked at
 * without a device. The one method builds SlidingActivity, waits for it to load, and prints both
 * side menus and the main screen. It then taps the third left-menu row and the fourth bottom radio
 * button, printing after each. Last, it builds a separate TabHostActivity and lists its five radio
 * buttons, marking the checked one.
 */
package com.dradatro.app.advancedA32986;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the stub content server and the app in Robolectric as the host would, and prints
 * what the screens show. Run it with `mvn test -Dtest=Start`; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Runs first, so the server is up before setup() starts the activity.
		Screen.server();
		SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		settle();
		System.out.println("左侧菜单: " + menus((ListView) LeftFragment.left));
		System.out.println("右侧菜单: " + menus((ListView) RightFragment.right));
		print("主页", activity);

		((ListView) LeftFragment.left).performItemClick(null, 2, 2);
		settle();
		print("左侧菜单第 3 项", activity);

		activity.findViewById(R.id.radio_button4).performClick();
		settle();
		print("底部按钮 更多", activity);

		Activity tabs = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		System.out.println("== TabHostActivity ==");
		for (int id : new int[] {R.id.radio_button0, R.id.radio_button1, R.id.radio_button2,
				R.id.radio_button3, R.id.radio_button4}) {
			android.widget.RadioButton button = (android.widget.RadioButton) tabs.findViewById(id);
			System.out.println("  " + button.getText() + (button.isChecked() ? " [选中]" : ""));
		}
	}

	/**
	 * Blocks until SlidingActivity.list is set and Screen reports settled, so each printout shows
	 * the result of the last action rather than a half-loaded screen.
	 */
	private static void settle() throws InterruptedException {
		Screen.await(() -> SlidingActivity.list != null && Screen.settled());
	}

	/**
	 * Reads every adapter position through getItemAtPosition and String.valueOf, so a null item
	 * prints as "null" and an empty adapter gives an empty list.
	 */
	private static List<String> menus(ListView listView) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < listView.getCount(); i++) {
			names.add(String.valueOf(listView.getItemAtPosition(i)));
		}
		return names;
	}

	private static void print(String heading, SlidingActivity activity) {
		System.out.println("== " + heading + " ==");
		// tv_title is a static field and can point at a view that is not on screen; the title is
		// printed only while it is attached to a window.
		if (MiddleFragment.tv_title.isAttachedToWindow()) {
			System.out.println("标题: " + MiddleFragment.tv_title.getText());
		}
		System.out.println("中间: " + Screen.texts(activity.findViewById(R.id.center_frame)));
		// The latest dialog may already be dismissed, hence the isShowing check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("对话框: " + Screen.texts(dialog.getWindow().getDecorView()));
		}
		// The latest toast persists across steps, so a toast from an earlier action is printed
		// again under later headings.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
