/*
 * Text span that applies a fill or stroke style to the TextPaint whenever Android updates the
 * span's draw state. A fill style switches the paint to FILL. A stroke style sets STROKE plus
 * width and miter, maps integer join and cap codes to Paint enums, and clears the path effect. Any
 * other style hits an unmatched-branch assertion.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance
{
    public final TextDrawStyle style;
    
    public PaintStyleSpan(final TextDrawStyle style) {
        this.style = style;
    }
    
    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // A null paint is ignored instead of failing.
        if (textPaint != null) {
            final TextDrawStyle style = this.style;
            final FillStyle fill = FillStyle.INSTANCE;
            // Fill is matched by equality with the singleton, stroke by type.
            if (CommonHelpers.objectsEqual(style, fill)) {
                textPaint.setStyle(Paint.Style.FILL);
            }
            else if (style instanceof StrokeStyle) {
                textPaint.setStyle(Paint.Style.STROKE);
                final StrokeStyle strokeStyle = (StrokeStyle)style;
                textPaint.setStrokeWidth(strokeStyle.width);
                textPaint.setStrokeMiter(strokeStyle.miter);
                final int joinCode = strokeStyle.join;
                Paint.Join join = null;
                Label_0142: {
                    // Join codes: 1 gives ROUND, 2 gives BEVEL, and 0 or any other value gives
                    // MITER; code 5, for example, falls through to MITER.
                    if (joinCode != 0) {
                        if (joinCode != 1) {
                            if (joinCode != 2) {
                                join = Paint.Join.MITER;
                                break Label_0142;
                            }
                            join = Paint.Join.BEVEL;
                            break Label_0142;
                        }
                        else {
                            join = Paint.Join.ROUND;
                        }
                    }
                    else {
                        join = Paint.Join.MITER;
                    }
                }
                textPaint.setStrokeJoin(join);
                final int capCode = strokeStyle.cap;
                Paint.Cap cap = null;
                Label_0225: {
                    // Cap codes: 1 gives ROUND, 2 gives SQUARE, and 0 or any other value gives
                    // BUTT.
                    if (capCode != 0) {
                        if (capCode != 1) {
                            if (capCode != 2) {
                                cap = Paint.Cap.BUTT;
                                break Label_0225;
                            }
                            cap = Paint.Cap.SQUARE;
                            break Label_0225;
                        }
                        else {
                            cap = Paint.Cap.ROUND;
                        }
                    }
                    else {
                        cap = Paint.Cap.BUTT;
                    }
                }
                textPaint.setStrokeCap(cap);
                // Clears any path effect the paint already carries, so only this stroke setup
                // applies.
                textPaint.setPathEffect(null);
            }
            else {
                Assertions.throwNoWhenBranchMatched();
            }
        }
    }
}
