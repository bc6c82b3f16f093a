/*
 * Shows the search_main layout and does nothing else; SlidingActivity starts it for one menu
 * position, as the tests check.
 */
package com.example.searchapp;

import android.app.Activity;
import android.os.Bundle;

import com.dradatro.app.advancedA32986.R;

/**
 * 站内搜索
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main);
	}
}
