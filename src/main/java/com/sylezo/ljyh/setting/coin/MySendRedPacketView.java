/*
 * Plays a four-stage red-packet animation on a translucent overlay: a glowing ring with a logo, an
 * open packet with coins and stars converging on it, a closed packet, then the packet shrinking as
 * it flies to the upper right. onSizeChanged builds the geometry, bitmaps and sprites. Gaining
 * window focus schedules a SendRedPacketRefreshTask every 10 ms; its message lets frameHandler
 * lower progress by stepSize and, once it runs out, switch phase, clear the visibility flags and
 * set the new phase's flag. onDraw paints whichever flag is set from the shared progress value.
 * After the last phase the listener gets onFinish(true) and the task is cancelled.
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

public class MySendRedPacketView extends View {
	/**
	 * SRC_IN keeps the glow only where the offscreen layer already holds the teal disc.
	 */
	private PorterDuffXfermode srcInXfermode;
	/**
	 * Value progress restarts from at each phase, and the divisor that turns progress into a 0..1
	 * size factor for the flying packet.
	 */
	int phaseLength;
	int width;
	int height;
	/**
	 * Width of the band jitter scatters sprites over, computed as width*4/7 in int arithmetic.
	 */
	private float spread;
	private Paint paint;
	private Rect srcRect;
	private RectF dstRect;
	private Rect openSrcRect;
	private RectF openDstRect;
	private Rect spriteSrcRect;
	private RectF spriteDstRect;
	private Rect starSrcRect;
	private RectF starDstRect;
	private Rect glowSrcRect;
	private RectF glowDstRect;
	private RectF tempRect;
	private RectF logoDstRect;
	private CoinSprite packetSprite;
	private CoinSprite glowSprite;
	private ArrayList<CoinSprite> coinSprites;
	private ArrayList<CoinSprite> starSprites;
	private Random random;
	private Timer timer;
	private Bitmap bankLogoBitmap;
	private Bitmap bigCoinBitmap;
	private Bitmap openPacketBitmap;

	/**
	 * Counts down by stepSize each tick; drawing reads it as what remains of the current phase,
	 * reaching zero or just below at its end.
	 */
	int progress = 0;
	/**
	 * The handler sets at most one of these four flags per phase; ringVisible starts true because
	 * the first phase shows the ring.
	 */
	boolean flyingPacketVisible = false;
	boolean closePacketVisible = false;
	boolean openPacketVisible = false;
	boolean ringVisible = true;
	private boolean running = false;
	/**
	 * Current timer task, replaced on each focus gain and cancelled on focus loss or when the
	 * animation ends.
	 */
	SendRedPacketRefreshTask frameTask;
	RunFinishListener onRunFinishState;
	private Bitmap tongbiBitmap;
	private Bitmap yingbiCoinBitmap;
	private Bitmap starBitmap;
	private Bitmap guangCoinBitmap;
	private Bitmap closePacketBitmap;
	private Bitmap jingbiBitmap;
	/**
	 * randomRange and baseOffset feed offsetUp; centerOffset becomes the packet's posY, where the
	 * flying packet ends.
	 */
	private float randomRange = 40;
	private float baseOffset = 140;
	private float centerOffset = 100;
	/**
	 * Amount progress drops per tick; each phase sets its own.
	 */
	int stepSize = 2;
	private int coinCount = 40;
	private int starCount = 5;
	/**
	 * Shared by drawCoinRing; after the circles it still holds 0.3*width, which positions the
	 * logo.
	 */
	private float radius;

	/**
	 * Built with no Looper argument during construction, so messages are handled on the thread
	 * that created the view; the timer thread only posts, and all phase changes happen here, on
	 * the same thread as onDraw.
	 */
	Handler frameHandler = new Handler() {

		// Phases run 3 (ring), 2 (open packet with coins), 1 (closed packet), 0 (flying packet),
		// then -1 ends; the counter is not reset by focus changes or re-layouts.
		int phase = 3;

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			// Example: width 1080 gives the first phase phaseLength 135; with step 2 progress
			// reaches -1 after 68 ticks, and the 69th tick switches phase.
			if (progress > 0) {
				progress -= stepSize;
			} else {

				// 阶段控制
				if (--phase == -1) {
					// Reached only after the flying packet, since drawFlyingPacket needs
					// packetSprite through phase 0.
					releasePacket();
					if (onRunFinishState != null) {
						onRunFinishState.onFinish(true);
					}
				}

				// Clearing every flag first means nothing is drawn at -1, and each release below
				// runs once no flag still shows the sprites it frees.
				resetPhases();

				switch (phase) {
				case 3:
					stepSize = 2;
					phaseLength = width / 8;
					ringVisible = true;
					break;
				case 2:
					// The glow is read only by drawCoinRing, whose flag is now off.
					releaseGlow();
					stepSize = 2;
					phaseLength = width / 8;
					openPacketVisible = true;
					break;
				case 1:
					// Coins and stars are read only by drawOpenPacket, whose flag is now off.
					releaseCoins();
					// Step 60 holds the closed packet briefly: width 1080 gives 540, reaching 0
					// after 9 ticks, so the switch comes on the 10th.
					stepSize = 60;
					phaseLength = width / 2;
					closePacketVisible = true;
					break;
				case 0:
					// Width 1080: 540 in steps of 5 takes 108 ticks, carrying the packet from the
					// centre to the right edge.
					stepSize = 5;
					phaseLength = width / 2;
					flyingPacketVisible = true;
					break;
				}

				// At -1 no case matches, so progress restarts from phase 0's length.
				progress = phaseLength;
			}

			// Redraw while a phase runs; at -1 stop the timer task instead.
			if (phase != -1) {
				invalidate();
			} else {
				// 动画结束
				if (frameTask != null) {
					frameTask.cancel();
					frameTask = null;
				}
			}

		}

	};
	private float acceleration = 0.02f;
	private float currentY;
	private int midpoint = 0;

	public MySendRedPacketView(Context context) {
		super(context);
	}

	public MySendRedPacketView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public MySendRedPacketView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Uniform in [centre - spread/2, centre + spread/2). Width 700 gives spread 400, so
	 * centre 350 yields 150..549. spread must be at least 1 or nextInt throws.
	 */
	float jitter(float centre) {
		return random.nextInt((int) this.spread) + centre - this.spread
				/ 2;
	}

	/**
	 * type 0 gives t²·speed, 1 to 9 give √t·speed, and anything else gives 0. t is the
	 * remaining progress, so the offset reaches zero at the end of the step.
	 */
	final float calcMotion(float time, int type, float speed) {
		float result = 0;
		if (type == 0) {
			result = speed * time * time;
		} else if (type < 10) {
			result = (float) Math.sqrt(time) * speed;
		}
		return result;
	}

	/**
	 * Called before every phase switch so at most one draw branch in onDraw runs.
	 */
	final void resetPhases() {
		flyingPacketVisible = false;
		closePacketVisible = false;
		openPacketVisible = false;
		ringVisible = false;
	}

	/**
	 * 初始化尺寸相关参数
	 */
	private void initLayout(int w, int h) {
		// Order matters: width, height, spread and random must be set before initSprites, because
		// each CoinSprite constructor calls jitter, offsetUp and the random helpers; loadBitmaps
		// must fill the cache before sprites take their bitmaps.
		this.width = w;
		this.height = h;
		spread = width * 4 / 7;
		random = new Random();
		coinSprites = new ArrayList<CoinSprite>();
		// The timer survives re-layouts; only the first call creates it, and onWindowFocusChanged
		// schedules on it.
		if (timer == null)
			timer = new Timer();
		srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		// Restarts progress for the first phase, but the handler's phase counter is left as it is.
		phaseLength = width / 8;
		progress = phaseLength;
		starSprites = new ArrayList<CoinSprite>();
		// The flying packet switches from its straight segment to its curve at progress width/4.
		midpoint = width / 4;
		loadBitmaps();
		initPaint();
		initRects();
		initSprites();
	}

	/**
	 * Draws discs of radius 0.36, 0.33 and 0.30 of the width, clips a glow to the inner disc
	 * through an offscreen layer, then draws the logo on top.
	 */
	private void drawCoinRing(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#88ffffff"));
		radius = (float) (0.36 * width);
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		paint.setColor(Color.parseColor("#ffffff"));
		radius = (float) (0.33 * width);
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		paint.setColor(Color.parseColor("#13D7B0"));
		radius = (float) (0.3 * width);
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		// The layer gets a second copy of the inner disc as destination, so SRC_IN paints the glow
		// only inside it; restoreToCount composites the layer back.
		int count = canvas.saveLayer(0, 0, width, height, paint,
				Canvas.ALL_SAVE_FLAG);
		paint.setColor(Color.parseColor("#13D7B0"));
		radius = (float) (0.3 * width);
		canvas.drawCircle(width / 2, height / 2, radius, paint);

		glowSrcRect.top = 0;
		glowSrcRect.left = 0;
		glowSrcRect.right = glowSprite.getBitmap().getWidth();
		glowSrcRect.bottom = glowSprite.getBitmap().getHeight();

		// Glow box is 2/5 of the bitmap, centred at x width/2 and y height/2 + height/5 -
		// progress, so it slides down as progress falls; at 1080x1920 its centre moves from 1209
		// to 1344, across the disc's lower edge at 1284.
		glowDstRect.top = height / 2 + height / 5.0f - (float) progress
				- glowSprite.getBitmap().getHeight() / 5;
		glowDstRect.left = width / 2 - glowSprite.getBitmap().getWidth() / 5;
		glowDstRect.right = width / 2 + glowSprite.getBitmap().getWidth() / 5;
		glowDstRect.bottom = height / 2 + height / 5.0f - (float) progress
				+ glowSprite.getBitmap().getHeight() / 5;
		paint.setXfermode(srcInXfermode);
		canvas.drawBitmap(glowSprite.getBitmap(), glowSrcRect, glowDstRect,
				paint);
		// Cleared so later draws with the shared paint are not composited with SRC_IN.
		paint.setXfermode(null);
		canvas.restoreToCount(count);

		// Logo is centred radius/4 above the middle; width 1080 gives radius 324, so 81 px up.
		logoDstRect.top = height / 2
				- radius
				/ 4
				- MainApplication.bitmapCache.get("bankLogoBitmap").getWidth()
				/ 5;
		logoDstRect.left = width / 2
				- MainApplication.bitmapCache.get("bankLogoBitmap").getHeight()
				/ 5;
		logoDstRect.right = width
				/ 2
				+ MainApplication.bitmapCache.get("bankLogoBitmap").getHeight()
				/ 5;
		logoDstRect.bottom = height / 2
				- radius
				/ 4
				+ MainApplication.bitmapCache.get("bankLogoBitmap").getWidth()
				/ 5;

		canvas.drawBitmap(MainApplication.bitmapCache.get("bankLogoBitmap"),
				null, logoDstRect, paint);

	}

	/**
	 * Gives base - 140 minus 0..39. Sprites use it for posY: height 1920 gives 781..820.
	 */
	float offsetUp(float base) {
		return base - baseOffset - random.nextInt((int) randomRange);
	}

	/**
	 * Vertical star offset of (type - 5)/3 of progress, truncated: at progress 30, type 8 gives 30
	 * (down), type 2 gives -30 (up), type 5 gives 0; it shrinks to 0 with progress.
	 */
	private int scaleStep(int progress, int type) {
		return (int) ((type - 5) / 3f * progress);
	}

	/**
	 * Must run only after flyingPacketVisible is off, since drawFlyingPacket dereferences
	 * packetSprite.
	 */
	final void releasePacket() {
		packetSprite = null;
		System.gc();
	}

	/**
	 * Progress falls from width/2 to 0: x centre is width - progress, so centre to right edge, and
	 * half-size is progress/phaseLength of a quarter bitmap, shrinking from the closed packet's
	 * size to nothing.
	 */
	private void drawFlyingPacket(Canvas canvas) {
		// 红包纵坐标：先加速下落，过中点后按直线移向中心
		if (progress < midpoint) {
			currentY = packetSprite.getPosY() + acceleration * progress
					* progress;
		} else {
			currentY = (height / 2 - (packetSprite.getPosY() + acceleration
					* midpoint * midpoint))
					/ (width / 2 - midpoint)
					* (progress - midpoint)
					+ packetSprite.getPosY() + acceleration * midpoint
					* midpoint;
		}

		srcRect.top = 0;
		srcRect.left = 0;
		srcRect.right = packetSprite.getBitmap().getWidth();
		srcRect.bottom = packetSprite.getBitmap().getHeight();

		dstRect.top = currentY - (float) (progress) / phaseLength
				* packetSprite.getBitmap().getHeight() / 4;
		dstRect.left = width - progress - (float) progress / phaseLength
				* packetSprite.getBitmap().getWidth() / 4;
		dstRect.right = width - progress + (float) progress / phaseLength
				* packetSprite.getBitmap().getWidth() / 4;
		dstRect.bottom = currentY + (float) progress / phaseLength
				* packetSprite.getBitmap().getHeight() / 4;

		canvas.drawBitmap(packetSprite.getBitmap(), srcRect, dstRect, paint);
	}

	/**
	 * Runs as phase 1 starts, after openPacketVisible is cleared; drawOpenPacket dereferences both
	 * lists.
	 */
	final void releaseCoins() {
		coinSprites = null;
		starSprites = null;
		System.gc();
	}

	/**
	 * Open packet drawn at half size, centred and raised 65 px.
	 */
	private void drawOpenPacket(Canvas canvas) {
		openSrcRect.top = 0;
		openSrcRect.left = 0;
		openSrcRect.right = MainApplication.bitmapCache.get("openPacketBitmap")
				.getWidth();
		openSrcRect.bottom = MainApplication.bitmapCache.get("openPacketBitmap")
				.getHeight();

		openDstRect.top = this.height
				/ 2
				- MainApplication.bitmapCache.get("openPacketBitmap")
						.getHeight() / 4 - 65;
		openDstRect.left = this.width
				/ 2
				- MainApplication.bitmapCache.get("openPacketBitmap").getWidth()
				/ 4;
		openDstRect.right = this.width
				/ 2
				+ MainApplication.bitmapCache.get("openPacketBitmap").getWidth()
				/ 4;
		openDstRect.bottom = this.height
				/ 2
				+ MainApplication.bitmapCache.get("openPacketBitmap")
						.getHeight() / 4 - 65;
		canvas.drawBitmap(MainApplication.bitmapCache.get("openPacketBitmap"),
				openSrcRect, openDstRect, paint);

		// Each coin's half-size is its bitmap size divided by frames (4..6), so frames 4 draws it
		// at half size. It is lifted by getMotion(progress) and pushed sideways by progress*scale,
		// so it converges on (posX, posY) as progress reaches 0; type 3, speed 20, progress 100
		// lifts it 200 px.
		for (int i = 0; i < coinSprites.size(); i++) {
			CoinSprite coin = coinSprites.get(i);
			float f = coin.getFrames();
			float sc = coin.getScale();
			float dy = coin.getMotion(progress);

			spriteSrcRect.top = 0;
			spriteSrcRect.left = 0;
			spriteSrcRect.right = coin.getBitmap().getWidth();
			spriteSrcRect.bottom = coin.getBitmap().getHeight();

			spriteDstRect.top = coin.getPosY() - dy
					- coin.getBitmap().getHeight() / f;

			// Coins left of centre are pushed further left and the rest further right, so they fan
			// out from the middle.
			if (coin.getPosX() < this.width / 2) {
				spriteDstRect.left = coin.getPosX() - progress * sc
						- coin.getBitmap().getWidth() / f;
				spriteDstRect.right = coin.getPosX() - sc * progress
						+ coin.getBitmap().getWidth() / f;
			} else {
				spriteDstRect.left = coin.getPosX() + progress * sc
						- coin.getBitmap().getWidth() / f;
				spriteDstRect.right = coin.getPosX() + sc * progress
						+ coin.getBitmap().getWidth() / f;
			}

			spriteDstRect.bottom = coin.getPosY() - dy
					+ coin.getBitmap().getHeight() / f;

			canvas.drawBitmap(coin.getBitmap(), spriteSrcRect, spriteDstRect,
					paint);
		}

		// Stars skip the phase's first frame, when progress still equals phaseLength.
		if (progress < phaseLength) {
			for (int j = 0; j < starSprites.size(); j++) {
				CoinSprite star = starSprites.get(j);
				int offsetY = scaleStep(progress, star.getType());

				starSrcRect.top = 0;
				starSrcRect.left = 0;
				starSrcRect.right = star.getBitmap().getWidth();
				starSrcRect.bottom = star.getBitmap().getHeight();

				// Star frames is 2, so each is drawn at half bitmap size; it moves sideways by
				// progress at full rate and vertically by scaleStep.
				starDstRect.top = star.getPosY() + offsetY
						- star.getBitmap().getHeight() / (star.getFrames() * 2);

				if (star.getPosX() < this.width / 2) {
					starDstRect.left = star.getPosX() - progress
							- star.getBitmap().getWidth()
							/ (star.getFrames() * 2);
					starDstRect.right = star.getPosX() - progress
							+ star.getBitmap().getWidth() / (star.getFrames() * 2);
				} else {
					starDstRect.left = star.getPosX() + progress
							- star.getBitmap().getWidth()
							/ (star.getFrames() * 2);
					starDstRect.right = star.getPosX() + progress
							+ star.getBitmap().getWidth() / (star.getFrames() * 2);
				}

				starDstRect.bottom = star.getPosY() + offsetY
						+ star.getBitmap().getHeight() / (star.getFrames() * 2);

				canvas.drawBitmap(star.getBitmap(), starSrcRect, starDstRect,
						paint);
			}
		}

	}

	/**
	 * Runs as phase 2 starts, after ringVisible is cleared; drawCoinRing dereferences glowSprite.
	 */
	final void releaseGlow() {
		glowSprite = null;
		System.gc();
	}

	/**
	 * Decodes each image only when the shared MainApplication.bitmapCache lacks its key, so later
	 * layouts reuse the cached copy; draw code reads the cache by these exact keys, and the
	 * instance fields are set only on the call that decodes.
	 */
	private void loadBitmaps() {
		if (!MainApplication.bitmapCache.containsKey("bigCoinBitmap")) {
			bigCoinBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.wajing_beijing, null);
			MainApplication.bitmapCache.put("bigCoinBitmap", bigCoinBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("jingbiBitmap")) {
			jingbiBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.jinbi, null);
			MainApplication.bitmapCache.put("jingbiBitmap", jingbiBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("yingbiCoinBitmap")) {
			yingbiCoinBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.yingbi, null);
			MainApplication.bitmapCache.put("yingbiCoinBitmap", yingbiCoinBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("tongbiBitmap")) {
			tongbiBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.tongbi, null);
			MainApplication.bitmapCache.put("tongbiBitmap", tongbiBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("closePacket")) {
			closePacketBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.dairy_bg_pf_02, null);
			MainApplication.bitmapCache.put("closePacket", closePacketBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("openPacketBitmap")) {
			openPacketBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.dairy_bg_pf_01, null);
			MainApplication.bitmapCache.put("openPacketBitmap", openPacketBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("guangCoinBitmap")) {
			guangCoinBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.guang, null);
			MainApplication.bitmapCache.put("guangCoinBitmap", guangCoinBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("bankLogoBitmap")) {
			bankLogoBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bank_logo, null);
			MainApplication.bitmapCache.put("bankLogoBitmap", bankLogoBitmap);
		}

		if (!MainApplication.bitmapCache.containsKey("starBitmap")) {
			starBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.star, null);
			MainApplication.bitmapCache.put("starBitmap", starBitmap);
		}

	}

	/**
	 * One paint is shared by every draw call: anti-aliasing on, bitmap filtering off.
	 */
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(false);
	}

	/**
	 * Rects are allocated once and refilled each frame, so drawing reuses them rather than
	 * allocating.
	 */
	private void initRects() {
		srcRect = new Rect();
		dstRect = new RectF();
		openSrcRect = new Rect();
		openDstRect = new RectF();
		spriteSrcRect = new Rect();
		spriteDstRect = new RectF();
		glowSrcRect = new Rect();
		glowDstRect = new RectF();
		tempRect = new RectF();
		logoDstRect = new RectF();
		starSrcRect = new Rect();
		starDstRect = new RectF();
	}

	/**
	 * The packet's random position is overwritten with x at the right edge and y at centerOffset,
	 * where drawFlyingPacket ends.
	 */
	private void initSprites() {
		this.packetSprite = new CoinSprite(this);
		packetSprite.setBitmap(MainApplication.bitmapCache.get("closePacket"));
		packetSprite.setPosX(width);
		packetSprite.setPosY(centerOffset);

		for (int i = 0; i < coinCount; i++) {
			CoinSprite coin = new CoinSprite(this);
			coin.setBitmap(randomCoinBitmap());
			coinSprites.add(coin);
		}

		// Only the glow's bitmap is read when drawing; its position is recomputed from progress.
		glowSprite = new CoinSprite(this);
		glowSprite.setBitmap(MainApplication.bitmapCache.get("guangCoinBitmap"));

		for (int k = 0; k < starCount; k++) {
			CoinSprite star = new CoinSprite(this);
			star.setBitmap(MainApplication.bitmapCache.get("starBitmap"));
			// Fixes each star's draw size at half its bitmap.
			star.setFrames(2);
			starSprites.add(star);
		}
	}

	final float randomScale() {
		return (random.nextInt(8) + 1) / 4;
	}

	/**
	 * Type 0 (one in ten) gets quadratic motion in calcMotion; types 1..9 get square-root motion.
	 */
	final int randomCoinType() {
		return random.nextInt(10);
	}

	/**
	 * Speed for types 1..9: 1..50.
	 */
	final float randomSpeed() {
		return (float) (random.nextInt(50) + 1);
	}

	/**
	 * Speed for type 0: 0.1..0.5, smaller because it multiplies t².
	 */
	final float randomRatio() {
		return (random.nextInt(5) + 1) / 10f;
	}

	/**
	 * 4..6, used as the divisor of a coin's bitmap size.
	 */
	final int randomDuration() {
		return random.nextInt(3) + 4;
	}

	/**
	 * Cases 0..2 give the big coin, so half the coins use it; the other three images get one sixth
	 * each.
	 */
	private Bitmap randomCoinBitmap() {
		Bitmap res = null;
		switch (random.nextInt(6)) {
		case 0:
			res = MainApplication.bitmapCache.get("bigCoinBitmap");
			break;

		case 1:
			res = MainApplication.bitmapCache.get("bigCoinBitmap");
			break;

		case 2:
			res = MainApplication.bitmapCache.get("bigCoinBitmap");
			break;

		case 3:
			res = MainApplication.bitmapCache.get("jingbiBitmap");
			break;

		case 4:
			res = MainApplication.bitmapCache.get("yingbiCoinBitmap");
			break;

		case 5:
			res = MainApplication.bitmapCache.get("tongbiBitmap");
			break;
		}
		return res;
	}

	public RunFinishListener getOnRunFinishState() {
		return onRunFinishState;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The handler sets at most one flag per phase, so at most one of these branches runs per
		// frame.
		if (flyingPacketVisible) {
			drawFlyingPacket(canvas);
		}

		if (closePacketVisible) {
			// 合上的红包停在中央，大小为位图的一半，即飞走一步开始的位置
			Bitmap closePacket = MainApplication.bitmapCache.get("closePacket");
			srcRect.set(0, 0, closePacket.getWidth(), closePacket.getHeight());
			dstRect.set(width / 2 - closePacket.getWidth() / 4f, height / 2 - closePacket.getHeight() / 4f,
					width / 2 + closePacket.getWidth() / 4f, height / 2 + closePacket.getHeight() / 4f);
			canvas.drawBitmap(MainApplication.bitmapCache.get("closePacket"),
					srcRect, dstRect, paint);
		}

		if (openPacketVisible) {
			drawOpenPacket(canvas);
		}
		if (ringVisible) {
			drawCoinRing(canvas);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/* (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Every size change rebuilds the sprites and restarts progress.
		initLayout(w, h);
		// 半透明
		setBackgroundColor(Color.parseColor("#aa000000"));

	}

	/* (non-Javadoc)
	 * @see android.view.View#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// A cancelled TimerTask cannot be scheduled again, so each focus gain cancels the old one
		// and creates a new one; ticks start at once, then every 10 ms. timer comes from
		// initLayout, so this expects onSizeChanged to have run.
		if (hasWindowFocus) {
			if (this.frameTask != null) {
				frameTask.cancel();
				frameTask = null;
			}
			frameTask = new SendRedPacketRefreshTask(this);
			timer.schedule(frameTask, 0, 10);// 定时刷新UI
		} else {
			// Losing focus stops ticks; phase and progress are kept, so the animation resumes
			// where it stopped.
			if (this.frameTask != null) {
				frameTask.cancel();
				frameTask = null;
			}
		}

	}

	/**
	 * frameHandler calls it with true when phase reaches -1.
	 */
	public void setOnRunFinishState(RunFinishListener onRunFinishState) {
		this.onRunFinishState = onRunFinishState;
	}

}
