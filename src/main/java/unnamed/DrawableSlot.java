/*
 * Abstract target that applies a Drawable, with an optional no-op onDrawableSet hook.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableSlot {
    public DrawableState state;

    public abstract void apply(Drawable drawable);

    public void onDrawableSet(Drawable drawable) {}
}
