/*
 * Adjusts a TextPaint identically for drawing and for measuring, so laid-out size and rendered
 * text agree. Both changes add to the paint's current values instead of replacing them, so nested
 * spans stack.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

// Variant 0 shifts the baseline by a fraction of the ascent; other variants skew the text.
public final class BaselineShiftSpan extends MetricAffectingSpan {
    public final int variant;
    public final float amount;

    public BaselineShiftSpan(int i, float f) {
        this.variant = i;
        this.amount = f;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.variant) {
            case 0:
                // ascent() is negative, so a positive amount gives a negative, raising shift. For
                // example, amount 0.5 with ascent -15 gives ceil(-7.5) = -7, rounding toward zero.
                textPaint.baselineShift = (int) Math.ceil(this.amount * textPaint.ascent()) + textPaint.baselineShift;
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.amount);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.variant) {
            case 0:
                textPaint.baselineShift = (int) Math.ceil(this.amount * textPaint.ascent()) + textPaint.baselineShift;
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.amount);
                return;
        }
    }
}
