/*
 * Draws an EditText as a row of rounded password cells: a border-colored rounded rectangle with a
 * white inset, vertical dividers splitting it into passwordLength cells, and one filled dot
 * centred in each cell per typed character. Border and dot styles come from the PasswordInputView
 * XML attributes, with resource values as defaults. Each setter updates its field, and the
 * matching paint where there is one, then requests a redraw. onTextChanged keeps textLength in
 * step with the text, so onDraw knows how many dots to draw.
 */
package com.sylezo.ljyh.getflow;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.sylezo.ljyh.R;

public class PasswordInputView2 extends EditText {
	
	//字符长度
	private int textLength;
	
	//密码长度
		private int passwordLength;
	
	//密码圆点的画笔
	private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Inset in pixels of the white inner rectangle from the outer one, which leaves a one-pixel
	 * border-colored outline.
	 */
	private final int cellSpan = 1;
	
	private final int cellGap = 1;
	
	//边界的画笔
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	//边界色
	private int borderColor;
	
	//边界大小
	private float borderWidth;
	
	//边界弧度
	private float borderRadius;
	
		//密码色
		private int passwordColor;
		
		//密码大小
		private float passwordWidth;
		
		//密码弧度
		private float passwordRadius;
	
	/**
	 * Loads the resource defaults first, reads each style value from the PasswordInputView
	 * attributes with the matching default as fallback, then applies the values to the two paints.
	 */
	public PasswordInputView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = getResources();
		int defaultBorderColor = resources.getColor(R.color.default_border_color);
		float defaultBorderWidth = resources.getDimension(R.dimen.default_border_width);
		float defaultBorderRadius = resources.getDimension(R.dimen.default_border_radius);
		int defaultPasswrodLength = resources.getInteger(R.integer.default_password_length);
		int defaultPasswordColor = resources.getColor(R.color.default_password_color);
		float defaultPasswordWidth = resources.getDimension(R.dimen.default_password_width);
		float defaultPasswrodRadius = resources.getDimension(R.dimen.default_password_radius);
		
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
		try {
			borderColor = array.getColor(R.styleable.PasswordInputView_border_color, defaultBorderColor);
			borderWidth = array.getDimension(R.styleable.PasswordInputView_border_width, defaultBorderWidth);
			borderRadius = array.getDimension(R.styleable.PasswordInputView_border_radius, defaultBorderRadius);
			
			passwordLength = array.getInt(R.styleable.PasswordInputView_password_length, defaultPasswrodLength);
			passwordColor = array.getColor(R.styleable.PasswordInputView_password_color, defaultPasswordColor);
			passwordWidth = array.getDimension(R.styleable.PasswordInputView_password_width, defaultPasswordWidth);
			passwordRadius = array.getDimension(R.styleable.PasswordInputView_password_radius, defaultPasswrodRadius);
		} finally {
			// Recycled in finally, so the TypedArray is released even if a lookup throws.
			array.recycle();
		}
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(borderColor);
		
		passwordPaint.setStrokeWidth(passwordWidth);
		passwordPaint.setStyle(Paint.Style.FILL);
		passwordPaint.setColor(passwordColor);
	}
	
	public int getBorderColor() {
		return borderColor;
	}
	
	public float getBorderRadius() {
		return borderRadius;
	}
	
	public float getBorderWidth() {
		return borderWidth;
	}
	
	public int getPasswordColor() {
		return passwordColor;
	}
	
	public int getPasswordLength() {
		return passwordLength;
	}
	
	public float getPasswordRadius() {
		return passwordRadius;
	}
	
	public float getPasswordWidth() {
		return passwordWidth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		RectF borderRadf = new RectF(0, 0, width, height);
		borderPaint.setColor(borderColor);
		// borderPaint keeps the default fill style, so this paints the whole area in the border
		// color.
		canvas.drawRoundRect(borderRadf, borderRadius , borderRadius, borderPaint);
		
		RectF rectf = new RectF(borderRadf.left + cellSpan, 
				borderRadf.top + cellSpan, 
				borderRadf.right - cellSpan, 
				borderRadf.bottom - cellSpan);
		// Covering everything but a cellSpan margin in white leaves only a thin border-colored
		// edge.
		borderPaint.setColor(Color.WHITE);
		canvas.drawRoundRect(rectf, borderRadius, borderRadius, borderPaint);
		
		borderPaint.setColor(borderColor);
		// Dividers are one pixel wide whatever borderWidth is.
		borderPaint.setStrokeWidth(1);
		for (int i = 1; i < passwordLength; i ++) {
			// Integer math, and passwordLength must be positive because it divides here: width 600
			// with 6 cells puts dividers at x = 100, 200, 300, 400, 500.
			int borderPaintX = width * i / passwordLength;
			canvas.drawLine(borderPaintX, 0, borderPaintX, height, borderPaint);
		}
		
		float cy = (float)(height/2);
    	// Half a cell width, the offset from a cell's left edge to its centre: 600 / 6 / 2 = 50.
    	float x = (float)(1*width/passwordLength/2);
		for (int i = 0; i < textLength; i++) {
			float passwordPaintX = width * i / passwordLength;
        	// passwordWidth serves as the circle radius; with the numbers above, dots land at x =
        	// 50, 150, 250 and so on, one per typed character.
        	canvas.drawCircle(passwordPaintX+x, cy, passwordWidth, passwordPaint);
		
		}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
			int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Storing the new length and invalidating makes onDraw add or remove dots as the user
		// types.
		textLength = text.toString().length();
		invalidate();
	}
	
	
	
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		borderPaint.setColor(borderColor);
		invalidate();
	}
	
	/**
	 * No paint holds the radius; onDraw reads the field directly.
	 */
	public void setBorderRadius(float borderRadius) {
		this.borderRadius = borderRadius;
		invalidate();
	}
	
	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
		borderPaint.setStrokeWidth(borderWidth);
		invalidate();
	}
	
	public void setPasswordColor(int passwordColor) {
		this.passwordColor = passwordColor;
		passwordPaint.setColor(passwordColor);
		invalidate();
	}

	public void setPasswordLength(int passwordLength) {
		this.passwordLength = passwordLength;
		invalidate();
	}

	public void setPasswordRadius(float passwordRadius) {
		this.passwordRadius = passwordRadius;
		invalidate();
	}
	
	public void setPasswordWidth(float passwordWidth) {
		this.passwordWidth = passwordWidth;
		passwordPaint.setStrokeWidth(passwordWidth);
		invalidate();
	}
}
