/*
 * Holds one shared constant, defaultElevation, which is set to 16 when the class initializes.
 */
package unnamed;

public abstract class DefaultDimens {
    public static final float defaultElevation;

    static {
        androidx.compose.animation.core.Easing color2 = androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing();
        defaultElevation = 16;
    }

}
