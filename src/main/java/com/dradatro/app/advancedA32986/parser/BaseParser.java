/*
 * Holds a path relative to Info.server and the entity class Gson builds from the reply. Subclasses
 * set both and may override getBody to make the request a POST.
 */
package com.dradatro.app.advancedA32986.parser;

import com.dradatro.app.advancedA32986.bean.BaseEntity;
import com.dradatro.app.advancedA32986.tool.Info;
import com.google.gson.Gson;

/**
 * 解析器基类：请求地址（相对 Info.server）和把返回的 JSON 变成实体
 */
public class BaseParser {

	private final String path;
	private final Class<? extends BaseEntity> type;

	public BaseParser(String path, Class<? extends BaseEntity> type) {
		this.path = path;
		this.type = type;
	}

	public String getUrl() {
		return Info.server + path;
	}

	/** POST 的内容，为 null 时用 GET */
	public String getBody() {
		return null;
	}

	public BaseEntity parse(String json) {
		return new Gson().fromJson(json, type);
	}
}
