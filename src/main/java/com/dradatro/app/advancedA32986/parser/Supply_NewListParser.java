/*
 * Builds the GET query from the four values as passed and reads the reply as SupplyListBean; page
 * and pageCount are strings such as "1" and Info.pageCount.
 */
package com.dradatro.app.advancedA32986.parser;

import com.dradatro.app.advancedA32986.bean.SupplyListBean;

/**
 * 供求模块某一分类（"0" 为全部）的一页信息
 */
public class Supply_NewListParser extends BaseParser {

	public Supply_NewListParser(String moduleId, String classId, String page,
			String pageCount) {
		super("supply?moduleId=" + moduleId + "&classId=" + classId + "&page="
				+ page + "&pageCount=" + pageCount, SupplyListBean.class);
	}
}
