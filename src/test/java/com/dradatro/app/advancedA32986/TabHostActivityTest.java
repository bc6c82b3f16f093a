/*
 * Checks TabHostActivity's bottom tabs: the backgrounds each radio button gets, that the checked
 * button survives a stop and restart, and that Back asks before exiting. background() uses
 * Robolectric's drawable shadow to read which resource ID a button's background was created from.
 */
package com.dradatro.app.advancedA32986;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

	private static int background(TabHostActivity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tabsSwitchImagesKeepChoiceAndBackAsksToExit() {
		ActivityController<TabHostActivity> controller = Robolectric.buildActivity(TabHostActivity.class).setup();
		TabHostActivity activity = controller.get();
		assertEquals(R.drawable.icon_home_normal, background(activity, R.id.radio_button1));
		assertEquals(R.drawable.icon_recommend_press, background(activity, R.id.radio_button0));

		// The assertions pin exact IDs per button: after choosing button 3, its own background is
		// the normal image and button 1 shows the pressed home image.
		activity.findViewById(R.id.radio_button3).performClick();
		assertEquals(R.drawable.icon_neaby_normal, background(activity, R.id.radio_button3));
		assertEquals(R.drawable.icon_home_press, background(activity, R.id.radio_button1));
		// Runs a lifecycle round trip on the same instance, with no recreation, so the checked
		// state is whatever the activity keeps across onStop and onRestart.
		controller.pause().stop().restart().start().resume();
		assertTrue(((RadioButton) activity.findViewById(R.id.radio_button3)).isChecked());

		// Sends a full key press, down then up; the activity must still be running afterwards and
		// show the exit confirmation.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's button handler posts its dismiss to the main looper, so the looper is idled
		// before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
