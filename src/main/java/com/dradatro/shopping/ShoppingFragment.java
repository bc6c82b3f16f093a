/*
 * A centre module that passes only the menu position to MiddleFragment for its title.
 */
package com.dradatro.shopping;

import android.annotation.SuppressLint;

import com.dradatro.app.advancedA32986.MiddleFragment;

/**
 * 商城
 */
@SuppressLint("ValidFragment")
public class ShoppingFragment extends MiddleFragment {

	public ShoppingFragment(String classId, int currentPosition, int menuPosition) {
		super(menuPosition);
	}
}
