/*
 * Chooses how a Dp animatable moves to a target value based on interaction events, using one of
 * three tween specs or an instant snap when no spec applies. The result follows the
 * suspend-function convention: it passes COROUTINE_SUSPENDED through or returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.animation.core.TweenSpec;

public abstract class AnimationSpecs {
    public static final TweenSpec shortSpec = new TweenSpec(120, 0, z94.a);
    /**
     * standardSpec and emphasizedSpec share the same Color2 easing and differ only in duration,
     * 150 ms against 120 ms.
     */
    public static final TweenSpec standardSpec = new TweenSpec(150, 0, new Color2(0.4f, 0.0f, 0.6f, 1.0f));
    public static final TweenSpec emphasizedSpec = new TweenSpec(120, 0, new Color2(0.4f, 0.0f, 0.6f, 1.0f));

    // picks the spec from the new interaction first, else from the previous one
    public static final Object animateToValue(Animatable2 animatable, float target, Event2 previousInteraction, Event2 newInteraction, Continuation2 continuation) {
        TweenSpec spec;
        // A non-null new interaction of any type other than the four listed leads to a snap, and
        // the previous interaction is then not consulted.
        if (newInteraction != null) {
            if ((newInteraction instanceof bca) || (newInteraction instanceof z54) || (newInteraction instanceof iw5) || (newInteraction instanceof z65)) {
                spec = shortSpec;
            } else {
                spec = null;
            }
        } else if (previousInteraction != null) {
            if ((previousInteraction instanceof bca) || (previousInteraction instanceof z54)) {
                spec = standardSpec;
            } else if (previousInteraction instanceof iw5) {
                spec = emphasizedSpec;
            } else if (previousInteraction instanceof z65) {
                spec = standardSpec;
            } else {
                spec = null;
            }
        } else {
            spec = null;
        }
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // With no spec, the value jumps straight to the target through snapTo instead of
        // animating.
        if (spec != null) {
            Object result = Animatable2.animateTo(animatable, new DpValue(target), spec, null, continuation, 12);
            if (result == suspended) {
                return result;
            }
        } else {
            Object result2 = animatable.snapTo(continuation, new DpValue(target));
            if (result2 == suspended) {
                return result2;
            }
        }
        return Unit.INSTANCE;
    }
}
