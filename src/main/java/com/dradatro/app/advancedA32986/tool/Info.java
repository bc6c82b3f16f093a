/*
 * Static fields shared between screens. server and pageCount have values here; the others start at
 * zero or null until other code assigns them, for example the company name and coordinates the map
 * screen reads.
 */
package com.dradatro.app.advancedA32986.tool;

import com.dradatro.app.advancedA32986.bean.LeftAppInfoList;

/**
 * 全局数据和设置
 */
public class Info {

	/** 内容服务器的地址 */
	public static String server = "http://localhost:8080/";
	/** 每页条数 */
	public static String pageCount = "10";
	public static int widthPixels;
	public static int heightPixels;
	public static LeftAppInfoList mLeftAppInfoList;
	public static String app_id;
	public static int shopping_position;
	public static double memberDetailLat;
	public static double memberDetailLng;
	public static String companyName;
}
