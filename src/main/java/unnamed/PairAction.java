/*
 * Two-argument callback that renders AppUtils4.SignUpScreen for the stored SignUpState with the
 * Composer passed as the first argument, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class PairAction implements TwoArgFunction {
    public final byte variant;
    public final SignUpState target;

    /**
     * The int argument is not stored; only the variant byte and the state are kept.
     */
    public PairAction(SignUpState signUpState, int i, byte b) {
        this.variant = b;
        this.target = signUpState;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            // Both variants make the identical call, so the variant byte does not change the
            // outcome.
            case 0:
                AppUtils4.SignUpScreen(this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                AppUtils4.SignUpScreen(this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
