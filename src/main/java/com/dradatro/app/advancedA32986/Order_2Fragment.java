/*
 * A centre module whose title comes from the given menu position; it adds nothing else.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;

/**
 * 订单
 */
@SuppressLint("ValidFragment")
public class Order_2Fragment extends MiddleFragment {

	public Order_2Fragment(int menuPosition) {
		super(menuPosition);
	}
}
