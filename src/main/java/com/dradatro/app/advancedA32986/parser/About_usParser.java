/*
 * Requests about?appId= plus the id, relative to Info.server, and reads the reply as AboutUsBean.
 */
package com.dradatro.app.advancedA32986.parser;

import com.example.searchapp.bean.AboutUsBean;

/**
 * 公司信息
 */
public class About_usParser extends BaseParser {

	public About_usParser(String appId) {
		super("about?appId=" + appId, AboutUsBean.class);
	}
}
