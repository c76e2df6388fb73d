package com.garreria.pizuoye.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop frame over the picture and lets the user drag its edges, which stay inside the
 * picture's rectangle. The frame is kept in CropEdge.
 */
public class CropOverlayView extends View {
	private final Paint borderPaint = new Paint();
	private final Paint guidelinePaint = new Paint();
	private final Paint surroundingPaint = new Paint();
	private final float touchRadius;
	private final float minSize;
	private Rect bitmapRect = new Rect();
	/** 0: no guidelines, 1: while an edge is dragged, 2: always. */
	private int guidelines;
	private boolean fixAspectRatio;
	private int aspectRatioX = 1;
	private int aspectRatioY = 1;
	private final boolean[] dragged = new boolean[4];
	private boolean dragging;

	public CropOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		touchRadius = 24 * density;
		minSize = 40 * density;
		borderPaint.setColor(0xAAFFFFFF);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3 * density);
		guidelinePaint.setColor(0xAAFFFFFF);
		guidelinePaint.setStrokeWidth(1);
		surroundingPaint.setColor(0xB0000000);
	}

	public final void setAttributes(int guidelines, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
		this.guidelines = guidelines;
		this.fixAspectRatio = fixAspectRatio;
		this.aspectRatioX = aspectRatioX;
		this.aspectRatioY = aspectRatioY;
	}

	/**
	 * CropImageView hands the rectangle over on every measure; the frame is put back only when it
	 * changed, so a frame being dragged is kept.
	 */
	public final void setBitmapRect(Rect bitmapRect) {
		if (!bitmapRect.equals(this.bitmapRect)) {
			this.bitmapRect = bitmapRect;
			reset();
		}
	}

	/**
	 * Puts the frame back at the picture less a tenth on each side; with a fixed aspect ratio, the
	 * largest frame of that ratio centred in that area.
	 */
	public final void reset() {
		float insetX = bitmapRect.width() * 0.1F;
		float insetY = bitmapRect.height() * 0.1F;
		float left = bitmapRect.left + insetX;
		float top = bitmapRect.top + insetY;
		float right = bitmapRect.right - insetX;
		float bottom = bitmapRect.bottom - insetY;
		if (fixAspectRatio) {
			float width = Math.min(right - left, (bottom - top) * aspectRatioX / aspectRatioY);
			float height = width * aspectRatioY / aspectRatioX;
			left = bitmapRect.exactCenterX() - width / 2;
			right = left + width;
			top = bitmapRect.exactCenterY() - height / 2;
			bottom = top + height;
		}
		CropEdge.LEFT.setCoordinate(left);
		CropEdge.TOP.setCoordinate(top);
		CropEdge.RIGHT.setCoordinate(right);
		CropEdge.BOTTOM.setCoordinate(bottom);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = CropEdge.LEFT.getCoordinate();
		float top = CropEdge.TOP.getCoordinate();
		float right = CropEdge.RIGHT.getCoordinate();
		float bottom = CropEdge.BOTTOM.getCoordinate();
		// The picture outside the frame is darkened.
		canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, top, surroundingPaint);
		canvas.drawRect(bitmapRect.left, bottom, bitmapRect.right, bitmapRect.bottom, surroundingPaint);
		canvas.drawRect(bitmapRect.left, top, left, bottom, surroundingPaint);
		canvas.drawRect(right, top, bitmapRect.right, bottom, surroundingPaint);
		if (guidelines == 2 || (guidelines == 1 && dragging)) {
			// Two lines each way split the frame in thirds.
			float thirdWidth = CropEdge.getWidth() / 3;
			float thirdHeight = CropEdge.getHeight() / 3;
			for (int i = 1; i < 3; i++) {
				canvas.drawLine(left + thirdWidth * i, top, left + thirdWidth * i, bottom, guidelinePaint);
				canvas.drawLine(left, top + thirdHeight * i, right, top + thirdHeight * i, guidelinePaint);
			}
		}
		canvas.drawRect(left, top, right, bottom, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// An edge is taken when the touch is near it and along its length.
			boolean withinHeight = y > CropEdge.TOP.getCoordinate() - touchRadius && y < CropEdge.BOTTOM.getCoordinate() + touchRadius;
			boolean withinWidth = x > CropEdge.LEFT.getCoordinate() - touchRadius && x < CropEdge.RIGHT.getCoordinate() + touchRadius;
			dragged[0] = withinHeight && Math.abs(x - CropEdge.LEFT.getCoordinate()) < touchRadius;
			dragged[1] = withinWidth && Math.abs(y - CropEdge.TOP.getCoordinate()) < touchRadius;
			dragged[2] = withinHeight && Math.abs(x - CropEdge.RIGHT.getCoordinate()) < touchRadius;
			dragged[3] = withinWidth && Math.abs(y - CropEdge.BOTTOM.getCoordinate()) < touchRadius;
			dragging = dragged[0] || dragged[1] || dragged[2] || dragged[3];
			invalidate();
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				moveEdges(x, y);
				invalidate();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			invalidate();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Moves the dragged edges to the touch, keeping the frame at least minSize wide and high and
	 * inside the picture. With a fixed aspect ratio the right or bottom edge follows, and a move
	 * that would push it out of the picture is dropped.
	 */
	private void moveEdges(float x, float y) {
		float[] old = { CropEdge.LEFT.getCoordinate(), CropEdge.TOP.getCoordinate(), CropEdge.RIGHT.getCoordinate(), CropEdge.BOTTOM.getCoordinate() };
		if (dragged[0]) {
			CropEdge.LEFT.setCoordinate(Math.max(bitmapRect.left, Math.min(x, CropEdge.RIGHT.getCoordinate() - minSize)));
		}
		if (dragged[2]) {
			CropEdge.RIGHT.setCoordinate(Math.min(bitmapRect.right, Math.max(x, CropEdge.LEFT.getCoordinate() + minSize)));
		}
		if (dragged[1]) {
			CropEdge.TOP.setCoordinate(Math.max(bitmapRect.top, Math.min(y, CropEdge.BOTTOM.getCoordinate() - minSize)));
		}
		if (dragged[3]) {
			CropEdge.BOTTOM.setCoordinate(Math.min(bitmapRect.bottom, Math.max(y, CropEdge.TOP.getCoordinate() + minSize)));
		}
		if (fixAspectRatio) {
			if (dragged[0] || dragged[2]) {
				CropEdge.BOTTOM.setCoordinate(CropEdge.TOP.getCoordinate() + CropEdge.getWidth() * aspectRatioY / aspectRatioX);
			} else {
				CropEdge.RIGHT.setCoordinate(CropEdge.LEFT.getCoordinate() + CropEdge.getHeight() * aspectRatioX / aspectRatioY);
			}
			if (CropEdge.RIGHT.getCoordinate() > bitmapRect.right || CropEdge.BOTTOM.getCoordinate() > bitmapRect.bottom) {
				CropEdge.LEFT.setCoordinate(old[0]);
				CropEdge.TOP.setCoordinate(old[1]);
				CropEdge.RIGHT.setCoordinate(old[2]);
				CropEdge.BOTTOM.setCoordinate(old[3]);
			}
		}
	}
}
