/*
 * One category with its id and display name; unlike the other beans it has setters, so code can
 * build entries as well as read them.
 */
package com.dradatro.app.advancedA32986.bean;

/**
 * 供求分类
 */
public class PclassBean extends BaseEntity {

	private String classId;
	private String className;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
