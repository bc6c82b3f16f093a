/*
 * Keeps LeftFragment's list, filling and tap handling, but stores its view in the static right
 * field, so left keeps pointing at the left menu.
 */
package com.dradatro.app.advancedA32986;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 右侧抽屉的菜单列表
 */
public class RightFragment extends LeftFragment {

	public static View right;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		right = menuView();
		return right;
	}
}
