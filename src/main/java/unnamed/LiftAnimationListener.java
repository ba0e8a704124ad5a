/*
 * Animator update listener with two behaviours picked by kind. Kind 0 copies the animated
 * elevation onto a shadow drawable and onto the app bar's own drawable. Any other kind invalidates
 * the parent view of a holder's view on each frame. target and extra are typed Object and cast per
 * branch, so they must match the kind.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class LiftAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;
    public final Object extra;

    public LiftAnimationListener(final Object target, final Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                ShadowDrawable shadowDrawable = (ShadowDrawable) this.extra;
                int i2 = AppBarLayout.B;
                // The animator must produce Float values; any other value type throws
                // ClassCastException.
                float fFloatValue = (Float) valueAnimator.getAnimatedValue();
                shadowDrawable.setElevation(fFloatValue);
                // The app bar's drawable field x is updated too, but only when it is a
                // ShadowDrawable.
                Drawable drawable = appBarLayout.x;
                if (drawable instanceof ShadowDrawable) {
                    ((ShadowDrawable) drawable).setElevation(fFloatValue);
                }
                Iterator it = appBarLayout.r.iterator();
                if (it.hasNext()) {
                    throw StringBuildersKt.throwClassCast(it);
                }
                Iterator it2 = appBarLayout.s.iterator();
                if (it2.hasNext()) {
                    throw StringBuildersKt.throwClassCast(it2);
                }
                break;
            // Redraws the parent of the holder's view, reached through MultiTypeHolder2.value and
            // HolderWrapper.holderView; that parent must be a View.
            default:
                ((View) ((HolderWrapper) ((MultiTypeHolder2) this.target).value).holderView.getParent()).invalidate();
                break;
        }
    }
}
