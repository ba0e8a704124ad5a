/*
 * Two-argument lambda that calls the animated-visibility composable again with the values it
 * captured. When invoked with a Composer and an int, it passes all captured values plus that
 * Composer to CoroutineLauncher.animatedVisibility and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AnimatedVisibilityContent2 extends LambdaBase implements SuspendFunction2 {
    final int changed;
    final ActivationApi content;
    final EnterAnimation enter;
    final ExitAnimation exit;
    final Combinable modifier;
    final Transition2 transition;
    final OneArgFunction visible;

    public AnimatedVisibilityContent2(Transition2 transition, OneArgFunction visible, Combinable modifier, EnterAnimation enter, ExitAnimation exit, ActivationApi content, int changed) {
        // Arity 2 matches invoke(Object, Object).
        super(2);
        this.transition = transition;
        this.visible = visible;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 0 of the captured flags is always set before updateChangedFlags, e.g. changed 6
        // becomes 7.
        CoroutineLauncher.animatedVisibility(this.transition, this.visible, this.modifier, this.enter, this.exit, this.content, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
