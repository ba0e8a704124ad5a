/*
 * Supplies an OutlineFocusBorderLayout's outline: getOutline reads the layout's radius at each
 * call, so a changed radius shows the next time the outline is asked for.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import ru.renritec.app.ui.view.focus.OutlineFocusBorderLayout;

/** OutlineFocusBorderLayout's outline (kind 0): the view's bounds rounded by the layout's radius. */
public final class FocusOutlineProvider extends ViewOutlineProvider {
    public final OutlineFocusBorderLayout layout;
    public final byte kind;

    public FocusOutlineProvider(OutlineFocusBorderLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The rectangle starts at the view's origin and spans its current size, so it follows
        // every relayout.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), layout.radius);
    }
}
