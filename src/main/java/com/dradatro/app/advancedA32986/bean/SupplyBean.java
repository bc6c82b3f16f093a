/*
 * One supply or demand entry; OpportunityView shows its title as one row.
 */
package com.dradatro.app.advancedA32986.bean;

/**
 * 一条供求信息
 */
public class SupplyBean extends BaseEntity {

	private String title;

	public String getTitle() {
		return title;
	}
}
