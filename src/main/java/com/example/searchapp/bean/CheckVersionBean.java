/*
 * Version info from the app config; Gson fills the field only from the JSON key verSion, and
 * getVersion returns it.
 */
package com.example.searchapp.bean;

import com.dradatro.app.advancedA32986.bean.BaseEntity;

/**
 * 服务器上的版本信息
 */
public class CheckVersionBean extends BaseEntity {

	private String verSion;
	private String msg;
	private String url;

	public String getVersion() {
		return verSion;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}
}
