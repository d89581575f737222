/*
 * Holds one animated element of MyRedPacketView: bitmap, position, scale, frame count, motion type
 * and speed. The constructor takes each starting value from the view's helpers, so the view's
 * width, height and those helpers must be ready first. getMotion hands the sprite's own type and
 * speed back to the view's calcMotion.
 */
package com.sylezo.ljyh.setting.coin;

import android.graphics.Bitmap;

/**
 * 红包精灵
 */
class RedPacketSprite {

	final MyRedPacketView view;

	private Bitmap bitmap;
	private float posX;

	private float posY;
	private float scale;
	private int frames;
	private int type;
	private float speed;

	public RedPacketSprite(MyRedPacketView view) {
		this.view = view;
		posX = view.jitter(view.width / 2);
		posY = view.offsetUp(view.height / 2);
		scale = view.randomScale();
		type = view.randomCoinType();
		// Type is set first because it decides which helper supplies speed.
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
		return scale;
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
