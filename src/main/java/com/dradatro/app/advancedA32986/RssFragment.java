package com.dradatro.app.advancedA32986;

/**
 * 订阅
 */
public class RssFragment extends MiddleFragment {
}
