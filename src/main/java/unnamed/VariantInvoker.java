package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Renders one of two submenu composables for a stored view model. Variant 0 renders the header,
 * and any other variant renders the full screen.
 */
public final class VariantInvoker implements SuspendFunction2 {
    public final byte variant;
    public final SubmenuViewModel target;

    /**
     * The middle argument is accepted but never stored.
     */
    public VariantInvoker(SubmenuViewModel target, int unusedOrdinal, byte variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        SubmenuViewModel target = this.target;

        // The second argument must be a non-null Integer. Otherwise the cast or getClass throws
        // before anything is drawn.
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();

        switch (variant) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(9);

                TvUiUtils.submenuHeader(target, composer, updatedFlags);
                return unit;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(9);

                AppUtils4.SubmenuScreen(target, composer, updatedFlags);
                return unit;
            }
        }
    }
}
