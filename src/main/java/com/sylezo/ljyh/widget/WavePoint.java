/*
 * Holds one mutable wave control point: LoadingDialogView creates five, drawWave reads them and
 * WaveHandler moves them on each tick.
 */
package com.sylezo.ljyh.widget;

public class WavePoint {
	final LoadingDialogView owner;
	private float x;
	private float y;

	public WavePoint(LoadingDialogView owner, float x, float y) {
		this.owner = owner;
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

}
