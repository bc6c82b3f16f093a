/*
 * Subclasses build their view in loadView and store it in mainView, which is null until then.
 */
package com.dradatro.app.class_style;

import android.view.View;

/**
 * 页面视图的基类：loadView 生成 mainView
 */
public abstract class BaseView {

	public View mainView;

	public abstract void loadView(Object data);
}
