/*
 * A recompose callback that renders again by calling FillMode.render with its captured arguments
 * and the composer it is given. The field named trailingIcon holds the caller's change flags.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeInvoker implements SuspendFunction2 {
    public final boolean enabled;
    public final SingleArgAction modifier;
    public final Combinable combinable;
    public final SuspendFunction2 changedFlags;
    public final boolean shape;
    public final ChipColorSet colors;
    public final ColorPalette textStyle;
    public final int trailingIcon;
    public final byte checked;

    public ComposeInvoker(boolean enabled, SingleArgAction modifier, Combinable combinable, SuspendFunction2 changedFlags, boolean shape, ChipColorSet colors, ColorPalette textStyle, int trailingIcon, int checked) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.combinable = combinable;
        this.changedFlags = changedFlags;
        this.shape = shape;
        this.colors = colors;
        this.textStyle = textStyle;
        this.trailingIcon = trailingIcon;
        // Only the low 8 bits of checked are kept.
        this.checked = (byte) checked;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 is set to force the render, and updateChangedFlags then adapts the captured flags
        // for the recompose call. The second argument is only cast and checked to be non-null.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.trailingIcon | 1);
        FillMode.render(this.enabled, this.modifier, this.combinable, this.changedFlags, this.shape, this.colors, this.textStyle, composer, flags, this.checked);
        return Unit.INSTANCE;
    }
}
