/*
 * Holds text-drawing paint state: a fill Paint, a stroke Paint, a PaintStyle, two optional rects
 * and flags. The no-argument constructor sets up both paints the same way except for FILL versus
 * STROKE. The copy constructor builds new Paints from the source's paints, new FloatRects from any
 * non-null rects, and a clone of the style.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class PaintSet {
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final PaintStyle textStyle;
    public boolean autoHint;
    public boolean subpixel;
    public FloatRect shadowA;
    public FloatRect shadowB;
    public boolean linearText;

    public PaintSet(PaintSet other) {
        autoHint = other.autoHint;
        subpixel = other.subpixel;

        fillPaint = new Paint(other.fillPaint);
        strokePaint = new Paint(other.strokePaint);

        // A null rect in the source stays null in the copy.
        if (other.shadowA != null) {
            shadowA = new FloatRect(other.shadowA);
        }
        if (other.shadowB != null) {
            shadowB = new FloatRect(other.shadowB);
        }
        linearText = other.linearText;

        PaintStyle style;
        try {
            // If cloning throws CloneNotSupportedException, the copy falls back to a default style
            // instead of failing.
            style = (PaintStyle) other.textStyle.clone();
        } catch (CloneNotSupportedException e) {
            style = PaintStyle.createDefault();
        }
        textStyle = style;
    }

    public PaintSet() {
        fillPaint = new Paint();
        // setFlags replaces all existing flags, leaving exactly anti-aliasing, linear text and
        // subpixel text on. The autoHint, subpixel and linearText fields stay false here.
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        fillPaint.setHinting(Paint.HINTING_OFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(Typeface.DEFAULT);

        strokePaint = new Paint();
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        strokePaint.setHinting(Paint.HINTING_OFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(Typeface.DEFAULT);

        textStyle = PaintStyle.createDefault();
    }
}
