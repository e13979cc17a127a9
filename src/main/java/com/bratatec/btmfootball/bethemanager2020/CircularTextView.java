/*
 * Draws a filled disc with an outer ring behind the text and keeps the view square at the length
 * of its longer side.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CircularTextView extends androidx.appcompat.widget.AppCompatTextView {

	private float strokeWidth;
	/**
	 * Both start at 0, which is fully transparent, until a setter runs.
	 */
	int solidColor, strokeColor;
	/**
	 * -1 is never a real diameter, so the first draw always applies the size.
	 */
	private int appliedDiameter = -1;

	public CircularTextView(Context context) {
		super(context);
	}

	public CircularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	
	@Override
	public void draw(Canvas canvas) {
		
		Paint solidPaint = new Paint();
		solidPaint.setColor(solidColor);
		solidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		Paint strokePaint = new Paint();
		strokePaint.setColor(strokeColor);
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		int h = this.getHeight();
		int w = this.getWidth();

		// For a view 40 high and 60 wide, diameter is 60 and radius is 30. The size calls run only
		// when the diameter changes, not on every draw.
		int diameter = ((h > w) ? h : w);
		int radius = diameter/2;

		if (diameter != appliedDiameter) {
			appliedDiameter = diameter;
			this.setHeight(diameter);
			this.setWidth(diameter);
		}

		// The ring is the gap between the two circles, strokeWidth pixels wide. Both circles are
		// drawn before super.draw, so the text lands on top.
		canvas.drawCircle(radius, radius, radius, strokePaint);
		canvas.drawCircle(radius, radius, radius - strokeWidth, solidPaint);

		super.draw(canvas);
	}

	// Custom method to set solid circle color
	public void setSolidColor(String color){
		this.solidColor = Color.parseColor(color);
	}

	// Custom method to set solid circle color
	public void setSolidColor(int color){
		this.solidColor = color;
	}

	// Custom method to set stroke circle color
	public void setStrokeColor(String color){
		this.strokeColor = Color.parseColor(color);
	}

	// Custom method to set stroke circle color
	public void setStrokeColor(int color){
		this.strokeColor = color;
	}

	// Custom method to set stroke width
	public void setStrokeWidth(int dp){
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Converts dp to pixels: 2 dp at density 3.0 gives 6 px.
		this.strokeWidth = dp*scale;
	}
}
