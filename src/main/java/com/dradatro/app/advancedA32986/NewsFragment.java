/*
 * A centre module that passes only menuPosition to MiddleFragment, so its title shows that menu's
 * name.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;

/**
 * 新闻
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends MiddleFragment {

	public NewsFragment(String classId, int currentPosition, int menuPosition) {
		super(menuPosition);
	}
}
