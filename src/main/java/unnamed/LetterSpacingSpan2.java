package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Letter spacing given in pixels, converted to em of the current scaled text size. Applied in
 * BOTH updateMeasureState and updateDrawState so measurement and painting agree.
 */
public final class LetterSpacingSpan2 extends MetricAffectingSpan {
    public final float letterSpacing;
    public LetterSpacingSpan2(float letterSpacing) { this.letterSpacing = letterSpacing; }

    @Override
    public final void updateDrawState(TextPaint tp) {
        final float textSize = tp.getTextSize();
        final float scaledSize = tp.getTextScaleX() * textSize;
        // The zero guard prevents dividing by zero, which would set Infinity or NaN.
        if (scaledSize == 0) return;
        // Pixels become em of the scaled size: 2 px at size 20 and scale 1 gives 0.1.
        tp.setLetterSpacing(letterSpacing / scaledSize);
    }
    @Override
    public final void updateMeasureState(TextPaint tp) {
        final float textSize = tp.getTextSize();
        final float scaledSize = tp.getTextScaleX() * textSize;
        if (scaledSize == 0) return;
        tp.setLetterSpacing(letterSpacing / scaledSize);
    }
}
