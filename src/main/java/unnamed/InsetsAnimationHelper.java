/*
 * Carries insets animation events down a view hierarchy, depth-first, to callbacks stored on views
 * under the smart_inset_dispatcher tag. setListener installs a callback by wrapping it in an
 * InsetsAnimationListener on that tag, and getListener unwraps it again for the dispatch methods.
 * Start, apply and end dispatches skip a view's children when its callback has dispatch mode 0.
 * Progress dispatch always reaches every view, but it stops invoking onProgress in a subtree once
 * a mode-0 callback has handled it. The class also exposes four shared interpolators.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

public final class InsetsAnimationHelper extends InsetsAnimationBase {

    public InsetsAnimationHelper(int durationMs, Interpolator interpolator, long delay) {
        super(durationMs, interpolator, delay);
    }

    // A callback with dispatch mode 0 stops the dispatch to its child views.
    public static void dispatchStart(View view, InsetsAnimation animation) {

        InsetsAnimationCallback animationCallback = getListener(view);

        boolean dispatchToChildren = true;

        if (animationCallback != null) {

            animationCallback.onStart(animation);

            dispatchToChildren = animationCallback.dispatchMode != 0;
        }

        if (dispatchToChildren && view instanceof ViewGroup) {

            ViewGroup group = (ViewGroup) view;

            for (int i = 0; i < group.getChildCount(); i++) {

                View child = group.getChildAt(i);

                dispatchStart(child, animation);
            }
        }
    }

    /**
     * Unlike the other dispatchers, this one visits every descendant; the consumed flag only
     * decides whether onProgress runs.
     */
    public static void dispatchProgress(
            View view,
            InsetsAnimation animation,
            InsetsSnapshot insets,
            boolean consumed
    ) {

        InsetsAnimationCallback callback = getListener(view);

        if (callback != null) {

            // lastInsets is updated on every callback, even when progress is already consumed.
            callback.lastInsets = insets;

            if (!consumed) {

                callback.onProgress(animation);

                // A mode-0 callback marks progress consumed for its own subtree only, since
                // siblings still get the parent's value. For example, if child A consumes it, A's
                // children skip onProgress while A's sibling B still gets onProgress.
                consumed = callback.dispatchMode == 0;
            }
        }

        if (view instanceof ViewGroup) {

            ViewGroup parent = (ViewGroup) view;

            for (int i = 0; i < parent.getChildCount(); i++) {

                View child = parent.getChildAt(i);

                dispatchProgress(
                        child,
                        animation,
                        insets,
                        consumed
                );
            }
        }
    }

    public static void dispatchApplyInsets(
            View v,
            InsetsSnapshot insets,
            List runningAnimations
    ) {

        boolean shouldChildrenDispatch = true;

        InsetsAnimationCallback callback;

        if ((callback = getListener(v)) != null) {
            // The callback's returned insets replace the incoming ones for this view's children.
            InsetsSnapshot f = callback.onApplyInsets(insets, runningAnimations);
            shouldChildrenDispatch = (callback.dispatchMode != 0);
            insets = f;
        }

        if (shouldChildrenDispatch && (v instanceof ViewGroup)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dispatchApplyInsets(g.getChildAt(i), insets, runningAnimations);
            }
        }
    }

    /**
     * Uses the same stop rule as dispatchStart; the AnimationBounds argument reaches every visited
     * callback unchanged.
     */
    public static void dispatchEnd(
            View view,
            InsetsAnimation animation,
            AnimationBounds callback
    ) {

        InsetsAnimationCallback animationCallback = getListener(view);

        boolean dispatchToChildren = true;

        if (animationCallback != null) {

            animationCallback.onEnd(animation, callback);

            dispatchToChildren = animationCallback.dispatchMode != 0;
        }

        if (dispatchToChildren && view instanceof ViewGroup) {

            ViewGroup group = (ViewGroup) view;

            for (int i = 0; i < group.getChildCount(); i++) {

                View child = group.getChildAt(i);

                dispatchEnd(child, animation, callback);
            }
        }
    }

    public static final InterpolatorVariant accelerateDecelerateInterpolator =
            new InterpolatorVariant((byte) 0);

    /**
     * Both eased interpolators use a factor of 1.5.
     */
    public static final DecelerateInterpolator decelerateInterpolator =
            new DecelerateInterpolator(1.5F);

    public static final AccelerateInterpolator accelerateInterpolator =
            new AccelerateInterpolator(1.5F);

    public static final PathInterpolator overshootInterpolator =
            new PathInterpolator(0.0F, 1.1F, 0.0F, 1.0F);

    /**
     * Returns null when the tag is absent or holds something other than an
     * InsetsAnimationListener.
     */
    public static InsetsAnimationCallback getListener(View view) {

        Object listener = view.getTag(R.id.smart_inset_dispatcher);

        if (listener instanceof InsetsAnimationListener) {
            return ((InsetsAnimationListener) listener).callback;
        }

        return null;
    }

    public static void setListener(View view, final InsetsAnimationCallback animationCallback) {

        final InsetsAnimationListener insetsAnimationListener =
                animationCallback != null ? new InsetsAnimationListener(view, animationCallback) : null;

        // A null callback stores null, clearing the tag, so later dispatches skip this view.
        view.setTag(R.id.smart_inset_dispatcher, insetsAnimationListener);

        // The wrapper becomes the view's window insets listener only when neither the weight_like
        // nor the elevation_tag tag is set; with a null callback this clears that listener
        // instead.
        if (view.getTag(R.id.weight_like) == null
                && view.getTag(R.id.elevation_tag) == null) {

            view.setOnApplyWindowInsetsListener(insetsAnimationListener);
        }
    }
}
