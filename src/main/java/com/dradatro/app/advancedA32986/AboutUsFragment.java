package com.dradatro.app.advancedA32986;

/**
 * 关于我们
 */
public class AboutUsFragment extends MiddleFragment {
}
