/*
 * A centre module that passes only menuPosition to MiddleFragment, so its title shows that menu's
 * name.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;

/**
 * 图片列表
 */
@SuppressLint("ValidFragment")
public class ImageFragment extends MiddleFragment {

	public ImageFragment(String classId, int currentPosition, int menuPosition) {
		super(menuPosition);
	}
}
