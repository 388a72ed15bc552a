/*
 * Draws a circular progress indicator sized to the smaller view side: a full grey ring, a blue arc
 * for the stored progress and, optionally, a percentage label. setProgress clamps the value and
 * posts a redraw, and onDraw reads the current fields on every frame.
 */
package com.ralvevan.ledmoblie.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress of NewProgressBar: a grey ring with the done part (progress of 100) drawn over it
 * from the top, clockwise, and the percentage in the middle unless text display is off.
 */
public class RoundProgressBar extends View {
	private static final int MAX = 100;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int progress = 0;
	private boolean textIsDisplayable = true;
	private int roundColor = Color.LTGRAY;
	private int progressColor = Color.rgb(0x33, 0x99, 0xFF);

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * May be called from any thread; values are kept within 0..100.
	 */
	public synchronized void setProgress(int progress) {
		// Clamps the value, for example 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(MAX, progress));
		postInvalidate();
	}

	public void setTextIsDisplayable(boolean displayable) {
		this.textIsDisplayable = displayable;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		// The stroke is a tenth of the side, and the radius is pulled in by half a stroke so the
		// ring stays inside the view. For a 200 by 100 view, size 100 gives a stroke of 10 and a
		// radius of 45.
		float stroke = size / 10;
		float radius = size / 2 - stroke / 2;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The one Paint is shared between ring and text, so its style is reset to STROKE here
		// after a text pass left it on FILL.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setColor(progressColor);
		// Starts at -90 degrees, which is 12 o'clock; a progress of 25 sweeps 360 * 25 / 100 = 90
		// degrees.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
		if (textIsDisplayable) {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			paint.setTextSize(size / 5);
			paint.setTextAlign(Paint.Align.CENTER);
			// Moving the baseline by half of descent plus ascent centres the glyphs vertically on
			// cy.
			canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}
}
