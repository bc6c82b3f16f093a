/*
 * A centre module whose title comes from the given menu position; it adds nothing else.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;

/**
 * 抽奖
 */
@SuppressLint("ValidFragment")
public class LotteryFragment extends MiddleFragment {

	public LotteryFragment(int menuPosition) {
		super(menuPosition);
	}
}
