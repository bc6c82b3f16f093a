/*
 * The reply read by Supply_NewListParser. Gson maps JSON keys to these field names exactly as
 * written, so banner_lsit must keep its spelling to be filled.
 */
package com.dradatro.app.advancedA32986.bean;

import java.util.List;

/**
 * 供求模块一页的数据：分类、广告条和信息列表
 */
public class SupplyListBean extends BaseEntity {

	private List<PclassBean> plist;
	private List<BannerListBean> banner_lsit;
	private List<SupplyBean> list;

	public List<PclassBean> getPlist() {
		return plist;
	}

	public List<BannerListBean> getBanner_lsit() {
		return banner_lsit;
	}

	public List<SupplyBean> getList() {
		return list;
	}
}
