/*
 * Holds one shared cubic Bezier easing with control points (0.1, 0.1) and (0, 1).
 */
package unnamed;

public abstract class AnimationDefaults2 {

    public static final androidx.compose.animation.core.CubicBezierEasing DEFAULT_SPEC = new androidx.compose.animation.core.CubicBezierEasing(0.1f, 0.1f,
            0f, 1.0f);
}
