/*
 * Keeps one Android Canvas, created when the class loads and shared by all callers, and unwraps a
 * Compose canvas to the native Android Canvas it draws on.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHolder {

    public static final Canvas scratchCanvas;

    static {
        scratchCanvas = new Canvas();
    }

    public static final Canvas getCanvas(androidx.compose.ui.graphics.Canvas renderable) {
        return androidx.compose.ui.graphics.AndroidCanvas_androidKt.getNativeCanvas(renderable);
    }

}
