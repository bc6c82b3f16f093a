/*
 * Robolectric tests of SlidingActivity run against Screen's ContentServer. Each test starts the
 * activity, runs the main looper through Screen.await and checks the centre fragment, titles,
 * colours, toasts and started intents. The static views on MiddleFragment, LeftFragment and
 * RightFragment are read directly, so each check refers to the views created last. Tests that edit
 * the server's JSON restore it in finally, so later tests see the default config.
 */
package com.dradatro.app.advancedA32986;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.map.MapView;
import com.dradatro.app.advancedA32986.tool.Info;
import com.dradatro.app.advancedA32986.view.MyProgressDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SlidingActivityTest {

	/** Starts the main screen against the stub server and waits until no request is pending. */
	static SlidingActivity start() throws Exception {
		// Info.server must point at the running ContentServer before the activity is built,
		// because its requests read that field.
		Screen.server();
		SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		// settled means no MyProgressDialog is showing, so the startup request has returned and
		// been applied.
		Screen.await(Screen::settled);
		return activity;
	}

	static Fragment center(SlidingActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	private static int background(View view) {
		// Returns the drawable resource the background came from, which tells the pressed and
		// normal bottom-bar icons apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startOpensFirstMenuModuleWithConfigColours() throws Exception {
		SlidingActivity activity = start();
		assertTrue(center(activity) instanceof SupplyFragment);
		assertEquals("供求信息", MiddleFragment.tv_title.getText().toString());
		assertEquals(Color.rgb(51, 122, 183), ((ColorDrawable) MiddleFragment.liner.getBackground()).getColor());
		assertEquals(Color.WHITE, MiddleFragment.tv_title.getCurrentTextColor());
		assertEquals(Color.rgb(250, 250, 240), ((ColorDrawable) LeftFragment.left.getBackground()).getColor());
		// 18 rows, one per menu item in the served config; the right list is filled the same way
		// as the left.
		assertEquals(18, ((ListView) RightFragment.right).getCount());
		// PushManager exposes apiKey and tags as static fields here; the one tag is the app id
		// 32986 that the server config is keyed by.
		assertEquals("placeholder-push-api-key", PushManager.apiKey);
		assertEquals(Arrays.asList("32986"), PushManager.tags);
	}

	@Test
	public void serverNotAnsweringClosesDialogAndChangesNothing() throws Exception {
		// Binds a free port and closes it again, so connecting there fails at once and the startup
		// request ends with null.
		ServerSocket socket = new ServerSocket(0);
		Info.server = "http://localhost:" + socket.getLocalPort() + "/";
		socket.close();
		SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		// Waits for the dialog to close instead of using settled. The plain MiddleFragment with
		// its default title shows that a failed request changes no module.
		Screen.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyProgressDialog);
		assertEquals(MiddleFragment.class, center(activity).getClass());
		assertEquals("企业门户", MiddleFragment.tv_title.getText().toString());
	}

	@Test
	public void drawerItemAndNewIntentOpenModuleByPosition() throws Exception {
		Screen.server();
		ActivityController<SlidingActivity> controller = Robolectric.buildActivity(SlidingActivity.class).setup();
		SlidingActivity activity = controller.get();
		// Waits until startup has settled on SupplyFragment; the tap on row 3 that follows goes
		// through LeftFragment.onItemClick to the activity's changeFragment.
		Screen.await(() -> center(activity) instanceof SupplyFragment);
		((ListView) LeftFragment.left).performItemClick(null, 3, 3);
		Screen.await(() -> center(activity) instanceof ProductFragment);
		assertEquals("产品展示", MiddleFragment.tv_title.getText().toString());
		assertEquals(R.drawable.icon_class_normal, background(activity.findViewById(R.id.radio_button2)));
		assertEquals(R.drawable.icon_home_press, background(activity.findViewById(R.id.radio_button1)));

		// A new intent with a position extra opens that menu's module, here 4 for AboutUsFragment,
		// on the same activity.
		controller.newIntent(new Intent().putExtra("position", 4));
		Screen.await(() -> center(activity) instanceof AboutUsFragment);
		assertEquals(R.drawable.icon_neaby_normal, background(activity.findViewById(R.id.radio_button3)));
	}

	@Test
	public void bottomBarOpensModulesAndMoreShowsRecolouredMenus() throws Exception {
		SlidingActivity activity = start();
		// The first bottom button opens NewsFragment; the icon backgrounds show which bottom
		// button the activity treats as current.
		activity.findViewById(R.id.radio_button0).performClick();
		Screen.await(() -> center(activity) instanceof NewsFragment);
		assertEquals(R.drawable.icon_recommend_normal, background(activity.findViewById(R.id.radio_button0)));
		assertEquals(R.drawable.icon_tool_press, background(activity.findViewById(R.id.radio_button4)));

		activity.findViewById(R.id.radio_button4).performClick();
		// Also waits for the dialog to close, so the menu list is filled before its rows are
		// counted.
		Screen.await(() -> center(activity) instanceof LeftFragment && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(R.drawable.icon_tool_normal, background(activity.findViewById(R.id.radio_button4)));
		View menus = LeftFragment.left;
		// The list's grandparent is center_frame, so the menu sits in the centre and not in a
		// drawer.
		assertEquals(R.id.center_frame, ((View) menus.getParent().getParent()).getId());
		assertEquals(18, ((ListView) menus).getCount());
		assertEquals(Color.rgb(250, 250, 240), ((ColorDrawable) menus.getBackground()).getColor());
	}

	@Test
	public void menusThatOpenNoModule() throws Exception {
		SlidingActivity activity = start();
		Fragment before = center(activity);
		activity.changeFragment(10); // MD009
		activity.changeFragment("Unknown");
		// Running the looper once lets any queued fragment change apply before the fragment is
		// compared with the earlier one.
		Screen.await(() -> true);
		assertEquals(before, center(activity));
		assertEquals("模块是空啊", ShadowToast.getTextOfLatestToast());
		// This position starts the search activity instead of swapping a fragment.
		activity.changeFragment(13); // DingSo
		assertEquals(com.example.searchapp.MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyExitsOnSecondPress() throws Exception {
		SlidingActivity activity = start();
		// The same event is sent twice in a row: the first press only toasts, and the second
		// finishes the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void callTelDialsCompanyMobile() throws Exception {
		SlidingActivity activity = start();
		activity.changeFragment("CallTel");
		// The dial intent appears only after await, because the number is fetched from the server
		// after the dialog is confirmed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62345678", dial.getDataString());

		// Removing mobile from the served company makes the number lookup fail; finally puts the
		// number back for the other tests.
		JsonObject company = Screen.server().app("32986").getAsJsonObject("company");
		company.remove("mobile");
		try {
			activity.changeFragment("CallTel");
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Screen.await(() -> "获取电话号码失败！".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			company.addProperty("mobile", "010-62345678");
		}
	}

	@Test
	public void myMapOpensMapOnCompany() throws Exception {
		SlidingActivity activity = start();
		activity.changeFragment("MyMap");
		Screen.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Builds BaiduMapActivity from the intent that was started, then checks the coordinates
		// and marker that MapView received.
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("德拉达特罗贸易有限公司", map.getTitle().toString());
		MapView mapView = (MapView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(39.915, mapView.latitude, 1e-9);
		assertEquals(116.404, mapView.longitude, 1e-9);
		assertEquals("德拉达特罗贸易有限公司", mapView.markerLabel);
	}

	@Test
	public void newServerVersionInstallsOnlySameSignature() throws Exception {
		JsonObject app = Screen.server().app("32986");
		// Serving version 2.0 makes the startup version check offer an update.
		app.addProperty("version", "2.0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String name = RuntimeEnvironment.getApplication().getPackageName();
		Signature own = new Signature("0102");
		// The installed package gets a known signature; the archive at updata.apk in the cache dir
		// first matches it and later differs.
		shadowOf(pm).getInternalMutablePackageInfo(name).signatures = new Signature[] {own};
		PackageInfo archive = new PackageInfo();
		archive.packageName = name;
		archive.signatures = new Signature[] {own};
		String apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "updata.apk").getAbsolutePath();
		shadowOf(pm).setPackageArchiveInfo(apk, archive);
		try {
			SlidingActivity activity = update();
			Screen.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent install = shadowOf(activity).getNextStartedActivity();
			// With matching signatures the activity starts an install of the archive through a
			// content URI, granting read permission.
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("content", install.getData().getScheme());
			assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

			// With a different archive signature the activity must toast 下载新版本失败, start no install
			// and go on to SupplyFragment.
			archive.signatures = new Signature[] {new Signature("0a0b")};
			shadowOf(pm).setPackageArchiveInfo(apk, archive);
			SlidingActivity foreign = update();
			Screen.await(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
			Screen.await(() -> center(foreign) instanceof SupplyFragment);
			assertNull(shadowOf(foreign).getNextStartedActivity());
		} finally {
			app.addProperty("version", "1.0");
		}
	}

	/** Starts with the once-per-process version check due again, and accepts the update. */
	private static SlidingActivity update() throws Exception {
		// flag is private and static, so it stays set from an earlier start in the same process
		// unless it is reset by reflection.
		Field flag = SlidingActivity.class.getDeclaredField("flag");
		flag.setAccessible(true);
		flag.set(null, false);
		SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		Screen.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本已发布，修复了已知问题", shadowOf(dialog).getMessage().toString());
		// Accepting the dialog starts the download; callers then wait for either the install
		// intent or the failure toast.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return activity;
	}
}
