/*
 * Measures a string's width and ascent with its own text paint, caches both values and clears
 * needsMeasure once done.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasure {

    public final TextPaint paint = new TextPaint(1);
    public final FontLoadCallback callbacks = new FontLoadCallback(this);
    public boolean needsMeasure = true;
    public float textWidth;
    public float textAscent;
    public TextStyle listener;
    /**
     * Held weakly, so this measurer does not keep its delegate alive; the constructor replaces
     * this empty default.
     */
    public WeakReference owner = new WeakReference<>(null);

    public TextMeasure(TextMeasureDelegate owner) {
        this.owner = new WeakReference<>(owner);
    }

    public final void measure(String value) {
        Paint textPaint = this.paint;
        // A null string gives zero width and zero ascent.
        if (value == null) {
            this.textWidth = 0.0F;
        } else {
            this.textWidth = textPaint.measureText((CharSequence) value, 0, value.length());
        }

        if (value != null) {
            // Font ascent is negative above the baseline, so its absolute value gives a positive
            // height.
            this.textAscent = Math.abs(textPaint.getFontMetrics().ascent);
        } else {
            this.textAscent = 0.0F;
        }

        this.needsMeasure = false;
    }
}
