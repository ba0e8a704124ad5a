package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height, written from WrappingViewPager: it sets startHeight to the
 * height the view grows or shrinks to, endHeight to the height it has now and delta to their
 * difference, so the height goes from endHeight to endHeight + delta and ends at startHeight.
 */
public final class HeightAnimation extends Animation {
    private final View view;
    public int startHeight;
    public int endHeight;
    public int delta;

    public HeightAnimation(View view) {
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        if (interpolatedTime >= 1.0f) {
            params.height = this.startHeight;
        } else {
            params.height = this.endHeight + (int) (this.delta * interpolatedTime);
        }
        this.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
