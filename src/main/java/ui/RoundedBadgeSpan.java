/*
 * Draws a span of text as a badge: a rounded rectangle in one color behind the text in another,
 * widened by horizontal padding on both sides. getSize reports the width the layout reserves, and
 * draw fills exactly that width. Both truncate the measured text width to int, so the two agree.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import util.DensityUtils;

public final class RoundedBadgeSpan extends ReplacementSpan {
  public final int backgroundColor;
  public final int textColor;
  public final float cornerRadius;
  public final int horizontalPadding;

  @Override
  public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    paint.setColor(this.backgroundColor);
    // The background spans the line box less 1px at top and bottom. For example, text measuring
    // 40.7px with 10px padding gives a 60px-wide rectangle, matching getSize.
    RectF rect = new RectF(x, (float)(top + 1), x + (float)((int)paint.measureText(text, start, end)) + (float)(this.horizontalPadding * 2), (float)(bottom - 1));
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, paint);
    paint.setColor(this.textColor);
    // The text is drawn on the line's baseline y, shifted right by the padding.
    canvas.drawText(text, start, end, x + (float)this.horizontalPadding, (float)y, paint);
  }

  @Override
  public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
    // fontMetrics is left untouched, so the span does not change the line height.
    int textWidth = (int)paint.measureText(text, start, end);
    return 2 * this.horizontalPadding + textWidth;
  }

  public RoundedBadgeSpan(int backgroundColor, int textColor) {
    super();
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
    this.cornerRadius = DensityUtils.dpToPx(3.0F);
    this.horizontalPadding = (int)DensityUtils.dpToPx(5);
  }
}
