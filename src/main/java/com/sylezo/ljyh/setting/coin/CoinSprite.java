/*
 * Holds one animated element of MySendRedPacketView: its bitmap, position, scale, size divisor
 * (frames), motion type and speed. The constructor takes every starting value from the view's
 * random helpers, so the view's size, spread and random must exist first. getMotion passes the
 * sprite's own type and speed to the view's calcMotion.
 */
package com.sylezo.ljyh.setting.coin;

import android.graphics.Bitmap;

/**
 * 红包精灵
 */
class CoinSprite {

	final MySendRedPacketView view;

	private Bitmap bitmap;
	private float posX;

	private float posY;
	private float scale;
	private int frames;
	private int type;
	private float speed;

	public CoinSprite(MySendRedPacketView view) {
		this.view = view;
		posX = view.jitter(view.width / 2);
		posY = view.offsetUp(view.height / 2);
		scale = view.randomScale();
		type = view.randomCoinType();
		// Type is chosen first because type 0 takes the small ratio that multiplies t².
		speed = type == 0 ? view.randomRatio() : view.randomSpeed();
		frames = view.randomDuration();
	}

	public float getMotion(int t) {
		return view.calcMotion(t, type, speed);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public float getScale() {
		return this.scale;
	}

	public int getFrames() {
		return frames;
	}

	public void setFrames(int frames) {
		this.frames = frames;
	}

	public int getType() {
		return type;
	}

}
