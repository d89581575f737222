/*
 * Draws a 3×3 gesture grid and records the cells a finger passes through. Touch events feed
 * hitCell and addCell, which keep the ordered pattern list and the selected grid in step. onDraw
 * redraws both, plus a trailing line to the finger while drawing. The listener hears
 * onPatternStart at the first cell and gets a copy of the pattern on release. setDisplayMode and
 * clearPattern let the owner show the result and reset.
 */
package com.sylezo.ljyh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylezo.ljyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：手指依次划过的点连成图案，松开后交给监听者；图案可显示为正确（绿）或错误（红）
 */
public class LockPatternView extends View {

	/** 九宫格中的一个点，每个位置只有一个实例 */
	public static final class Cell {
		/**
		 * Cells are shared instances, so equal positions are the same object; of throws for a row
		 * or column outside 0-2.
		 */
		private static final Cell[][] cells = new Cell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					cells[i][j] = new Cell(i, j);
				}
			}
		}
		public final int row;
		public final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return cells[row][column];
		}
	}

	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternDetected(List<Cell> pattern);
	}

	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * Mirrors the pattern list so hitCell can skip cells already used; each cell appears in a
	 * pattern at most once.
	 */
	private final boolean[][] selected = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	private OnPatternListener listener;
	private boolean drawing;
	private float touchX, touchY;
	private final int lineColor, circleNormal, circleGreen, circleRed;
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path linePath = new Path();

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
		lineColor = array.getColor(R.styleable.LockPatternView_line, 0xff43a047);
		circleNormal = array.getColor(R.styleable.LockPatternView_circleNormal, 0xff9e9e9e);
		circleGreen = array.getColor(R.styleable.LockPatternView_circleGreen, 0xff43a047);
		circleRed = array.getColor(R.styleable.LockPatternView_circleRed, 0xffe53935);
		array.recycle();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		selected[0] = new boolean[3];
		selected[1] = new boolean[3];
		selected[2] = new boolean[3];
		// Resetting to Correct means a drawing started after a wrong result shows in the normal
		// colours.
		displayMode = DisplayMode.Correct;
		drawing = false;
		invalidate();
	}

	private float cellSize() {
		// The grid is the largest square that fits inside the padding, centred along the longer
		// side: a 900×1200 view without padding gives 300px cells with the first centre at (150,
		// 300).
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - 3 * cellSize()) / 2
				+ (column + 0.5f) * cellSize();
	}

	private float centerY(int row) {
		return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - 3 * cellSize()) / 2
				+ (row + 0.5f) * cellSize();
	}

	/** 手指落在某个未选中的点的圆内时返回该点 */
	private Cell hitCell(float x, float y) {
		// The hit radius equals the radius of the drawn ring, 90px for 300px cells.
		float radius = cellSize() * 0.3f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - centerX(j), dy = y - centerY(i);
				if (!selected[i][j] && dx * dx + dy * dy <= radius * radius) {
					return Cell.of(i, j);
				}
			}
		}
		return null;
	}

	private void addCell(Cell cell) {
		if (!pattern.isEmpty()) {
			// 跨过中间点时，中间点也算划过
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row, dColumn = cell.column - last.column;
			// Both steps even means a middle cell exists: (0,0) to (0,2) adds (0,1), and (0,0) to
			// (2,2) adds (1,1). Java's % gives 0 for -2, so reverse moves work the same way.
			if (dRow % 2 == 0 && dColumn % 2 == 0 && !selected[last.row + dRow / 2][last.column + dColumn / 2]) {
				selected[last.row + dRow / 2][last.column + dColumn / 2] = true;
				pattern.add(Cell.of(last.row + dRow / 2, last.column + dColumn / 2));
			}
		}
		selected[cell.row][cell.column] = true;
		pattern.add(cell);
		// Only the very first cell triggers onPatternStart; no middle cell can come before it,
		// because the list is still empty then.
		if (pattern.size() == 1 && listener != null) {
			listener.onPatternStart();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// Returning false leaves a disabled view's touches unconsumed.
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				drawing = true;
				// 落下的位置也可能就在一个点上，接着按移动处理
			case MotionEvent.ACTION_MOVE:
				// drawing is true here for a down event, and for moves only until release or
				// cancel.
				Cell cell = drawing ? hitCell(touchX, touchY) : null;
				if (cell != null) {
					addCell(cell);
				}
				break;
			case MotionEvent.ACTION_UP:
				drawing = false;
				if (!pattern.isEmpty() && listener != null) {
					// A copy is handed over, so the listener keeps its list even after
					// clearPattern or the next touch empties this one.
					listener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				clearPattern();
				break;
		}
		// Redrawing on every event keeps the trailing line under the finger.
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = cellSize();
		int selectedColor = displayMode == DisplayMode.Wrong ? circleRed : circleGreen;
		if (!pattern.isEmpty()) {
			linePath.rewind();
			linePath.moveTo(centerX(pattern.get(0).column), centerY(pattern.get(0).row));
			for (Cell c : pattern) {
				linePath.lineTo(centerX(c.column), centerY(c.row));
			}
			if (drawing) {
				// After release drawing is false, so the line ends at the last cell.
				linePath.lineTo(touchX, touchY);
			}
			linePaint.setColor(displayMode == DisplayMode.Wrong ? circleRed : lineColor);
			linePaint.setStrokeWidth(cell * 0.05f);
			canvas.drawPath(linePath, linePaint);
		}
		circlePaint.setStrokeWidth(cell * 0.02f);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				circlePaint.setColor(selected[i][j] ? selectedColor : circleNormal);
				circlePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(centerX(j), centerY(i), cell * 0.3f, circlePaint);
				if (selected[i][j]) {
					circlePaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(centerX(j), centerY(i), cell * 0.1f, circlePaint);
				}
			}
		}
	}
}
