package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import ru.renritec.uikit.tv.views.TvButton;
import ru.renritec.uikit.tv.views.TvImageButton;

/**
 * One listener class serves the two TV buttons: kind 2 a TvButton, kind 3 a TvImageButton. Each
 * update stores the animated background growth and redraws the button.
 */
public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final View view;

    public ViewAnimatorUpdateListener(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        switch (this.kind) {
            case 2:
                ((TvButton) this.view).animatedFraction = value;
                break;
            default:
                ((TvImageButton) this.view).animatedFraction = value;
                break;
        }
        this.view.invalidate();
    }
}
