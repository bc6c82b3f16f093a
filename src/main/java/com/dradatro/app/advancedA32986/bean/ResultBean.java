/*
 * Reply to a submission; SendOpportunitView shows its msg in a toast.
 */
package com.dradatro.app.advancedA32986.bean;

/**
 * 服务器对提交的答复
 */
public class ResultBean extends BaseEntity {

	private String msg;

	public String getMsg() {
		return msg;
	}
}
