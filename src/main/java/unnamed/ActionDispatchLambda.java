/*
 * Adapts a two-argument composable callback to one of two switch-drawing functions, chosen by the
 * constructor that built it. Each call casts the first argument to a Composer and reads the
 * integer second argument without using it. It then forwards the stored state, enabled flag,
 * combinable and change flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionDispatchLambda implements SuspendFunction2 {
    public final byte variant;
    public final SwitchState state;
    public final boolean enabled;
    public final Combinable combinable;
    public final int changed;

    /**
     * Builds variant 0, which draws through UiHelpers6.SwitchBall.
     */
    public ActionDispatchLambda(SwitchState state, boolean enabled, Combinable combinable, int changed) {
        this.variant = 0;
        this.state = state;
        this.enabled = enabled;
        this.combinable = combinable;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int changed = this.changed;
        Combinable combinable = this.combinable;
        SwitchState state = this.state;
        boolean enabled = this.enabled;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // Both branches OR in bit 0 before passing the flags through updateChangedFlags.
                // For example, stored flags of 6 become 7.
                UiHelpers6.SwitchBall(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, state, combinable, enabled);
                return unit;
            default:
                SharedUiKt.SwitchSelector(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, state, combinable, enabled);
                return unit;
        }
    }

    /**
     * Builds variant 1. Any variant other than 0 takes the default branch to
     * SharedUiKt.SwitchSelector.
     */
    public ActionDispatchLambda(boolean enabled, SwitchState state, Combinable combinable, int changed) {
        this.variant = 1;
        this.enabled = enabled;
        this.state = state;
        this.combinable = combinable;
        this.changed = changed;
    }
}
