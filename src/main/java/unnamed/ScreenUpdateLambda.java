/*
 * Holds the arguments of one ScreenComposables.render call so the call can be made again later
 * with a Composer supplied at that time. The stored values are passed on unchanged, in the
 * constructor's parameter order, and each invoke returns Unit.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenUpdateLambda implements SuspendFunction2 {
    /**
     * Change bits received at construction; they are never modified, so every invoke starts from
     * the same value.
     */
    public final int $$changed;
    public final ShapeSpec $shape;
    public final Combinable $value;
    public final boolean $visible;
    public final FocusRequester $widthTextFieldElements;
    public final Combinable secondValue;
    public final TextStyle spacing;
    public final boolean bindingView;
    public final boolean dataSource;
    public final boolean enabled;
    public final TextProvider layoutTextAlign;

    /**
     * Parameters are assigned by position: combinable goes to $value, combinable2 to secondValue,
     * textProvider to layoutTextAlign, and the four booleans in order to $visible, enabled,
     * dataSource and bindingView.
     */
    public ScreenUpdateLambda(Combinable combinable, Combinable combinable2, TextProvider textProvider, boolean z, boolean z2, boolean z3, boolean z4, TextStyle spacingHolder, ShapeSpec shape, FocusRequester widthTextFieldElements, int i) {
        this.$value = combinable;
        this.secondValue = combinable2;
        this.layoutTextAlign = textProvider;
        this.$visible = z;
        this.enabled = z2;
        this.dataSource = z3;
        this.bindingView = z4;
        this.spacing = spacingHolder;
        this.$shape = shape;
        this.$widthTextFieldElements = widthTextFieldElements;
        this.$$changed = i;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        // obj must be a androidx.compose.runtime.Composer and obj2 is ignored. Bit 1 is ORed into the stored flags before
        // updateChangedFlags.
        ScreenComposables.render(this.$value, this.secondValue, this.layoutTextAlign, this.$visible, this.enabled, this.dataSource, this.bindingView, this.spacing, this.$shape, this.$widthTextFieldElements, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        // The Unit result carries no data; the call is made only for its effect.
        return Unit.INSTANCE;
    }
}
