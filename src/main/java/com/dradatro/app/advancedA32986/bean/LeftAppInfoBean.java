/*
 * One menu entry as Gson reads it: its ids and the name shown in the drawer lists and in module
 * titles.
 */
package com.dradatro.app.advancedA32986.bean;

/**
 * 一个菜单项
 */
public class LeftAppInfoBean extends BaseEntity {

	private String appId;
	private String menuId;
	private String menuName;
	private String moduleId;

	public String getAppId() {
		return appId;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getModuleId() {
		return moduleId;
	}
}
