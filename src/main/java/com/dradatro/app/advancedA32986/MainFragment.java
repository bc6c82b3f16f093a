/*
 * A centre module whose title comes from the given menu position; it adds nothing to
 * MiddleFragment.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;

/**
 * 头条
 */
@SuppressLint("ValidFragment")
public class MainFragment extends MiddleFragment {

	public MainFragment(int menuPosition) {
		super(menuPosition);
	}
}
