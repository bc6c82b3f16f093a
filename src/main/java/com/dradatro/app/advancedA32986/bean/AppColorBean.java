/*
 * A plain holder for five colour strings: module header, module name, class bar and both drawers.
 * Gson fills the fields by name, so renaming a field stops it being filled from JSON.
 */
package com.dradatro.app.advancedA32986.bean;

/**
 * 颜色配置，每个颜色是 "[r,g,b]"
 */
public class AppColorBean extends BaseEntity {

	private String mod_top_bg;
	private String mod_name;
	private String mod_class_bg;
	private String left_bg;
	private String right_bg;

	public String getMod_top_bg() {
		return mod_top_bg;
	}

	public String getMod_name() {
		return mod_name;
	}

	public String getMod_class_bg() {
		return mod_class_bg;
	}

	public String getLeft_bg() {
		return left_bg;
	}

	public String getRight_bg() {
		return right_bg;
	}
}
