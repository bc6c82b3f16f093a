/*
 * Shows a map screen titled with Info.companyName, centred on Info.memberDetailLat and
 * Info.memberDetailLng, with one marker labelled with that name, so those static fields must be
 * set before this activity starts.
 */
package com.dradatro.app.advancedA32986;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.MapView;
import com.dradatro.app.advancedA32986.tool.Info;

/**
 * 地图：以公司所在位置为中心，标出公司名
 */
public class BaiduMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(Info.companyName);
		MapView mapView = new MapView(this);
		mapView.setCenter(Info.memberDetailLat, Info.memberDetailLng);
		mapView.addMarker(Info.companyName);
		setContentView(mapView);
	}
}
