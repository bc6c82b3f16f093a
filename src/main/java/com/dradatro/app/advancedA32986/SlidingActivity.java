/*
 * Hosts the app's main screen: a drawer layout whose left, center and right frames hold fragments,
 * with the center one swapped to show the selected module. onCreate starts a network request for
 * the app info list. Its callback stores the list in static fields, recolors the views and runs a
 * version check once, then shows the start module through enterMain. Module switching maps a menu
 * id from that list to a MiddleFragment subclass, a dialog, another activity or a further request;
 * the five bottom buttons select modules by fixed ids. A version mismatch leads through the
 * handler to an update dialog, a background download into the cache dir, a package and signature
 * check, and an install intent.
 */
package com.dradatro.app.advancedA32986;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.example.searchapp.bean.AboutUsBean;
import com.example.searchapp.bean.CheckVersionBean;
import com.dradatro.app.advancedA32986.bean.AppColorBean;
import com.dradatro.app.advancedA32986.bean.BaseEntity;
import com.dradatro.app.advancedA32986.bean.LeftAppInfoList;
import com.dradatro.app.advancedA32986.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA32986.net.NetTaskResultInterface;
import com.dradatro.app.advancedA32986.net.NetTool;
import com.dradatro.app.advancedA32986.parser.About_usParser;
import com.dradatro.app.advancedA32986.parser.LeftParser;
import com.dradatro.app.advancedA32986.tool.Info;
import com.dradatro.app.advancedA32986.view.MyProgressDialog;
import com.dradatro.shopping.ShoppingFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页
 */
public class SlidingActivity extends FragmentActivity implements
		IChangeFragment, View.OnClickListener {

	private static final String TAG = "SlidingActivity";
	/**
	 * Static reference set in onCreate; getInstance returns it and getFileFromServer uses it for
	 * the cache dir, so both depend on onCreate having run.
	 */
	private static SlidingActivity activity;
	// 检测版本更新
	private static final int UPDATE_CLIENT = 1;
	/**
	 * Both error codes make the handler show a toast and then call enterMain, so the user still
	 * reaches the start module.
	 */
	private static final int GET_UPDATEINFO_ERROR = 2;
	private static final int DOWN_ERROR = 3;
	/**
	 * Version info taken from the loaded list in the result callbacks; showUpdateDialog and
	 * downLoadApk read it, so they must run after a callback has set it.
	 */
	private CheckVersionBean info;
	private String versionName;
	/**
	 * Shared loading dialog handed to NetTool and closed by the result callbacks; the "More"
	 * branch of changeFragment(String) replaces it with a new instance.
	 */
	private MyProgressDialog myProgressDialog;
	private FrameLayout fl_center_frame;
	/**
	 * Static so that other classes can reach the drawer frames and layout without a reference to
	 * this activity.
	 */
	public static FrameLayout fl_left_frame;
	public static FrameLayout fl_right_frame;
	public static DrawerLayout mDrawerLayout;
	MiddleFragment middleFragment;
	MiddleFragment oldFragment;
	RightFragment rightFragment;
	LeftFragment leftFragment;
	/**
	 * Both are static and set only by the two result callbacks; changeFragment indexes list by
	 * position and enterMain reads mAppColorBean, so neither may run before a callback succeeds.
	 */
	public static AppColorBean mAppColorBean;
	public static LeftAppInfoList list;
	/**
	 * Static, so the version check runs at most once while the class stays loaded, even if the
	 * activity is created again.
	 */
	private static boolean flag = false; // 检查版本
	private AboutUsBean bean;
	private SharedPreferences sp;
	/**
	 * Menu ids in bottom-button order: types[i] belongs to radioButtons[i], which lets
	 * changeFragment(int) highlight the matching button.
	 */
	private String[] types;
	public static View radio_button_group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取传入的位置参数
		Intent intent = getIntent();
		// Index into the loaded list of the module shown first; defaults to 0 and is used by
		// enterMain after the list arrives.
		startPosition = intent.getIntExtra("position", 0);
		// 获得屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size is kept in Info static fields for use elsewhere.
		Info.widthPixels = dm.widthPixels; // 获取屏幕分辨率宽度
		Info.heightPixels = dm.heightPixels;
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// Set before any request starts, so getInstance and getFileFromServer can see this
		// instance.
		activity = this;
		// If the package lookup throws, versionName stays null.
		try {
			versionName = getVersionName();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		// The request's result goes to appInfoResultInterface, which closes myProgressDialog when
		// it finishes.
		LeftParser leftParser = new LeftParser(getString(R.string.app_id));
		NetTool.netWork(appInfoResultInterface, leftParser,
				myProgressDialog, this);
		// Creates the leftFragment and rightFragment that the result callbacks read.
		init();

		// Preferences under "person_info"; isLogin later reassigns sp to the "login" preferences.
		sp = getSharedPreferences("person_info",
				Context.MODE_PRIVATE);
		
		// The push service key is read from the manifest meta-data "api_key"; getMetaValue returns
		// null when it is absent.
		PushManager.startWork(getApplicationContext(), 0, getMetaValue(this, "api_key"));
		
		// Tags the device with the app id.
		List<String> tags = new ArrayList<String>();
		tags.add(getString(R.string.app_id));
		PushManager.setTags(getApplicationContext(), tags);
		
		// Must run after setContentView, because it looks up the bottom buttons by id.
		initRadios();
	}

	/** 读取 AndroidManifest 中 meta-data 的值 */
	public static String getMetaValue(Context context, String metaKey) {
		// Returns null when either argument is null, when the package is not found, or when the
		// key is missing from the meta-data bundle.
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}

	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// Read from this package's PackageInfo; the flags value 0 requests no extra fields.
		return packInfo.versionName;
	}

	public static SlidingActivity getInstance() {
		// Null until the first onCreate; afterwards, the most recently created instance.
		return activity;
	}

	/***
	 * 初始化
	 */
	private void init() {
		// Looks up the layout views, sets the drawer shadow on the START edge, and in one
		// transaction places new left, right and middle fragments into their frames.
		radio_button_group = findViewById(R.id.radio_button_group);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);
		fl_left_frame = (FrameLayout) findViewById(R.id.left_frame);
		fl_center_frame = (FrameLayout) findViewById(R.id.center_frame);
		fl_right_frame = (FrameLayout) findViewById(R.id.right_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		leftFragment = new LeftFragment();
		t.replace(R.id.left_frame, leftFragment);
		rightFragment = new RightFragment();
		// Set before commit, so the fragment has its context when it attaches.
		rightFragment.context = this;
		t.replace(R.id.right_frame, rightFragment);
		middleFragment = new MiddleFragment();
		t.replace(R.id.center_frame, middleFragment);
		t.commit();
		// The order matches the ids that onClick passes for radio_button0 to radio_button4.
		types = new String[]{"MD001","MD000","MD004","AboutUs","More"};
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the analytics onPause call so that session timing covers only the time the
		// activity is in front.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 处理版本更新相关的消息
	 */
	Handler handler = new Handler() {
		// Created on the main thread with the no-argument constructor, so messages sent from the
		// download thread run here on the UI thread, where dialogs, toasts and fragment
		// transactions are allowed.
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATE_CLIENT:
				// 对话框通知用户升级程序
				showUpdateDialog();
				break;
			case GET_UPDATEINFO_ERROR:
				// 服务器超时
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG)
						.show();
				enterMain();
				break;
			case DOWN_ERROR:
				// 下载apk失败
				Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
				enterMain();
				break;
			}
		}
	};

	/**
	 * Handles the list reloaded by the "More" module. It updates the adapters, colors and version
	 * check like appInfoResultInterface, but leaves the middle header unchanged and skips
	 * enterMain once flag is set.
	 */
	public NetTaskResultInterface moreAppInfoResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null result only closes the loading dialog.
			if (myBaseEntity == null) {

			} else {
				list = (LeftAppInfoList) myBaseEntity;
				// The same list is published through Info for other classes.
				Info.mLeftAppInfoList = list;
				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();
					info = list.getInfos();
					mAppColorBean = list.getColorBean();
					// The app id comes from the first entry, so an empty list throws
					// IndexOutOfBoundsException here.
					Info.app_id = list.getList().get(0).getAppId();
					// Colors arrive as "[r,g,b]" strings; change2RGB turns "[134,192,75]" into
					// Color.rgb(134,192,75).
					change2RGB(mAppColorBean.getMod_top_bg());

					// These fixed ARGB values are written to static fields of the tab strip.
					PagerSlidingTabStrip.dividerColor = 0x1A000000;
					PagerSlidingTabStrip.underlineColor = 0x1A000000;
					PagerSlidingTabStrip.indicatorColor = 0xFF666666;
					LeftFragment.left
							.setBackgroundColor(change2RGB(mAppColorBean
									.getLeft_bg()));
					RightFragment.right.setBackgroundColor(change2RGB(mAppColorBean.getRight_bg()));
					if (!flag) { // 进行版本检测
						// Compares the installed version name with the server's, ignoring
						// surrounding whitespace and case: "1.2 " and "1.2" match and go straight
						// to enterMain.
						if (versionName.trim().equalsIgnoreCase(
								list.getInfos().getVersion().trim())) {
							enterMain();
						} else {// 跳出对话框提示用户更新
							Message msg = new Message();
							msg.what = UPDATE_CLIENT;
							handler.sendMessage(msg);
						}
						// Set after either branch, so a later load neither re-checks nor
						// re-prompts.
						flag = true;
					}
				} else {
					Toast.makeText(SlidingActivity.this, "adapter 是空啊", Toast.LENGTH_SHORT)
							.show();
				}

			}
			// Runs on every path, including a null result.
			myProgressDialog.closeProgressDialog();

		}
	};
	/**
	 * Handles the first list load started in onCreate. It colors the header, title, tabs and both
	 * drawers, then either runs the one-time version check or, if that check already ran, shows
	 * the start module directly.
	 */
	public NetTaskResultInterface appInfoResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity == null) {

			} else {
				list = (LeftAppInfoList) myBaseEntity;
				Info.mLeftAppInfoList = list;
				if (leftFragment.getAdapter(list) != null) {
					leftFragment.getAdapter(list).notifyDataSetChanged();
					rightFragment.getAdapter(list).notifyDataSetChanged();
					info = list.getInfos();
					mAppColorBean = list.getColorBean();
					Info.app_id = list.getList().get(0).getAppId();
					int color = change2RGB(mAppColorBean.getMod_top_bg());
					MiddleFragment.liner.setBackgroundColor(color);
					// The title text and the tab background come from separate color fields of the
					// same bean.
					MiddleFragment.tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
					MiddleFragment.tabs.setBackgroundColor(change2RGB(mAppColorBean
							.getMod_class_bg()));
					PagerSlidingTabStrip.dividerColor = 0x1A000000;
					PagerSlidingTabStrip.underlineColor = 0x1A000000;
					PagerSlidingTabStrip.indicatorColor = 0xFF666666;
					LeftFragment.left
							.setBackgroundColor(change2RGB(mAppColorBean
									.getLeft_bg()));
					RightFragment.right.setBackgroundColor(change2RGB(mAppColorBean
							.getRight_bg()));
					if (!flag) { // 进行版本检测
						if (versionName.trim().equalsIgnoreCase(
								list.getInfos().getVersion().trim())) {
							enterMain();
						} else {// 跳出对话框提示用户更新
							Message msg = new Message();
							msg.what = UPDATE_CLIENT;
							handler.sendMessage(msg);
						}
						flag = true;
					} else {
						// After a recreate, flag is already true, so the start module is shown
						// without prompting.
						enterMain();
					}
				} else {
					Toast.makeText(SlidingActivity.this, "adapter 是空啊", Toast.LENGTH_SHORT)
							.show();
				}

			}
			myProgressDialog.closeProgressDialog();

		}
	};

	/**
	 * 提示用户更新
	 */
	protected void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本升级");
		// The message text comes from the server version info; the positive button starts the
		// download and the negative one enters the main view.
		builder.setMessage(info.getMsg());
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "下载apk,更新");
				downLoadApk();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				enterMain();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 下载新版本
	 */
	protected void downLoadApk() {
		// Horizontal progress; getFileFromServer sets its maximum from the response length and
		// advances it as bytes arrive.
		final ProgressDialog pd = new ProgressDialog(this); // 进度条对话框
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		// Network and file I/O run on a worker thread because Android forbids network access on
		// the main thread.
		new Thread() {
			@Override
			public void run() {
				try {
					File file = getFileFromServer(info.getUrl(), pd);
					// A null file means external storage was not mounted. Both that case and a
					// failed package check delete any partial file and report DOWN_ERROR through
					// the handler.
					if (file == null || !hasSameSignature(file)) {
						if (file != null) {
							file.delete();
						}
						pd.dismiss();
						Message msg = new Message();
						msg.what = DOWN_ERROR;
						handler.sendMessage(msg);
						return;
					}
					sleep(3000);
					installApk(file);
					pd.dismiss();
				} catch (Exception e) {
					pd.dismiss();
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 校验安装包的包名与签名是否与当前应用一致
	 */
	private boolean hasSameSignature(File file) throws Exception {
		// Parses the downloaded archive; an unparseable file, one with no signatures, or one with
		// a different package name yields false before the installed package is looked up.
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		PackageInfo own = pm.getPackageInfo(getPackageName(),
				PackageManager.GET_SIGNATURES);
		// Arrays.equals compares the two signature arrays entry by entry in order, so they must
		// have the same length and equal entries.
		return Arrays.equals(own.signatures, archive.signatures);
	}

	/**
	 * 安装新版本
	 */
	protected void installApk(File file) {
		// Opens the archive with the package-archive MIME type so that the system installer
		// handles it.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The archive is private to the app; the installer reads it through the provider.
		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".update", file),
				"application/vnd.android.package-archive");
		// Without this grant, the installer could not open the content URI the provider hands out.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}

	/**
	 * 从服务器获取到最新的资源
	 * 
	 * @param path
	 * @param pd
	 * @return
	 * @throws Exception
	 */
	public static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// Returns null without connecting unless external storage reports MEDIA_MOUNTED.
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// A 5-second connect timeout; no read timeout is set.
			conn.setConnectTimeout(5 * 1000);
			// 设置获取到的流的大小
			pd.setMax(conn.getContentLength());
			// 获取输入流
			InputStream is = conn.getInputStream();
			// Always the same name in the app's cache dir, so each download overwrites the last.
			File file = new File(activity.getCacheDir(),
					"updata.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// Reads up to 1024 bytes at a time and reports the running total: a 2500-byte body
			// read in full chunks gives progress 1024, 2048, 2500.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// 获取当前下载量
				pd.setProgress(total);
			}
			// The streams are closed only after a complete read.
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}

	private void enterMain() {
		// Shows the module at startPosition in the loaded list.
		changeFragment(startPosition);
		// Parses the class background color; a malformed value throws.
		change2RGB(mAppColorBean.getMod_class_bg());
	}

	/***
	 * 背景颜色
	 * 
	 * @param str
	 * @return
	 */
	private int change2RGB(String str) {
		// 绿色[134,192,75]
		str = str.replace("[", "");
		str = str.replace("]", "");
		String[] rgb = str.split(",");
		int r = Integer.parseInt(rgb[0]);
		int g = Integer.parseInt(rgb[1]);
		int b = Integer.parseInt(rgb[2]);
		// For example, 134, 192, 75 gives 0xFF86C04B.
		return Color.rgb(r, g, b);
	}

	@Override
	public void changeFragment(int position) {
		// Picks the menu id of list entry `position` for 0 to 25. A position past the list's end
		// throws IndexOutOfBoundsException, and other positions leave meunId null.
		MiddleFragment newContent = null;
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		String meunId = null;
		// 切换Fragment
		switch (position) {
		case 0:
			meunId = list.getList().get(0).getMenuId();
			break;
		case 1:
			meunId = list.getList().get(1).getMenuId();
			break;
		case 2:
			meunId = list.getList().get(2).getMenuId();
			break;
		case 3:
			meunId = list.getList().get(3).getMenuId();
			break;
		case 4:
			meunId = list.getList().get(4).getMenuId();
			break;
		case 5:
			meunId = list.getList().get(5).getMenuId();
			break;
		case 6:
			meunId = list.getList().get(6).getMenuId();
			break;
		case 7:
			meunId = list.getList().get(7).getMenuId();
			break;
		case 8:
			meunId = list.getList().get(8).getMenuId();
			break;
		case 9:
			meunId = list.getList().get(9).getMenuId();
			break;
		case 10:
			meunId = list.getList().get(10).getMenuId();
			break;
		case 11:
			meunId = list.getList().get(11).getMenuId();
			break;
		case 12:
			meunId = list.getList().get(12).getMenuId();
			break;
		case 13:
			meunId = list.getList().get(13).getMenuId();
			break;
		case 14:
			meunId = list.getList().get(14).getMenuId();
			break;
		case 15:
			meunId = list.getList().get(15).getMenuId();
			break;
		case 16:
			meunId = list.getList().get(16).getMenuId();
			break;
		case 17:
			meunId = list.getList().get(17).getMenuId();
			break;
		case 18:
			meunId = list.getList().get(18).getMenuId();
			break;
		case 19:
			meunId = list.getList().get(19).getMenuId();
			break;
		case 20:
			meunId = list.getList().get(20).getMenuId();
			break;
		case 21:
			meunId = list.getList().get(21).getMenuId();
			break;
		case 22:
			meunId = list.getList().get(22).getMenuId();
			break;
		case 23:
			meunId = list.getList().get(23).getMenuId();
			break;
		case 24:
			meunId = list.getList().get(24).getMenuId();
			break;
		case 25:
			meunId = list.getList().get(25).getMenuId();
			break;
		default:
			break;
		}
		
		// Highlights the bottom button whose type equals the menu id, case-insensitively. An id of
		// "MD004" selects radioButtons[2], and ids not in types leave the highlight unchanged.
		for (int i = 0; i < types.length; i++) {
			if(radioButtons==null||radioButtons.length==0)break;
			if(meunId.equalsIgnoreCase(types[i])){
				button_change(radioButtons[i]);
				break;
			}
		}
		
		// Case-insensitive dispatch. Most ids build a fragment that receives the position. MD007
		// and MD010 also store it in Info for the shopping module. MD009, DingSo, CallTel and
		// MyMap return before any transaction, and an unknown id shows a toast and leaves the
		// center frame as it is.
		if (meunId.equalsIgnoreCase("MD000")) {// 头条
			newContent = new MainFragment(position); // 头条
		} else if (meunId.equalsIgnoreCase("MD001")) {// 新闻
			newContent = new NewsFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD002")) {// 会员（list）
			newContent = new MemBerFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD003")) {// 供应
			newContent = new SupplyFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD004")) {// 产品(list)
			newContent = new ProductFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD005")) {// 一页文章
			newContent = new SingleFragment(position);
		} else if (meunId.equalsIgnoreCase("MD006")) {// 图片列表(list)
			newContent = new ImageFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD007")) {// 商城
			Info.shopping_position = position;
			newContent = new ShoppingFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD008")) {
			newContent = new Order_2Fragment(position);
		} else if (meunId.equalsIgnoreCase("MD009")) {
			return;
		} else if (meunId.equalsIgnoreCase("MD010")) {// 商城
			Info.shopping_position = position;
			newContent = new ShoppingFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("Lottery")) {// 抽奖
			newContent = new LotteryFragment(position);
		} else if (meunId.equalsIgnoreCase("DingSo")) {
			Intent intent = new Intent(this, com.example.searchapp.MainActivity.class);
			this.startActivity(intent);
			return;
		} else if (meunId.equalsIgnoreCase("AppSearch")) {// 搜索
			newContent = new SiteSearch2Fragment();
		} else if (meunId.equalsIgnoreCase("AboutUs")) {// 关于我们
			newContent = new AboutUsFragment();
		} else if (meunId.equalsIgnoreCase("Rss")) {// 订阅
			newContent = new RssFragment();
		} else if (meunId.equalsIgnoreCase("CallTel")) {// 拨打电话
			showLoginTipDialog();
			return;
		} else if (meunId.equalsIgnoreCase("MyMap")) {// 地图
			About_usParser parser = new About_usParser(getResources()
					.getString(R.string.app_id));
			// The map result arrives in mapResultInterface, which starts the map screen.
			NetTool.netWork(mapResultInterface, parser,
					myProgressDialog, this);
			myProgressDialog.closeProgressDialog();
			return;
		} else {
			Toast.makeText(SlidingActivity.this, "模块是空啊", Toast.LENGTH_SHORT).show();
			return;
		}
		t.replace(R.id.center_frame, newContent);
		// Allowing state loss lets this run after onSaveInstanceState, as from a network callback,
		// without an IllegalStateException; the change may then be lost on restore.
		t.commitAllowingStateLoss();
	}

	public void changeFragment(String meunId) {
		MiddleFragment newContent = null;
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		// Position of the first entry whose id equals meunId exactly (case-sensitive), or 0 if
		// none does. With ids [MD000, MD001, AboutUs], "AboutUs" gives 2.
		int position = 0;
		for (int i = 0; i < list.getList().size(); i++) {
			if(list.getList().get(i).getMenuId().equals(meunId)){
				position = i;
				break;
			}
		}
		
		// Same dispatch as changeFragment(int), except that there is no MD010 branch, a "More"
		// branch is added, and the bottom highlight is left to the caller.
		if (meunId.equalsIgnoreCase("MD000")) {// 头条
			newContent = new MainFragment(position); // 头条
		} else if (meunId.equalsIgnoreCase("MD001")) {// 新闻
			newContent = new NewsFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD002")) {// 会员（list）
			newContent = new MemBerFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD003")) {// 供应
			newContent = new SupplyFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD004")) {// 产品(list)
			newContent = new ProductFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD005")) {// 一页文章
			newContent = new SingleFragment(position);
		} else if (meunId.equalsIgnoreCase("MD006")) {// 图片列表(list)
			newContent = new ImageFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD007")) {// 商城
			Info.shopping_position = position;
			newContent = new ShoppingFragment("0", 0, position);
		} else if (meunId.equalsIgnoreCase("MD008")) {
			newContent = new Order_2Fragment(position);
		} else if (meunId.equalsIgnoreCase("MD009")) {
			return;
		} else if (meunId.equalsIgnoreCase("Lottery")) {// 抽奖
			newContent = new LotteryFragment(position);
		} else if (meunId.equalsIgnoreCase("DingSo")) {
			Intent intent = new Intent(this, com.example.searchapp.MainActivity.class);
			this.startActivity(intent);
			return;
		} else if (meunId.equalsIgnoreCase("AppSearch")) {// 搜索
			newContent = new SiteSearch2Fragment();
		} else if (meunId.equalsIgnoreCase("AboutUs")) {// 关于我们
			newContent = new AboutUsFragment();
		} else if (meunId.equalsIgnoreCase("Rss")) {// 订阅
			newContent = new RssFragment();
		} else if (meunId.equalsIgnoreCase("CallTel")) {// 拨打电话
			showLoginTipDialog();
			return;
		} else if (meunId.equalsIgnoreCase("MyMap")) {// 地图
			About_usParser parser = new About_usParser(getResources()
					.getString(R.string.app_id));
			NetTool.netWork(mapResultInterface, parser,
					myProgressDialog, this);
			myProgressDialog.closeProgressDialog();
			return;
		} else if (meunId.equalsIgnoreCase("More")) {// 更多
			// Puts a new LeftFragment in the center frame and reloads the app list into
			// moreAppInfoResultInterface.
			newContent = new LeftFragment();
			//网络请求
			myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
			LeftParser leftParser = new LeftParser(getString(R.string.app_id));
			NetTool.netWork(moreAppInfoResultInterface, leftParser, myProgressDialog, this);
			
		} else {
			Toast.makeText(SlidingActivity.this, "模块是空啊", Toast.LENGTH_SHORT).show();
			return;
		}
		t.replace(R.id.center_frame, newContent);
		t.commitAllowingStateLoss();
	}

	public void showLoginTipDialog() {

		// Confirms before dialing. OK fetches the contact info only when isLogin is false, and
		// Cancel just dismisses.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleasedail)
				.setPositiveButton(R.string.dialok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!isLogin()) {
									dialog.cancel();

									About_usParser parser = new About_usParser(
											getResources().getString(
													R.string.app_id));
									// The result goes to callTelResultInterface, which opens the
									// dialer.
									NetTool.netWork(callTelResultInterface,
											parser, myProgressDialog,
											SlidingActivity.this);
									myProgressDialog.closeProgressDialog();

								}
							}
						})
				.setNegativeButton(R.string.dailcancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).show();
	}

	public boolean isLogin() {
		// Reads the "isLogin" flag from the "login" preferences, defaulting to false, and replaces
		// the sp field with those preferences.
		sp = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	public NetTaskResultInterface callTelResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			// Only an AboutUsBean result is used; any other or null result just closes the loading
			// dialog.
			if (myBaseEntity!=null&&(myBaseEntity instanceof AboutUsBean)) {
				bean = (AboutUsBean) myBaseEntity;
				if (bean.getMobile()!=null) {
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + bean.getMobile()));
					startActivity(intent);
				}else {
					Toast.makeText(activity, "获取电话号码失败！",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				myProgressDialog.closeProgressDialog();
			}
		}

	};

	public NetTaskResultInterface mapResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The coordinates and name are passed through Info static fields rather than intent
			// extras, so they must be set before startActivity.
			if (myBaseEntity!=null&&(myBaseEntity instanceof AboutUsBean)) {
				bean = (AboutUsBean) myBaseEntity;
				Intent intent = new Intent(SlidingActivity.this,
						BaiduMapActivity.class);
				Info.memberDetailLat = bean.getLat();
				Info.memberDetailLng = bean.getLng();
				Info.companyName = bean.getName();
				startActivity(intent);
			} else {
				myProgressDialog.closeProgressDialog();
			}
		}

	};

	/**
	 * Time of the last first back press; starting at 0 means the first press always shows the
	 * hint.
	 */
	private long exitTime = 0;
	private int startPosition=0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Handles back only when the fragment back stack is empty. A press at t=10000 shows the
		// hint; a second one at 11500 (1500 ms later, within 2000) exits, while one at 12500 (2500
		// ms later) shows the hint again.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN) 
				&& (this.getSupportFragmentManager().getBackStackEntryCount() == 0)) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
				// Returns without calling super, so the first press does not finish the activity.
				return false;
			} else {
				finish();
				// Killing the process after finish clears static state such as flag and list, so
				// the next launch loads again.
				android.os.Process.killProcess(android.os.Process.myPid());
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Switches to the requested position, default 0, when an intent is delivered to this
		// existing instance; it needs list to be loaded.
		int position = intent.getIntExtra("position", 0);
		changeFragment(position);
	}
	
	/** 底部菜单按钮 所在资源*/
	private Button[] radioButtons = new Button[5];
	/** 底部菜单按钮 按下去的图片地址 */
	private int[] pics_pressed = new int[5];
	/** 底部菜单按钮 没按下去的图片地址 */
	private int[] pics_na = new int[5];
	
	/** 初始化底部菜单 */
	private void initRadios() {
		// The button ids are fixed to five, matching the length of radioButtons and of types.
		radioButtons[0] = ((Button) findViewById(R.id.radio_button0));
		radioButtons[1] = ((Button) findViewById(R.id.radio_button1));
		radioButtons[2] = ((Button) findViewById(R.id.radio_button2));
		radioButtons[3] = ((Button) findViewById(R.id.radio_button3));
		radioButtons[4] = ((Button) findViewById(R.id.radio_button4));
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setOnClickListener(this);
		}
		// Index i of both drawable arrays belongs to button i: button_change applies pics_na to
		// all buttons, then pics_pressed to the chosen one.
		pics_pressed[0] = R.drawable.icon_recommend_normal;
		pics_na[0] = R.drawable.icon_recommend_press;
		pics_pressed[1] = R.drawable.icon_home_normal;
		pics_na[1] = R.drawable.icon_home_press;
		pics_pressed[2] = R.drawable.icon_class_normal;
		pics_na[2] = R.drawable.icon_class_press;
		pics_pressed[3] = R.drawable.icon_neaby_normal;
		pics_na[3] = R.drawable.icon_nearby_press;
		pics_pressed[4] = R.drawable.icon_tool_normal;
		pics_na[4] = R.drawable.icon_tool_press;
	}
	
	/** 底部菜单切换图片  */
	public void button_change(Button radioButton) {
		// Resets every button first, then marks the one that is identical to the argument. A
		// button that is not in the array leaves all of them reset.
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setBackgroundResource(pics_na[i]);
		}
		for (int i = 0; i < radioButtons.length; i++) {
			if (radioButton == radioButtons[i]) {
				radioButtons[i].setBackgroundResource(pics_pressed[i]);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each button highlights itself and opens a fixed menu id, in the same order as types.
		switch (v.getId()) {
		case R.id.radio_button0:
			button_change((Button) findViewById(R.id.radio_button0));
			changeFragment("MD001");
			break;
		case R.id.radio_button1:
			button_change((Button) findViewById(R.id.radio_button1));
			changeFragment("MD000");
			break;
		case R.id.radio_button2:
			button_change((Button) findViewById(R.id.radio_button2));
			changeFragment("MD004");
			break;
		case R.id.radio_button3:
			button_change((Button) findViewById(R.id.radio_button3));
			changeFragment("AboutUs");
			break;
		case R.id.radio_button4:
			button_change((Button) findViewById(R.id.radio_button4));
			changeFragment("More");
			break;

		}
	}

}
