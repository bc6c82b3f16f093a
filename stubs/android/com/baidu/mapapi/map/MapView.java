package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the map SDK's map view, which is not served and is a renderer: it keeps the
 * centre point and the marker's label, and draws a plain field with the marker and its label.
 */
public class MapView extends View {

	public double latitude;
	public double longitude;
	public String markerLabel;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFE8F0D8);
	}

	public void setCenter(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		invalidate();
	}

	public void addMarker(String label) {
		markerLabel = label;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		paint.setColor(0xFFD32F2F);
		canvas.drawCircle(x, y, 12, paint);
		if (markerLabel != null) {
			paint.setColor(0xFF212121);
			paint.setTextSize(36);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(markerLabel, x, y - 24, paint);
		}
	}
}
