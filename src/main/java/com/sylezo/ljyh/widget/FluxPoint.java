/*
 * Holds a mutable x/y pair together with the AvailableFluxView it was created for, with no
 * behavior beyond getters and setters.
 */
package com.sylezo.ljyh.widget;

public class FluxPoint {
	final AvailableFluxView owner;
	private float x;
	private float y;

	public FluxPoint(AvailableFluxView owner, float x, float y) {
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
