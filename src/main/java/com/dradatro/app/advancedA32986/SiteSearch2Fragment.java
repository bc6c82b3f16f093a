package com.dradatro.app.advancedA32986;

/**
 * 搜索
 */
public class SiteSearch2Fragment extends MiddleFragment {
}
