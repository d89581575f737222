/*
 * Frame layout that draws its children unclipped, then clips to a circle inset 38 px. While
 * RUNNING it draws a horizontally scrolling strip of the bg_me_tap2 drawable whose top rises with
 * percent, plus a white ring. setPercent switches to RUNNING and requests a draw, and each RUNNING
 * draw schedules the next one 30 ms later until setStatus(NONE).
 */
package com.sylezo.ljyh.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sylezo.ljyh.R;

public class MySinkingViews extends FrameLayout {
	private Paint paint = new Paint();
	private float offsetX = 0F;
	private float percent;
	private int speed = 15;
	private int tileCount = 0;
	private Status status = Status.NONE;
	private Bitmap sourceBitmap;
	private Bitmap scaledBitmap;



	public MySinkingViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		super.dispatchDraw(canvas);

		int width = getWidth();
		int height = getHeight();

		// 同步框线圈一样大小
		canvas.save();
		Path path = new Path();
		path.reset();
		canvas.clipPath(path);
		path.addCircle(width / 2, height / 2, width / 2-38, Path.Direction.CCW);
		canvas.clipPath(path, Region.Op.REPLACE);

		if (status == Status.RUNNING) {
			// Decoded and stretched to the view height once, on the first RUNNING draw. tileCount
			// uses integer width division: width 300 and a bitmap 100 wide give ceil(3.5) + 1 = 5
			// tiles.
			if (scaledBitmap == null) {
				sourceBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_me_tap2);
				scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), getHeight(), false);
				sourceBitmap.recycle();
				sourceBitmap = null;
				tileCount = (int) Math.ceil(getWidth() / scaledBitmap.getWidth() + 0.5) + 1;
			}
            for (int i = 0; i < tileCount; i++) {
				// Tiles start one bitmap width left of offsetX, so the left edge stays covered as
				// offsetX grows. The top is at (1 - percent) × height; for example, 0.4 on height
				// 200 gives 120.
				canvas.drawBitmap(scaledBitmap, offsetX + (i - 1) * scaledBitmap.getWidth(), (1 - percent) * getHeight(), null);//后一个参数指绘制的图片的顶端y坐标
			}

			offsetX += speed;

			// Moving 15 px per frame and wrapping to 0 after one full bitmap width keeps the strip
			// continuous.
			if (offsetX >= scaledBitmap.getWidth()) {
				offsetX = 0;
			}

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setAntiAlias(true);
			paint.setColor(Color.rgb(255, 255, 255));
			canvas.drawCircle(width / 2, height / 2, width / 2-2, paint);
			postInvalidateDelayed(30);
		}
		// 恢复画布状态
		canvas.restore();
	}

	public void setPercent(float percent) {
		status = Status.RUNNING;
		this.percent = percent;
		postInvalidate();
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public enum Status {
		RUNNING, NONE
	}


}
