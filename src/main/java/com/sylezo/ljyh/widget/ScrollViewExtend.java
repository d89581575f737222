/*
 * ScrollView that stops intercepting a gesture once its total horizontal movement since
 * ACTION_DOWN exceeds its vertical movement, leaving such drags to child views.
 */
package com.sylezo.ljyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {
	private float xDistance, yDistance, lastX, lastY;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				xDistance = yDistance = 0f;
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = ev.getX();
				final float curY = ev.getY();

				// Distances are sums of absolute steps: moves of (+10, +3) then (-8, +2) give 18
				// against 5, so the child keeps the gesture.
				xDistance += Math.abs(curX - lastX);
				yDistance += Math.abs(curY - lastY);

				lastX = curX;
				lastY = curY;

				// 横向滑动为主时不拦截，交给子view处理
				if (xDistance > yDistance) {
					return false;
				}
		}

		return super.onInterceptTouchEvent(ev);
	}

}
