/*
 * Keeps a view visually in place while an inset animation runs, then lets it slide to its new
 * layout position. onPrepare records the view's screen Y before the layout change, and onStart
 * measures it again and offsets the view back by the difference. onProgress moves that offset
 * toward zero by the animation's interpolated fraction, and onEnd clears it.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class InsetsAnimationTranslator extends InsetsAnimationCallback {

    public final View view;

    /**
     * Reused buffer for getLocationOnScreen, whose second slot holds the Y coordinate.
     */
    public final int[] screenLocation = new int[2];

    public int initialScreenY;

    public int translationY;

    public InsetsAnimationTranslator(View view){
        super(0);
        this.view=view;
    }

    @Override
    public final void onPrepare(InsetsAnimation animation) {
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        this.initialScreenY = location[1];
    }

    @Override
    public final void onEnd(InsetsAnimation animation) {

        // Clears any remaining offset so the view rests at its laid-out position.
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds) {
        View view = this.view;
        int[] location = this.screenLocation;
        view.getLocationOnScreen(location);
        int currentY = location[1];
        // If the view sat at Y 1000 and the new layout puts it at 700, translationY becomes 300,
        // which draws it back at 1000 when the animation starts.
        this.translationY = this.initialScreenY - currentY;
        view.setTranslationY((float)this.translationY);
        return bounds;
    }

    @Override
    public final InsetsSnapshot onProgress(InsetsSnapshot insets, List runningAnimations) {
        Iterator<InsetsAnimation> iterator = ((List<InsetsAnimation>) runningAnimations).iterator();
        while (iterator.hasNext()) {
            InsetsAnimation animation = iterator.next();
            // only animations that include the IME type (bit 8) move the view
            if ((animation.impl.getTypeMask() & 8) != 0) {
                int translation = this.translationY;

                // Interpolates between the stored offset and 0, and only the first matching
                // animation is applied.
                float value = InterpolatorConstants.lerpInt(animation.impl.getInterpolatedFraction(), translation, 0);
                this.view.setTranslationY(value);
                break;
            }
        }

        return insets;
    }
}
