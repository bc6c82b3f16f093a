/*
 * Holds one banner's title; OpportunityView shows it as one tinted row.
 */
package com.dradatro.app.advancedA32986.bean;

/**
 * 广告条
 */
public class BannerListBean extends BaseEntity {

	private String title;

	public String getTitle() {
		return title;
	}
}
