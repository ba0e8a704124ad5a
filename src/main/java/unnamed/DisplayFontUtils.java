/*
 * Static one-line wrappers over Android framework calls for window contexts, fonts, text shaping
 * and surface transactions; none keeps state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.view.AttachedSurfaceControl;
import android.view.Display;
import android.view.SurfaceControl;

public abstract class DisplayFontUtils {
    public static Context createDisplayContext(Context context, Display display) {
        // The window type 2 and the null options are fixed, so callers cannot choose them.
        return context.createWindowContext(display, 2, null);
    }
    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }
    /**
     * Returns the font of the glyph at index 0, so the glyph run must hold at least one glyph.
     */
    public static Font getFirstFont(PositionedGlyphs positionedGlyphs) {
        return positionedGlyphs.getFont(0);
    }
    public static PositionedGlyphs shapeSpace(Paint paint) {
        // Shapes the one-character string " " with start 0, count 1, context 0 to 1, origin at 0,0
        // and left-to-right direction.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }
    public static void applyTransaction(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The transaction is applied along with the next draw of the attached surface rather than
        // at once.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }
}
