/*
 * Lets a menu list ask its host to swap the centre module for the one at a menu position.
 */
package com.dradatro.app.advancedA32986;

/**
 * 按菜单位置切换中间的模块
 */
public interface IChangeFragment {

	void changeFragment(int position);
}
