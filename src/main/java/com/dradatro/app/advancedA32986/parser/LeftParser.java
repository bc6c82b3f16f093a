/*
 * Requests app?appId= plus the id and reads the reply as LeftAppInfoList, the menu, colour and
 * version config.
 */
package com.dradatro.app.advancedA32986.parser;

import com.dradatro.app.advancedA32986.bean.LeftAppInfoList;

/**
 * 应用配置：菜单、颜色、版本
 */
public class LeftParser extends BaseParser {

	public LeftParser(String appId) {
		super("app?appId=" + appId, LeftAppInfoList.class);
	}
}
