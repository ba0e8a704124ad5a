/*
 * Re-runs one of two composables with the stored text, hint and modifier, chosen by the
 * constructor that built the object: the first builds the gallery version badge and the second the
 * tariff time. invoke gets the Composer first; its second argument, a boxed Integer, is unboxed
 * but not used.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DualLambda implements TwoArgFunction {
    public final byte variant;
    public final String text;
    public final String hint;
    public final Combinable modifier;

    /**
     * The trailing int is not stored; both branches rebuild the recomposition flags from 1.
     */
    public DualLambda(String str, String str2, Combinable modifier, int i) {
        this.variant = 0;
        this.text = str;
        this.hint = str2;
        this.modifier = modifier;
    }

    /**
     * Stores the same fields as the other constructor, taken in a different order; only the
     * variant differs.
     */
    public DualLambda(Combinable modifier, String str, String str2, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.text = str;
        this.hint = str2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        VoidResult unit = Unit.INSTANCE;
        String clearText = this.text;
        String hint = this.hint;
        Combinable modifier = this.modifier;
        Composer2 composer = (Composer2) object;
        ((Integer) object2).intValue();

        switch (this.variant) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                AppUtils2.galleryVersionBadge(flags, composer, modifier, clearText, hint);
                return unit;
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeUtils.TariffTime(flags2, composer, modifier, clearText, hint);
                return unit;
        }
    }
}
