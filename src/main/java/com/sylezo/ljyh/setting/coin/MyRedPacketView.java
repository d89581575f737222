/*
 * Plays a four-stage red-packet animation over a dimmed background. First a closed packet falls in
 * from the right edge, then it holds still, then it opens and throws out coins and stars, and
 * finally the guang bitmap rises inside a ringed disc under the bank logo. While the window has
 * focus a timer task runs every 10 ms. frameHandler adds the stage's speed to progress until
 * stageLimit, then moves to the next stage, clears the show flags and sets the new flag, speed and
 * limit. onDraw draws whatever the flags enable. Bitmaps are decoded once into the shared
 * MainApplication.bitmapCache. Sprites are built on each size change and dropped stage by stage,
 * and at the end the finish listener receives true.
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

import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class MyRedPacketView extends View {
    int width;
    int height;

    /**
     * Added to progress on each handler message; every stage sets its own value.
     */
    int speed = 5;
    private Timer timer;
    /**
     * Width of the jitter range, 4/7 of the view width using integer arithmetic.
     */
    private float spread;
    private Random random;
    private ArrayList<RedPacketSprite> coinSprites;
    private int spreadWidth;
    private PorterDuffXfermode xfermode;
    /**
     * Read by onDraw. resetPhase clears all four, and the handler then sets the one for the new
     * stage; falling starts true so the fall draws before any stage change.
     */
    boolean falling = true;
    boolean showClosePacket = false;
    boolean showOpenPacket = false;
    boolean showBankLogo = false;
    /**
     * Per-stage counter that the draw methods also use directly as a pixel distance; it restarts
     * at 1 whenever a stage ends.
     */
    int progress = 0;
    private Paint paint;
    private RectF closeDst;
    private Rect closeSrc;
    private float randomRange = 40;
    private float baseOffset = 140;
    /**
     * Starting y of the closed packet.
     */
    private float baseY = 100;
    private Bitmap closePacket;
    private Bitmap openPacketBitmap;
    private Rect openPacketSrc;
    private RectF openPacketDst;
    private RectF coinDst;
    private Rect coinSrc;
    private Bitmap yingbiCoinBitmap;
    private Bitmap jingbiBitmap;
    private Bitmap tongbiBitmap;
    private Bitmap guangCoinBitmap;
    private Bitmap bankLogoBitmap;
    private Rect guangSrc;
    private RectF guangDst;
    private Bitmap starBitmap;
    private Bitmap bigCoinBitmap;
    private RectF bankLogoDst;
    private RectF starDst;
    private ArrayList<RedPacketSprite> starSprites;
    private Rect starSrc;
    RedPacketRefreshTask refreshTask;
    /**
     * Value progress must reach to end the current stage; initSizes sets it to w/2 for the fall.
     */
    int stageLimit;

    // Advances the animation and switches stages: falling, closed packet, open packet, final logo
    Handler frameHandler = new Handler() {
        // 0 is the fall, 1 the closed packet, 2 the open packet, 3 the final disc, and 4 means
        // done.
        int stage = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Timing example for width 800: the fall uses limit 400 at speed 5 and takes 80
            // increments. The closed stage starts at 1 with speed 60 and ends after 7, at 421.
            // Stages 2 and 3 use limit 100 at speed 2 and take 50 each.
            if (progress < stageLimit) {
                progress += speed;
            } else {
                progress = 1;
                stage++;
                // On reaching stage 4 the guang sprite is dropped and the listener is told once,
                // because stage only increases.
                if (stage == 4) {
                    releaseGuang();
                    if (finishListener != null) {
                        finishListener.onFinish(true);
                    }
                }
                // Clears the flags before the switch; stage 4 sets none again, so any later redraw
                // shows only the background.
                resetPhase();
                switch (stage) {
                    case 0:   // 红包飘
                        speed = 5;
                        stageLimit = width / 2;
                        falling = true;
                        break;
                    case 1:
                        speed = 60;
                        stageLimit = width / 2;
                        showClosePacket = true;
                        break;
                    case 2:
                        // closeSprite is no longer needed here, because the closed stage drew from
                        // the cached bitmap and the rects left by the fall.
                        releaseClose();
                        speed = 2;
                        stageLimit = width / 8;
                        showOpenPacket = true;
                        break;
                    case 3:
                        // Coins and stars are dropped as the final stage begins; showOpenPacket is
                        // already cleared, so drawOpenPacket, which reads both lists, no longer
                        // runs.
                        releaseCoins();
                        speed = 2;
                        stageLimit = width / 8;
                        showBankLogo = true;
                        break;
                }
            }
            // Stages 0 to 3 redraw each message; at stage 4 the task is cancelled instead.
            if (stage != 4) {
                invalidate();
            } else {
                if (refreshTask != null) {
                    refreshTask.cancel();
                    refreshTask = null;
                }
            }
        }
    };
    /**
     * Coefficient of the parabolic part of the fall: y grows by gravity × progress².
     */
    private float gravity = 0.02f;
    /**
     * Value of progress at which the fall turns from a parabola into a straight line; set to
     * width/4.
     */
    private int splitPoint = 0;
    private float currentY = 0;
    private int spreadStep = 10;
    private int spreadRange = 40;
    private float radius;
    private RedPacketSprite closeSprite;
    private RedPacketSprite guangSprite;
    private int starCount = 5;
    RedPacketFinishListener finishListener;

    public MyRedPacketView(Context context) {
        super(context);
    }

    public MyRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRedPacketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shifts original by a random amount in [−spread/2, spread/2); spread 400 gives −200 to 199.
     * initSizes must have run first with a width of at least 2, so that random exists and spread
     * is positive.
     */
    float jitter(float original) {
        return original + random.nextInt((int) spread) - spread / 2f;
    }

    /**
     * Type 0 is quadratic (initV·now²). Types 1 to 9 follow initV·√now. Any other type gives 0.
     * For example, now 4 and initV 3 give 48 and 6.
     */
    final float calcMotion(float now, int type, float initV) {
        float v = 0;
        if (type == 0) {
            v = initV * now * now;
        } else if (type < 10) {
            v = (float) Math.sqrt(now) * initV;
        }
        return v;
    }

    final void resetPhase() {
        falling = false;
        showClosePacket = false;
        showOpenPacket = false;
        showBankLogo = false;
    }

    /**
     * Runs on every size change and rebuilds random, both sprite lists, paint, rects and sprites.
     * timer is created only once, so a task already scheduled keeps its Timer. Stage, progress and
     * flags are left as they are.
     */
    private void initSizes(int w, int h) {
        width = w;
        height = h;
        // Example: width 700 gives spread 400, spreadWidth 490, stageLimit 350 and splitPoint 175.
        spread = width * 4 / 7;
        random = new Random();
        coinSprites = new ArrayList<RedPacketSprite>();
        if (timer == null)
            timer = new Timer();
        spreadWidth = (int) (0.7f * width);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        stageLimit = w / 2;
        starSprites = new ArrayList<>();
        splitPoint = width / 4;
        loadBitmaps();
        initPaint();
        initRects();
        initSprites();
    }

    /**
     * Draws three smaller rings, at 0.36, 0.33 and 0.30 of the width. It then repeats the inner
     * disc in an offscreen layer so the guang bitmap, drawn with SRC_IN, shows only inside that
     * disc.
     */
    private void drawFinalStage(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#88ffffff"));
        radius = (float) (0.36 * width);
        canvas.drawCircle(width / 2, height / 2, radius, paint);
        paint.setColor(Color.parseColor("#ffffff"));
        radius = (float) (0.33 * width);
        canvas.drawCircle(width / 2, height / 2, radius, paint);
        paint.setColor(Color.parseColor("#13D7B0"));
        radius = (float) (0.30 * width);
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        int saveCount = canvas.saveLayer(0, 0, width, height, paint, Canvas.ALL_SAVE_FLAG);
        paint.setColor(Color.parseColor("#13D7B0"));
        radius = (float) (0.30 * width);
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        guangSrc.top = 0;
        guangSrc.left = 0;
        guangSrc.right = guangSprite.getBitmap().getWidth();
        guangSrc.bottom = guangSprite.getBitmap().getHeight();

        // The guang rect spans 2/5 of the bitmap in each axis (integer division). Its centre
        // starts at 0.7 × height and rises by progress; height 1000 and progress 50 put the centre
        // at 650.
        guangDst.top = height / 2 + height / 5 - progress - guangSprite.getBitmap().getHeight() / 5;
        guangDst.left = width / 2 - guangSprite.getBitmap().getWidth() / 5;
        guangDst.right = width / 2 + guangSprite.getBitmap().getWidth() / 5;
        guangDst.bottom = height / 2 + height / 5 - progress + guangSprite.getBitmap().getHeight() / 5;

        paint.setXfermode(xfermode);
        canvas.drawBitmap(guangSprite.getBitmap(), guangSrc, guangDst, paint);
        paint.setXfermode(null);

        canvas.restoreToCount(saveCount);


        // The logo is centred horizontally, with its centre radius/4 above the view centre, where
        // radius is 0.30 × width from above. It is drawn after restoreToCount with no xfermode, so
        // the disc does not clip it.
        bankLogoDst.top = height / 2 - radius / 4f - MainApplication.bitmapCache.get("bankLogoBitmap").getWidth() / 5;
        bankLogoDst.left = width / 2 - MainApplication.bitmapCache.get("bankLogoBitmap").getHeight() / 5;
        bankLogoDst.right = width / 2 + MainApplication.bitmapCache.get("bankLogoBitmap").getHeight() / 5;
        bankLogoDst.bottom = height / 2 - radius / 4f + MainApplication.bitmapCache.get("bankLogoBitmap").getWidth() / 5;
        canvas.drawBitmap(MainApplication.bitmapCache.get("bankLogoBitmap"), null, bankLogoDst, paint);
    }

    float offsetUp(float base) {
        // Returns base minus 140, minus a random 0 to 39.
        return base - baseOffset - random.nextInt((int) randomRange);
    }

    /**
     * Scales i by (type - 5)/3. For example, type 8 and i 6 give 6. A type below 5 gives a
     * negative, upward offset.
     */
    private int computeOffset(int i, int type) {
        return (int) ((type - 5) / 3f * i);

    }

    /**
     * Drops this view's reference to the closed-packet sprite; its bitmap stays in the shared
     * cache. System.gc() is only a request to the runtime.
     */
    final void releaseClose() {
        closeSprite = null;
        System.gc();
    }

    // Parabolic fall up to splitPoint, then a straight line towards the view centre
    private void drawFalling(Canvas canvas) {
        // The path is continuous: the straight line starts where the parabola ends and reaches
        // height/2 at progress width/2. Example: width 800, height 1200, posY 100 give splitPoint
        // 200 and y 900 at the split. The slope is then (600 − 900) / 200 = −1.5 per unit, so y is
        // 600 at progress 400.
        if (progress < splitPoint) {
            currentY = gravity * progress * progress + closeSprite.getPosY();

        } else {
            currentY = closeSprite.getPosY() + gravity * splitPoint * splitPoint + (height / 2 - (closeSprite.getPosY() + gravity * splitPoint * splitPoint)) / (width / 2 - splitPoint) * (progress - splitPoint);
        }

        closeSrc.top = 0;
        closeSrc.left = 0;
        closeSrc.right = closeSprite.getBitmap().getWidth();
        closeSrc.bottom = closeSprite.getBitmap().getHeight();

        // The rect is centred on (width − progress, currentY). Its half-size grows with
        // progress/stageLimit up to a quarter of the bitmap, so the packet grows from nothing to
        // half the bitmap's size as it reaches the centre. The closed stage reuses these rects.
        closeDst.top = currentY - progress / (float) stageLimit * (closeSprite.getBitmap().getHeight() / 4f);
        closeDst.left = width - progress - progress / (float) stageLimit * (closeSprite.getBitmap().getWidth() / 4f);
        closeDst.right = width - progress + progress / (float) stageLimit * (closeSprite.getBitmap().getWidth() / 4f);
        closeDst.bottom = currentY + progress / (float) stageLimit * (closeSprite.getBitmap().getHeight() / 4f);

        canvas.drawBitmap(closeSprite.getBitmap(), closeSrc, closeDst, paint);
    }

    final void releaseCoins() {
        coinSprites = null;
        starSprites = null;
        System.gc();
    }

    /**
     * Draws the open packet at half its bitmap size, centred 65 pixels above the view centre.
     * Coins are drawn on every frame, stars only while progress is below stageLimit.
     */
    private void drawOpenPacket(Canvas canvas) {

        openPacketSrc.top = 0;
        openPacketSrc.left = 0;
        openPacketSrc.right = MainApplication.bitmapCache.get("openPacketBitmap").getWidth();
        openPacketSrc.bottom = MainApplication.bitmapCache.get("openPacketBitmap").getHeight();

        openPacketDst.top = height / 2 - MainApplication.bitmapCache.get("openPacketBitmap").getHeight() / 4 - 65;
        openPacketDst.left = width / 2 - MainApplication.bitmapCache.get("openPacketBitmap").getWidth() / 4;
        openPacketDst.right = width / 2 + MainApplication.bitmapCache.get("openPacketBitmap").getWidth() / 4;
        openPacketDst.bottom = height / 2 + MainApplication.bitmapCache.get("openPacketBitmap").getHeight() / 4 - 65;

        canvas.drawBitmap(MainApplication.bitmapCache.get("openPacketBitmap"), openPacketSrc, openPacketDst, paint);

        for (int i = 0; i < coinSprites.size(); i++) {
            RedPacketSprite sprite = coinSprites.get(i);
            // For coins, getFrames serves as a size divisor and getScale as horizontal movement
            // per unit of progress, while getMotion(progress) gives the upward rise.
            float size = sprite.getFrames();
            float initV = sprite.getScale();
            float motion = sprite.getMotion(progress);

            coinSrc.top = 0;
            coinSrc.left = 0;
            coinSrc.right = sprite.getBitmap().getWidth();
            coinSrc.bottom = sprite.getBitmap().getHeight();

            coinDst.top = sprite.getPosY() - motion - sprite.getBitmap().getHeight() / size;
            // Coins starting left of the centre move left and the rest move right, each by
            // progress × initV.
            if (sprite.getPosX() < width / 2) {
                coinDst.left = sprite.getPosX() - progress * initV - sprite.getBitmap().getWidth() / size;
                coinDst.right = sprite.getPosX() - progress * initV + sprite.getBitmap().getWidth() / size;
            } else {
                coinDst.left = sprite.getPosX() + progress * initV - sprite.getBitmap().getWidth() / size;
                coinDst.right = sprite.getPosX() + progress * initV + sprite.getBitmap().getWidth() / size;
            }
            coinDst.bottom = sprite.getPosY() - motion + sprite.getBitmap().getHeight() / size;
            canvas.drawBitmap(sprite.getBitmap(), coinSrc, coinDst, paint);
        }

        if (progress < stageLimit) {
            for (int i = 0; i < starSprites.size(); i++) {
                RedPacketSprite sprite = starSprites.get(i);

                // Stars move by progress horizontally, away from the centre. Vertically they move
                // by computeOffset: up for types below 5, down above 5, not at all at 5. With the
                // 2 passed to setFrames, the divisor is 4, so each star is drawn at half its
                // bitmap size.
                int offsetY = computeOffset(progress, sprite.getType());

                starSrc.top = 0;
                starSrc.left = 0;
                starSrc.right = sprite.getBitmap().getWidth();
                starSrc.bottom = sprite.getBitmap().getHeight();

                starDst.top = sprite.getPosY() + offsetY - sprite.getBitmap().getHeight() / (sprite.getFrames() * 2);
                if (sprite.getPosX() < width / 2) {
                    starDst.left = sprite.getPosX() - progress - sprite.getBitmap().getWidth() / (sprite.getFrames() * 2);
                    starDst.right = sprite.getPosX() - progress + sprite.getBitmap().getWidth() / (sprite.getFrames() * 2);
                } else {
                    starDst.left = sprite.getPosX() + progress - sprite.getBitmap().getWidth() / (sprite.getFrames() * 2);
                    starDst.right = sprite.getPosX() + progress + sprite.getBitmap().getWidth() / (sprite.getFrames() * 2);
                }
                starDst.bottom = offsetY + sprite.getPosY() + sprite.getBitmap().getHeight() / (sprite.getFrames() * 2);
                canvas.drawBitmap(sprite.getBitmap(), starSrc, starDst, paint);
            }
        }

    }

    final void releaseGuang() {
        guangSprite = null;
        System.gc();
    }

    /**
     * Each bitmap is decoded only if its key is missing from the shared cache, so only the first
     * view decodes them; every bitmap this view draws is read from the cache.
     */
    private void loadBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution.
        options.inSampleSize = 1;
        if (!MainApplication.bitmapCache.containsKey("bigCoinBitmap")) {
            bigCoinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_xiao, options);
            MainApplication.bitmapCache.put("bigCoinBitmap", bigCoinBitmap);
        }

        if (!MainApplication.bitmapCache.containsKey("jingbiBitmap")) {
            jingbiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_xiao_1, options);
            MainApplication.bitmapCache.put("jingbiBitmap", jingbiBitmap);
        }

        if (!MainApplication.bitmapCache.containsKey("yingbiCoinBitmap")) {
            yingbiCoinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_coin_small_yin, options);
            MainApplication.bitmapCache.put("yingbiCoinBitmap", yingbiCoinBitmap);
        }

        if (!MainApplication.bitmapCache.containsKey("tongbiBitmap")) {
            tongbiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_coin_tong, options);
            MainApplication.bitmapCache.put("tongbiBitmap", tongbiBitmap);
        }

        if (!MainApplication.bitmapCache.containsKey("closePacket")) {
            closePacket = BitmapFactory.decodeResource(getResources(), R.drawable.home_hongbao_jingzhong, options);
            MainApplication.bitmapCache.put("closePacket", closePacket);
        }

        if (!MainApplication.bitmapCache.containsKey("openPacketBitmap")) {
            openPacketBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_hongbao_kaizhong, options);
            MainApplication.bitmapCache.put("openPacketBitmap", openPacketBitmap);
        }

        if (!MainApplication.bitmapCache.containsKey("guangCoinBitmap")) {
            guangCoinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_guangquanquan, options);
            MainApplication.bitmapCache.put("guangCoinBitmap", guangCoinBitmap);
        }
        if (!MainApplication.bitmapCache.containsKey("bankLogoBitmap")) {
            bankLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.credit_login, options);
            MainApplication.bitmapCache.put("bankLogoBitmap", bankLogoBitmap);
        }
        if (!MainApplication.bitmapCache.containsKey("starBitmap")) {
            starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_star, options);
            MainApplication.bitmapCache.put("starBitmap", starBitmap);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    private void initRects() {
        closeSrc = new Rect();
        closeDst = new RectF();
        openPacketSrc = new Rect();
        openPacketDst = new RectF();
        coinSrc = new Rect();
        coinDst = new RectF();
        guangSrc = new Rect();
        guangDst = new RectF();
        bankLogoDst = new RectF();
        starSrc = new Rect();
        starDst = new RectF();
    }

    /**
     * closeSprite starts at the right edge (posX = width) and baseY. Each coin sprite gets a
     * random coin bitmap, and all starCount star sprites share the star bitmap.
     */
    private void initSprites() {
        closeSprite = new RedPacketSprite(this);
        closeSprite.setBitmap(MainApplication.bitmapCache.get("closePacket"));
        closeSprite.setPosX(width);
        closeSprite.setPosY(baseY);
        // coinCount is 40; its field initializer has already run when onSizeChanged calls this.
        int count = coinCount;
        for (int i = 0; i < count; i++) {
            RedPacketSprite sprite = new RedPacketSprite(this);
            sprite.setBitmap(randomCoinBitmap());
            coinSprites.add(sprite);
        }
        guangSprite = new RedPacketSprite(this);
        guangSprite.setBitmap(MainApplication.bitmapCache.get("guangCoinBitmap"));

        for (int i = 0; i < starCount; i++) {
            RedPacketSprite sprite = new RedPacketSprite(this);
            sprite.setBitmap(MainApplication.bitmapCache.get("starBitmap"));
            sprite.setFrames(2);
            starSprites.add(sprite);
        }
    }

    final float randomScale() {
        return (random.nextInt(8) + 1) / 4;
    }

    /**
     * Returns 0 to 9; in calcMotion 0 picks the quadratic curve and 1 to 9 the square root.
     */
    final int randomCoinType() {
        return random.nextInt(10);
    }

    final float randomSpeed() {
        return random.nextInt(50) + 1;
    }

    /**
     * Returns 0.1 to 0.5 in steps of 0.1.
     */
    final float randomRatio() {
        return (random.nextInt(5) + 1) / 10f;
    }

    /**
     * Returns 4, 5 or 6.
     */
    final int randomDuration() {
        return random.nextInt(3) + 4;
    }

    /**
     * Three of the six outcomes give bigCoinBitmap, so it is picked about half the time and each
     * other coin about a sixth.
     */
    private Bitmap randomCoinBitmap() {
        Bitmap tempBitmap = null;
        switch (random.nextInt(6)) {
            case 0:
                tempBitmap = MainApplication.bitmapCache.get("bigCoinBitmap");
                break;
            case 1:
                tempBitmap = MainApplication.bitmapCache.get("bigCoinBitmap");
                break;
            case 2:
                tempBitmap = MainApplication.bitmapCache.get("bigCoinBitmap");
                break;
            case 3:
                tempBitmap = MainApplication.bitmapCache.get("jingbiBitmap");
                break;
            case 4:
                tempBitmap = MainApplication.bitmapCache.get("yingbiCoinBitmap");
                break;
            case 5:
                tempBitmap = MainApplication.bitmapCache.get("tongbiBitmap");
                break;
        }
        return tempBitmap;
    }


    public RedPacketFinishListener getOnRunFinishState() {
        return finishListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The flags are checked one by one, but the handler keeps at most one of them set at a
        // time.
        if (falling) {
            drawFalling(canvas);
        }

        if (showClosePacket) {
            // Reuses closeSrc and closeDst from the last falling frame, so the closed packet stays
            // where the fall ended.
            canvas.drawBitmap(MainApplication.bitmapCache.get("closePacket"), closeSrc, closeDst, paint);
        }

        if (showOpenPacket) {
            drawOpenPacket(canvas);
        }
        if (showBankLogo) {
            drawFinalStage(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSizes(w, h);
        // A translucent black background dims whatever lies behind the view.
        setBackgroundColor(Color.parseColor("#aa000000"));
    }

    private int coinCount = 40;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
            refreshTask = new RedPacketRefreshTask(this);
            timer.schedule(refreshTask, 0, 10);
        } else {
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
        }
    }

    public void setOnRunFinishState(RedPacketFinishListener mStartRunFinishListener) {
        this.finishListener = mStartRunFinishListener;
    }

}
