/*
 * Draws a three-ring circular badge and animates a coin image rising inside the inner disc to a
 * height chosen from the ratio of two amounts. showAmount picks a level and a target offset from
 * that ratio and starts a timer task every 30 ms. frameHandler raises offset by step on each
 * message until it reaches target, invalidating each time, then cancels the task. onDraw paints
 * the rings, with the inner colour set by level, and calls drawCoin, which clips the coin to the
 * inner disc. Bitmaps are decoded at construction, recycled on detach and decoded again on
 * reattach.
 */
package com.sylezo.ljyh.setting.coin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.sylezo.ljyh.R;

import java.util.Timer;

public class MyGoldCoinView extends View {
    private Paint paint;
    private PorterDuffXfermode xfermode;
    /**
     * 0 hides the coin, 1 draws the inner disc red, and 2 or 3 draw it green; only showAmount sets
     * it.
     */
    private int level;
    private Rect srcRect;
    private RectF circleRect;
    private Bitmap coinBitmap, logoBitmap;
    private RectF destRect;
    private BitmapFactory.Options options;
    private int width;
    private int height;
    /**
     * Offset in pixels at which the rise stops, taken as a fraction of height.
     */
    int target;
    private float progress;
    GoldCoinRefreshTask refreshTask;
    private Timer timer;
    private float radius;

    public MyGoldCoinView(Context context) {
        super(context);
        initContext(context);
        init();
    }

    public MyGoldCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        init();
    }

    public MyGoldCoinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
        init();
    }

    private void init() {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        scaleFactor = 0.5f;
        initBitmaps();
        initPaint();
        initRects();
    }

    // Draws the rising coin clipped to the inner circle
    private void drawCoin(Canvas canvas) {
        // saveLayer gives an offscreen buffer that holds only the disc, so the SRC_IN blend below
        // keeps coin pixels only where the disc was painted; restoreToCount then composites the
        // result onto the canvas.
        int saveCount = canvas.saveLayer(0, 0, width, height, paint, Canvas.ALL_SAVE_FLAG);
        // radius still holds the last value set in onDraw, 0.44 × width, so the clip matches the
        // coloured disc exactly.
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        // The coin rect is 0.6 of the decoded bitmap's size and is centred horizontally. Its
        // centre starts at 1.25 × height, below the view, and moves up by offset. Example: height
        // 400 and offset 240 put the centre at 260.
        destRect.top = height + height / 4 - offset - coinBitmap.getHeight() * 0.3f;
        destRect.left = width / 2 - coinBitmap.getWidth() * 0.3f;
        destRect.right = width / 2 + coinBitmap.getWidth() * 0.3f;
        destRect.bottom = height + height / 4 - offset + coinBitmap.getHeight() * 0.3f;

        paint.setXfermode(xfermode);
        canvas.drawBitmap(coinBitmap, null, destRect, paint);
        paint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }

    private void initRects() {
        srcRect = new Rect();
        circleRect = new RectF();
        clipRectF = new RectF();
        clipRect = new Rect();
        destRect = new RectF();
    }

    private RectF clipRectF;

    private Rect clipRect;

    private float scaleFactor;

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    private void initBitmaps() {
        options = new BitmapFactory.Options();
        // A sample size of 2 decodes each image at half its width and height.
        options.inSampleSize = 2;
        coinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_gift_h, options);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.credit_login, options);
    }

    /**
     * progress is currentValue / sumValue. Example: 50 of 100 on a 400-pixel view gives level 2
     * and target 160. A sumValue of 0 yields NaN for a zero current value, which falls through to
     * level 2, or infinity for a positive one, which reaches level 3. target uses height, which
     * stays 0 until onSizeChanged runs. offset is not reset, so a later call rises on from where
     * the last one stopped.
     */
    public void showAmount(float currentValue, float sumValue, int increase) {
        step = increase;
        progress = currentValue / sumValue;
        if (progress == 0) {
            level = 0;
            target = 0;
        } else if (progress <= 0.097625f) {
            level = 1;
            target = (int) (0.15f * height);
        } else if (progress >= 1.0f) {
            level = 3;
            target = (int) (0.6f * height);
        } else {
            level = 2;
            target = (int) (0.4f * height);
        }
        // Any earlier task is cancelled before the new one is created, so no two tasks from this
        // view run at once.
        timer = new Timer();
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        refreshTask = new GoldCoinRefreshTask(this);
        timer.schedule(refreshTask, 0, 30);
    }

    public void initContext(Context context) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes the bitmaps again after a detach has recycled and cleared them.
        if (coinBitmap == null) {
            initBitmaps();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bitmaps are recycled and nulled here, so drawing must not happen between detach and the
        // next attach.
        if (coinBitmap != null && !coinBitmap.isRecycled()) {
            coinBitmap.recycle();
            coinBitmap = null;
        }
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#88ffffff"));
        // Three concentric discs, at 0.50, 0.47 and 0.44 of the width, each drawn over the last to
        // leave a translucent ring and a white ring around the coloured centre.
        radius = (float) (0.50 * width);
        canvas.drawCircle(width / 2, height / 2, radius, paint);
        paint.setColor(Color.parseColor("#ffffff"));
        radius = (float) (0.47 * width);
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        if (level == 1) {
            paint.setColor(Color.parseColor("#FB5555"));
        } else {
            paint.setColor(Color.parseColor("#13D7B0"));
        }
        radius = (float) (0.44 * width);
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        if (level != 0) {
            drawCoin(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    int offset;

    int step = 1;

    Handler frameHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message moves the coin up by step pixels, so offset can pass target by up to
            // step − 1. Example: with target 60 and step 7, offset goes 56, then 63, and the next
            // message cancels the task.
            if (offset < target) {
                offset += step;
                invalidate();
            } else {
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;
                }
            }
        }
    };
    // The view is drawn as a square sized by its width
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured height h is ignored; every circle is centred at (w/2, w/2).
        height = w;
        width = w;
    }
}
