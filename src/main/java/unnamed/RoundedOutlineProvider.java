package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a view's whole bounds with rounded corners of the given radius (CellWrapperView's
 * shadow and clip follow its rounded frame).
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    private final float cornerRadius;

    public RoundedOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.cornerRadius);
    }
}
