/*
 * The reply read by LeftParser: the ordered menu list, whose indices are the positions used by the
 * menus and modules, plus the colours and version info.
 */
package com.dradatro.app.advancedA32986.bean;

import com.example.searchapp.bean.CheckVersionBean;

import java.util.List;

/**
 * 应用配置：菜单列表、颜色和版本信息
 */
public class LeftAppInfoList extends BaseEntity {

	private List<LeftAppInfoBean> list;
	private AppColorBean colorBean;
	private CheckVersionBean infos;

	public List<LeftAppInfoBean> getList() {
		return list;
	}

	public AppColorBean getColorBean() {
		return colorBean;
	}

	public CheckVersionBean getInfos() {
		return infos;
	}
}
