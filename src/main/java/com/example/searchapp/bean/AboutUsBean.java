/*
 * Company details read by About_usParser: name, phone number and map coordinates; lat and lng stay
 * 0 if the reply omits them.
 */
package com.example.searchapp.bean;

import com.dradatro.app.advancedA32986.bean.BaseEntity;

/**
 * 公司信息
 */
public class AboutUsBean extends BaseEntity {

	private String name;
	private String mobile;
	private double lat;
	private double lng;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
