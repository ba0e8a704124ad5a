/*
 * Shared spring animation specs, each built once with a damping ratio, a stiffness and no
 * visibility threshold. The three springs with damping 0.9 bounce slightly, at stiffness 300, 700
 * and 1400. The three with ratio 1.0 are critically damped and do not overshoot, at stiffness 800,
 * 1600 and 3800.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;

public final class SpringSpecs {
    public static final SpringSpecs INSTANCE = new SpringSpecs();

    public static final SpringSpec slowSpring = AnimationSpecKt.spring(0.9f, 700.0f, null);
    public static final SpringSpec mediumSpring = AnimationSpecKt.spring(0.9f, 1400.0f, null);
    public static final SpringSpec gentleSpring = AnimationSpecKt.spring(0.9f, 300.0f, null);
    public static final SpringSpec quickSpring = AnimationSpecKt.spring(1.0f, 1600.0f, null);
    public static final SpringSpec fastSpring = AnimationSpecKt.spring(1.0f, 3800.0f, null);
    public static final SpringSpec standardSpring = AnimationSpecKt.spring(1.0f, 800.0f, null);
}
