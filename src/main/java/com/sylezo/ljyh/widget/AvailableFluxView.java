/*
 * Draws a circular gauge whose inside fills with a wavy patch that rises to show a flux ratio. The
 * first onMeasure shrinks the measured size by paddingRatio, creates the paints and lays out five
 * wave points at the bottom. updateFlux then sets the target water line and starts a handler loop
 * that raises the points by half a pixel every 10 ms and redraws. onDraw draws three concentric
 * circles, clips to the inner circle and fills a curved path through the points down to the bottom
 * edge.
 */
package com.sylezo.ljyh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AvailableFluxView extends View {
    private int viewWidth;
    private int viewHeight;
    /**
     * Makes onMeasure set up sizes and points on the first measure pass only; later measures keep
     * the first size.
     */
    private boolean firstLayout = true;
    private int reserved0 = 0;
    private int reserved1 = 0;
    private int reserved2 = 0;
    private Paint outlinePaint;
    private Paint ringPaint;
    private Paint fluxPaint;
    private Paint wavePaint;
    /**
     * Set to NONE when the rise finishes; setFlags lets callers set it directly.
     */
    Status status = Status.NONE;
    // 水位所占的比例
    private float progress;
    /**
     * Compared in onDraw against 100 * 1024 (102,400) to pick the inner circle colour.
     */
    private double flux;
    /**
     * Y coordinate the water line climbs to; smaller values are higher on screen.
     */
    float targetY;
    /**
     * How far the crests sit above waveY, set from the width as viewWidth / 6.1.
     */
    float waveStep;
    /**
     * Share cut from the measured width and height, e.g. a measured 500 px becomes 400 px for
     * drawing.
     */
    private float paddingRatio = 0.2f;
    private Path wavePath;
    private float contentWidth;
    /**
     * 保存点
     */
    List<FluxPoint> points;
    /**
     * Current water line, starting at viewHeight and falling toward targetY by 0.5 px per frame.
     */
    float waveY;

    /**
     * 波的状态
     */
    public enum Status {
        RUNNING, NONE
    }

    public AvailableFluxView(Context context) {
        super(context);
        // 使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public AvailableFluxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public AvailableFluxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Runs in the first onMeasure pass; it also replaces points with an empty list, so calling it
     * later drops the laid-out wave points.
     */
    public void initPaints() {
        wavePath = new Path();
        points = new ArrayList<FluxPoint>();

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.rgb(224, 254, 220));
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setDither(true);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.rgb(224, 254, 220));
        ringPaint.setStrokeWidth(20);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setDither(true);

        fluxPaint = new Paint();
        fluxPaint.setAntiAlias(true);
        fluxPaint.setColor(Color.rgb(20, 214, 177));
        fluxPaint.setStrokeWidth(4);
        fluxPaint.setStyle(Paint.Style.FILL);
        fluxPaint.setDither(true);

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        // 设置画笔为实心
        wavePaint.setStyle(Paint.Style.FILL);
        // 设置波浪的颜色
        wavePaint.setColor(Color.rgb(200, 238, 63));
        wavePaint.setStrokeWidth(4);
    }

    public void updateFlux(float p, double flux) {
        this.progress = p;
        this.flux = flux;
        // 首次测量前没有尺寸和点，测量后再开始
        if (points == null) return;
        // Example: viewHeight 400 and progress 0.25 give targetY = 400 - 100 = 300, which is 100
        // px above the bottom.
        targetY = viewHeight - (viewHeight * progress);
        // Starts the frame loop; each call schedules its own first frame.
        frameHandler.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * Built with the looper of the thread that creates the view, so frames run there; each message
     * raises the line and posts itself again until the target is reached.
     */
    Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Going from 400 to a target of 300 takes 200 frames, about 2 seconds at the nominal
            // 10 ms delay.
            waveY = waveY - 0.5f;
            // Clamps so the line never overshoots, then calls onFlowFinished; if targetY lies
            // below the current line, the first frame snaps waveY down to it.
            if (waveY <= targetY) {
                waveY = targetY;
                onFlowFinished();
                status = Status.NONE;
            }
            for (int i = 0; i < 5; i++) {
                // Only y changes per frame, with the same offsets onMeasure used, so the wave
                // keeps its shape while x stays where onMeasure put it.
                points.get(i).setX(points.get(i).getX());
                switch (i % 5) {
                    case 0:
                        points.get(i).setY(waveY - waveStep);
                        break;
                    case 1:
                        points.get(i).setY(waveY - waveStep / 0.9f);
                        break;
                    case 2:
                        points.get(i).setY(waveY);
                        break;
                    case 3:
                        points.get(i).setY(waveY - waveStep);
                        break;
                    case 4:
                        points.get(i).setY(waveY - waveStep / 1.2f);
                        break;
                }
            }
            invalidate();
            // After clamping, waveY equals targetY, so the loop stops on the frame that reached
            // the target.
            if (waveY > targetY) {
                frameHandler.sendEmptyMessageDelayed(0, 10);
            } else {
                status = Status.NONE;
            }
        }
    };

    /**
     * Empty hook called when the water line reaches targetY; subclasses can override it.
     */
    public void onFlowFinished() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 102,400 or less paints the inner disc red, and anything above paints it green.
        if (flux <= 100 * 1024) {
            fluxPaint.setColor(Color.rgb(251, 85, 87));
        } else {
            fluxPaint.setColor(Color.rgb(20, 214, 177));
        }
        canvas.save();
        // With viewWidth 400 the radii are 396 for the thin outline, 370 for the 20 px ring and
        // 368 for the filled disc; the centre uses integer division, so 401 / 2 gives 200.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - viewWidth * 0.01f, outlinePaint);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - viewWidth * 0.075f, ringPaint);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - viewWidth * 0.08f, fluxPaint);
        Path oval = new Path();
        // At width 400 the clip radius is 368.8, a little larger than the disc, so the wave covers
        // the disc's edge.
        oval.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - viewWidth * 0.078f, Path.Direction.CCW);
        // REPLACE discards any earlier clip, so the wave is limited to this circle alone.
        canvas.clipPath(oval, Region.Op.REPLACE);

        canvas.save();

        wavePath.reset();
        // With five points the loop runs for i = 0 and 2, giving a curve from p0 to p2 with p1 as
        // control and one from p2 to p4 with p3 as control; i ends at 4, the right edge.
        wavePath.moveTo(points.get(0).getX(), points.get(0).getY());
        int i = 0;
        for (; i < points.size() - 2; i = i + 2) {
            wavePath.quadTo(points.get(i + 1).getX(), points.get(i + 1).getY(),
                    points.get(i + 2).getX(), points.get(i + 2).getY());
        }
        // Drops from the last point to the bottom, then runs back to x = 0, closing a filled area
        // under the wave.
        wavePath.lineTo(points.get(i).getX(), viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.close();


        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (firstLayout) {
            firstLayout = false;
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            // Example: 500 x 500 measured becomes 400 x 400, and waveStep is then 400 / 6.1, about
            // 65.6.
            viewWidth = (int) (viewWidth - viewWidth * paddingRatio);
            viewHeight = (int) (viewHeight - viewHeight * paddingRatio);
            initPaints();
            waveStep = viewWidth / 6.1f;
            float x, y;
            contentWidth = viewWidth;
            waveY = viewHeight;
            x = 0;
            y = 0;

            // 初始化点的坐标位置，先把可能用到的点都预先算好
            for (int i = 0; i < 5; i++) {
                switch (i % 5) {
                    case 0:
                        x = 0;
                        y = waveY - waveStep;
                        break;
                    case 1:
                        x = 0 + contentWidth / 4 + (contentWidth / 4 / (1.5f));
                        y = waveY - waveStep / 0.9f;
                        break;
                    case 2:
                        x = 0 + contentWidth / 2 + (contentWidth / 4 / (2.0f));
                        y = waveY;
                        break;
                    case 3:
                        x = 0 + (contentWidth - contentWidth / 4) + (contentWidth / 4 / 2.0f);
                        y = waveY - waveStep;
                        break;
                    case 4:
                        x = 0 + contentWidth;
                        y = waveY - waveStep / (1.2f);
                        break;
                }
                points.add(new FluxPoint(this, x, y));
            }
            // Applies any progress set before measuring, which updateFlux skipped while points was
            // null.
            updateFlux(progress, flux);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    public void setFlags(Status flags) {
        this.status = flags;
    }
}
