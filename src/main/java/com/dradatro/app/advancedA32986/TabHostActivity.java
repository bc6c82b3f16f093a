/*
 * Runs a bottom bar of five radio buttons whose background images change with the checked button.
 * A checked change sets every button to its pics_na image and then the checked one to its
 * pics_pressed image. onStart clicks radio_button1 once per instance, so that button starts
 * checked. Pressing Back opens a confirm dialog, and choosing 确定 ends the process with
 * System.exit(0).
 */
package com.dradatro.app.advancedA32986;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class TabHostActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Index i of this array and of both image arrays refers to the same button, radio_button0 to
	 * radio_button4 in order.
	 */
	private RadioButton[] radioButtons = new RadioButton[5];

	private int[] pics_pressed = new int[5];

	private int[] pics_na = new int[5];

	/**
	 * onStart runs on every return to the foreground; this flag limits the default click to the
	 * first time.
	 */
	private boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tabhost);
		initRadios();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// initRadios has already attached the listeners in onCreate, so the click checks the
		// button and reaches onCheckedChanged.
		if (flag) {
			flag = false;
			((RadioButton) findViewById(R.id.radio_button1)).performClick();
		}
	}

	/*
	 * 初始化底部控件
	 */
	private void initRadios() {
		((RadioButton) findViewById(R.id.radio_button0))
				.setOnCheckedChangeListener(this);
		/* 设置监听器 */
		((RadioButton) findViewById(R.id.radio_button1))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_button2))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_button3))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_button4))
				.setOnCheckedChangeListener(this);

		/* 每个按钮前面的图片填充 */
		radioButtons[0] = (RadioButton) findViewById(R.id.radio_button0);
		radioButtons[1] = (RadioButton) findViewById(R.id.radio_button1);
		radioButtons[2] = (RadioButton) findViewById(R.id.radio_button2);
		radioButtons[3] = (RadioButton) findViewById(R.id.radio_button3);
		radioButtons[4] = (RadioButton) findViewById(R.id.radio_button4);

		/* 初始化图片数据 */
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

	/**
	 * 监听切换界面
	 */
	public void button_change(RadioButton radioButton) {
		/* 当其中一个按钮被按下后，其他按钮恢复自然状态的图片 */
		for (int i = 0; i < radioButtons.length; i++) {
			// Resets all five before marking one; a button not in the array leaves all five on
			// their pics_na image.
			radioButtons[i].setBackgroundResource(pics_na[i]);
		}
		/* 被按下的按钮改变自身的图片 */
		for (int i = 0; i < radioButtons.length; i++) {
			if (radioButton == radioButtons[i]) {
				radioButtons[i].setBackgroundResource(pics_pressed[i]);
				break;
			}
		}
	}

	/**
	 * 底部
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also fires this callback; it is ignored so that only the newly checked button
		// updates the images.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_button0:
				button_change((RadioButton) findViewById(R.id.radio_button0));
				break;
			case R.id.radio_button1:
				button_change((RadioButton) findViewById(R.id.radio_button1));
				break;
			case R.id.radio_button2:
				button_change((RadioButton) findViewById(R.id.radio_button2));
				break;
			case R.id.radio_button3:
				button_change((RadioButton) findViewById(R.id.radio_button3));
				break;
			case R.id.radio_button4:
				button_change((RadioButton) findViewById(R.id.radio_button4));
				break;

			default:
				break;
			}
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts on ACTION_DOWN only, so one press of Back opens one dialog and not a second one on
		// key up; the press is consumed, so only the dialog's 确定 leaves.
		if(event.getAction() == KeyEvent.ACTION_DOWN&&event.getKeyCode() ==KeyEvent.KEYCODE_BACK){
			dialog();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * 确认是否退出程序
	 */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("你确定退出吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process, not just this activity, so no other screen is shown
				// after it.
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closes only the dialog; the activity keeps running.
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
