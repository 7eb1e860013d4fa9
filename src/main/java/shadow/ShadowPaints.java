/*
 * Holds the paints and the path used to draw a shadow, and derives three color shades from one
 * base color. applyShadowColor can be called again to recolor; it updates only the three shade
 * fields and fillPaint.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

/*
  Paints, path and gradient buffers that share one shadow color.
 */
public final class ShadowPaints {
	public final Paint clearPaint = new Paint();
	public final Paint fillPaint = new Paint();

	public final Path path = new Path();
	public final Paint blurPaint;
	public final Paint outlinePaint;

	public int startColor;
	public int midColor;
	public int endColor;

	public final static float[] threeStops = { 0f, 0.5f, 1f };
	/**
	 * These buffers are static, so all instances share them instead of each having its own.
	 */
	public final static int[] threeColors = new int[3];
	/**
	 * The first two stops are both 0, so the first two of the four colors meet at the same start
	 * position.
	 */
	public final static float[] fourStops = { 0f, 0f, 0.5f, 1f };
	public final static int[] fourColors = new int[4];

	public ShadowPaints() {
		// This runs before blurPaint is assigned. That is fine because it touches only the color
		// fields and fillPaint, which the field initializers have already created. 0xFF000000 is
		// opaque black in ARGB.
		applyShadowColor(0xFF000000);
		clearPaint.setColor(0);

		blurPaint = new Paint(Paint.DITHER_FLAG);
		blurPaint.setStyle(Paint.Style.FILL);

		// Copies blurPaint's flags and style as they are at this moment. Later changes to either
		// paint do not affect the other.
		outlinePaint = new Paint(blurPaint);
	}

	public final void applyShadowColor(int shadowColor) {
		// The three shades come from c6.a_2.d with 68, 20 and 0 respectively. Only the first shade
		// is applied to fillPaint.
		startColor = c6.a_2.d(shadowColor, 68);
		midColor = c6.a_2.d(shadowColor, 20);
		endColor = c6.a_2.d(shadowColor, 0);

		fillPaint.setColor(startColor);
	}
}
