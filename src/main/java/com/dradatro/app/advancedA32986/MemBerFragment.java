/*
 * A centre module that passes only menuPosition to MiddleFragment, so its title shows that menu's
 * name.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;

/**
 * 会员
 */
@SuppressLint("ValidFragment")
public class MemBerFragment extends MiddleFragment {

	public MemBerFragment(String classId, int currentPosition, int menuPosition) {
		super(menuPosition);
	}
}
