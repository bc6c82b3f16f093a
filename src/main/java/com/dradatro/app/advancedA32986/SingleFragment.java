/*
 * A centre module whose title comes from the given menu position; it adds nothing else.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;

/**
 * 一页文章
 */
@SuppressLint("ValidFragment")
public class SingleFragment extends MiddleFragment {

	public SingleFragment(int menuPosition) {
		super(menuPosition);
	}
}
