/*
 * Animates a set of rotating bitmap items falling down the view and wrapping back to the top.
 * onSizeChanged rebuilds the list with numFlakes items made for the new width and restarts an
 * endless ValueAnimator. Each animator tick moves every item by speed times elapsed time and asks
 * for a redraw. onDraw then draws each item rotated about its centre and counts frames per second.
 */
package com.sylezo.ljyh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sylezo.ljyh.R;

import java.util.ArrayList;
import java.util.List;

public class FlakeView extends View {
    // View初始化参数
    private int numFlakes = 0;
    private Bitmap flakeBitmap;
    private Paint textPaint;
    /**
     * Rebuilt on each size change and read by both the animator listener and onDraw.
     */
    List<FallingItem> flakes = new ArrayList<FallingItem>();
    private ValueAnimator animator = ValueAnimator.ofFloat(0,1);
    /**
     * Clock time of the last update; the gap to the next tick scales how far items move.
     */
    long lastUpdateTime;
    // 测量FPS参数
    private int frameCount = 0;
    private float fps = 0;
    private long lastFpsTime;
    // 测量绘制参数
    private Matrix matrix = new Matrix();
    private String spareText0 = "";
    private String spareText1 = "";

    /**
     * Takes effect only at the next onSizeChanged, which is where items are created.
     */
    public void setNumFlakes(int count) {
        this.numFlakes = count;
    }

    public FlakeView(Context context) {
        super(context);
        init();
    }

    public FlakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlakeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void addFlakes(int number) {
        for (int i = 0; i < number; i++) {
            flakes.add(FallingItem.create(getWidth(), flakeBitmap, getContext()));
        }
    }

    private void init() {
        flakeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_gift_keyong_pink);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long nowTime = System.currentTimeMillis();
                // Elapsed time in tenths of a second: a 16 ms tick gives 0.16, so an item with
                // fallSpeed 50 moves 8 px.
                float secs = (nowTime - lastUpdateTime) / 100f;
                lastUpdateTime = nowTime;
                // Update the particles
                for (int i = 0; i < flakes.size(); i++) {
                    FallingItem item = flakes.get(i);
                    item.y += (item.fallSpeed * secs);
                    if (item.y > getHeight()) {
                        // Moved to one item height above the top edge so it slides back into view
                        // instead of appearing whole.
                        item.y = 0 - item.itemHeight;
                    }
                    item.angle += (item.swayAngle * secs);
                }
                invalidate();
            }
        });
        // The duration only sets the cycle length, since movement comes from the clock.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(3000);
    }

    public void stopAnimation() {
        animator.cancel();
    }

    public void startAnimation() {
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks before recycling the bitmap they draw.
        animator.cancel();
        if (flakeBitmap != null)
            flakeBitmap.recycle();
        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制一大堆雪花
        for (int i = 0; i < flakes.size(); i++) {
            FallingItem item = flakes.get(i);
            // Moves the item's centre to the origin, rotates by angle, then moves it to its
            // position, so it spins about its own centre.
            matrix.setTranslate(-item.itemWidth / 2, -item.itemHeight / 2);
            matrix.postRotate(item.angle);
            matrix.postTranslate(item.itemWidth / 2 + item.x, item.itemHeight / 2 + item.y);
            // Draws the bitmap that FallingItem.bitmapCache holds for the item's width.
            canvas.drawBitmap(FallingItem.bitmapCache.get(item.itemWidth), matrix, null);
        }
        // 每秒钟监控帧频数的代码
        frameCount++;
        long nowTime = System.currentTimeMillis();
        long timeDiff = nowTime - lastFpsTime;
        if (timeDiff > 1000) {
            // Example: 62 frames over 1,030 ms gives about 60.2 frames per second.
            fps = (frameCount / (timeDiff / 1000f));
            lastFpsTime = nowTime;
            frameCount = 0;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // 设置雪花数量
        flakes.clear();
        addFlakes(numFlakes);
        // Cancel followed by start restarts the animator, and resetting both clocks keeps the
        // first tick from counting the time since construction.
        animator.cancel();
        lastFpsTime = System.currentTimeMillis();
        lastUpdateTime = lastFpsTime;
        frameCount = 0;
        animator.start();
    }

}
