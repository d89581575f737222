/*
 * Draws a circular loading indicator: water rises from the bottom under a wave top built from five
 * quadratic-curve points, with a fading "loading" label. The first measure sizes everything and
 * starts WaveThread, which queues alpha updates to AlphaHandler. A window-focus change starts a
 * Timer whose RefreshTask ticks WaveHandler every 10 ms; each tick decreases waterLevel (raising
 * the water), moves the points and invalidates. onDraw clips to a circle, draws the disc, the wave
 * path and the text, and asks for another draw 20 ms later. The package-private fields are the
 * state these helpers share.
 */
package com.sylezo.ljyh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LoadingDialogView extends View {

    public LoadingDialogView(Context context) {
        super(context);

        init();
    }

    public LoadingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LoadingDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Created in init and set to null by stopTimer; after that, startTimer still builds a task but
     * has no timer to schedule it on.
     */
    private Timer timer;

    private int viewWidth;
    int viewHeight;

    // 填充水的高度
    float waterLevel;

    // 波纹振幅最高的高度
    float amplitude;

    // 波纹的宽度
    private float waveWidth;

    /**
     * Makes onMeasure set up sizes, points and WaveThread only once; a later measure with a new
     * size does not rebuild them.
     */
    private boolean needsLayout = true;

    /**
     * Seven segment offsets are kept, but initWavePoints builds only pointCount - 2 = 5 points.
     */
    private int pointCount = 7;


    // view宽度偏移数
    int[] segmentOffsets;

    // 曲线点（绘制路径用）
    List<WavePoint> wavePoints;

    // 控制点偏移位置的下标，是用来实现画刷波纹动画的关键
    int segmentIndex = 0;

    private Status status = Status.NONE;

    private float pointX = 0, pointY = 0;
    /**
     * Set by WaveHandler on a wrap so that initWavePoints clears the old points just before adding
     * the first new one.
     */
    boolean needsReset = false;
    /**
     * Keeps WaveThread looping; WaveHandler sets it back to true on each wrap.
     */
    boolean running = true;
    /**
     * Chooses the fade direction in AlphaHandler and flips each time the water wraps to the
     * bottom.
     */
    boolean fillUp = true;

    /**
     * The timer restarts on any focus change, whether focus is gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // 增加一个刷新定时器
        startTimer();
    }

    private Paint circlePaint, wavePaint; // 画笔(外围圆圈，波纹)
    // 文字画笔
    Paint textPaint;
    // 绘制时的画布
    Canvas cacheCanvas;
    // 波浪路径
    Path wavePath;
    /**
     * 设置文字透明度
     */
    Handler alphaHandler = new AlphaHandler(LoadingDialogView.this);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量只进行一次

        if (needsLayout) {
            needsLayout = false;

            // 测量view大小
            viewWidth = getMeasuredWidth();
            // waterLevel starts at viewHeight, the bottom edge, and smaller values mean higher
            // water; amplitude is width / 6.1, about 32.8 for width 200.
            viewHeight = getMeasuredHeight();

            // 初始值
            segmentOffsets = new int[pointCount];
            // Even slots get half the width and odd slots width / 1.8; for width 200 that is 100
            // and 111 (truncated).
            for (int i = 0; i < segmentOffsets.length; i++) {
                if (i % 2 == 0) {
                    segmentOffsets[i] = (int) (viewWidth / 2.0f);
                } else {
                    segmentOffsets[i] = (int) (viewWidth / 1.8f);
                }
            }
            // 振幅初始值
            amplitude = viewWidth / 6.1f;
            // 波纹宽度
            waveWidth = viewWidth;
            // 水高度
            waterLevel = viewHeight;


            // 初始化波浪点
            initWavePoints();
            // Started only on the first measure; it loops while running is true.
            new WaveThread(LoadingDialogView.this).start();

        }
    }

    /**
     * Renders the view on a software layer; the text starts fully transparent until AlphaHandler
     * raises its alpha.
     */
    public void init() {
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        timer = new Timer();
        wavePath = new Path();
        wavePoints = new ArrayList<WavePoint>();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.rgb(19, 215, 176));
        circlePaint.setStrokeWidth(4.0f);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setDither(true);

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.rgb(200, 238, 63));
        wavePaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18);
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setAlpha(0);
    }

    /**
     * Also bound to the constructing thread's looper; it receives the 10 ms RefreshTask ticks.
     */
    private Handler waveHandler = new WaveHandler(this);
    private RefreshTask refreshTask;

    public void setDial(float num) {
    }

    /**
     * 开启刷新定时器
     */
    public void startTimer() {
        // Cancelling any earlier task first means repeated focus changes leave a single ticker,
        // not several.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        refreshTask = new RefreshTask(LoadingDialogView.this, waveHandler);
        if (timer != null) {
            // Fixed-delay schedule with no initial delay, giving one WaveHandler tick about every
            // 10 ms.
            timer.schedule(refreshTask, 0, 10);
        }
    }

    /**
     * 停止刷新定时器
     */
    public void stopTimer() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stored so WaveHandler can clear it on a wrap; it stays null until the first draw.
        cacheCanvas = canvas;
        // 绘制波浪
        drawWave(canvas);
    }

    /**
     * initWavePoints 初始化波浪点
     */
    final void initWavePoints() {
        // Builds five points across waveWidth at the current waterLevel. For width 200 the x
        // values are 0, 83.3, 125, 175 and 200; the middle point sits at waterLevel as the trough,
        // and the others are raised by the amplitude or a scaled amplitude.
        pointX = 0;
        pointY = 0;
        // 当前需要绘制的点数量5点
        for (int i = 0; i < pointCount - 2; i++) {
            switch (i % 5) {
                case 0:
                    pointX = 0;
                    pointY = waterLevel - amplitude;
                    break;
                case 1:
                    pointX = waveWidth / 4 + (waveWidth / 4) / 1.5f;
                    pointY = waterLevel - amplitude / 0.9f;
                    break;
                case 2:
                    pointX = waveWidth / 2 + (waveWidth / 4) / 2.0f;
                    pointY = waterLevel;
                    break;
                case 3:
                    pointX = waveWidth - waveWidth / 4 + (waveWidth / 4) / 2.0f;
                    pointY = waterLevel - amplitude;
                    break;
                case 4:
                    pointX = waveWidth;
                    pointY = waterLevel - amplitude / 1.2f;
                    break;

                default:
                    break;
            }
            // The list is cleared once, before the first add, so after a reset it holds exactly
            // five points; without the flag, new points would be appended to the old ones.
            if (needsReset) {
                wavePoints.clear();
                needsReset = false;
            }
            // 改变之后把波点放到集合里,初始把所有波浪控制点放到这个集合里面
            wavePoints.add(new WavePoint(LoadingDialogView.this, pointX, pointY));
        }
    }

    /**
     * drawWave 画波浪
     *
     * @param canvas 画布
     */
    private void drawWave(Canvas canvas) {

        // 保存状态
        canvas.save();

        // 抗锯齿
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // The empty clip is replaced by the circle (Region.Op.REPLACE), so the disc, the wave and
        // the text are all limited to a circle of radius viewWidth / 2 centred in the view.
        canvas.setDrawFilter(pfd);
        // 画布操作
        Path p = new Path();
        // 重置路径，清除路径中的直线和曲线
        p.reset();
        // 用空路径裁剪画布
        canvas.clipPath(p);
        // 添加一个圆
        p.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, Path.Direction.CCW);
        // 以替换的方式设置裁剪区域
        canvas.clipPath(p, Region.Op.REPLACE);
        // 画外围圆圈
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, circlePaint);

        //===============画波浪线开始============================
        // 把第一个点设置为绘制状态的起点
        wavePath.moveTo(wavePoints.get(0).getX(), wavePoints.get(0).getY());

        // i is declared outside the loop because its final value picks the last curve point: with
        // five points the loop runs for i = 0 and 2, drawing p0→p2 via p1 and p2→p4 via p3, and
        // stops at i = 4.
        int i = 0;
        // 二阶贝塞尔， i 每次 +2，以 i+1 点为控制点、i+2 点为终点
        for (; i < wavePoints.size() - 2; i += 2) {
            // wavePath is not reset in this method; segments added each frame stay in it until
            // WaveHandler rewinds it on a wrap.
            wavePath.quadTo(wavePoints.get(i + 1).getX(), wavePoints.get(i + 1).getY(),
                    wavePoints.get(i + 2).getX(), wavePoints.get(i + 2).getY());
        }
        // 从波浪线最后一点连到底边
        wavePath.lineTo(wavePoints.get(i).getX(), viewHeight);
        // 绘制到左下角点的线
        wavePath.lineTo(0, viewHeight);
        // 闭合路径
        wavePath.close();
        // 通过画布绘制多边形
        canvas.drawPath(wavePath, wavePaint);

        // 固定绘制频率，速度
        postInvalidateDelayed(20);

        // 绘制文字
        canvas.drawText("loading", viewWidth / 2, viewHeight / 2, textPaint);

        // 恢复画布状态
        canvas.restore();
    }

    public void setFlags(Status status) {
        this.status = status;
    }

    public enum Status {
        RUNNING, NONE
    }

}
