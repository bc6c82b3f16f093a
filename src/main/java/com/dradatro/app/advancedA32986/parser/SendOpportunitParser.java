/*
 * POSTs a new entry to supply. The form body is built once in the constructor, and the reply is
 * read as ResultBean.
 */
package com.dradatro.app.advancedA32986.parser;

import com.dradatro.app.advancedA32986.bean.ResultBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 发布一条供求信息
 */
public class SendOpportunitParser extends BaseParser {

	private final String body;

	public SendOpportunitParser(String moduleId, String classId, String title,
			String content) {
		super("supply", ResultBean.class);
		body = "moduleId=" + encode(moduleId) + "&classId=" + encode(classId)
				+ "&title=" + encode(title) + "&content=" + encode(content);
	}

	private static String encode(String value) {
		try {
			// Encodes each value as UTF-8 form data: a space becomes + and & becomes %26, so a
			// title containing & cannot split the fields; UTF-8 is always available in Java, so
			// the catch does not run in practice.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String getBody() {
		return body;
	}
}
