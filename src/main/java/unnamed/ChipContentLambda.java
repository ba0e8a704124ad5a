/*
 * Captures the arguments of one render call and replays them when invoked with a composer, so the
 * same call can be run again with identical inputs and the saved flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChipContentLambda implements SuspendFunction2 {
    public final Combinable label;
    public final String containerColorTint;
    public final ColorSpec containerColor;
    public final boolean enabled;
    public final IconSpec icon;
    public final NoArgAction interactionSource;
    public final int flags;
    public final byte defaults;

    public ChipContentLambda(Combinable label, String containerColorTint, ColorSpec containerColor, boolean enabled,
            IconSpec icon, NoArgAction interactionSource, int flags, int defaults) {
        this.label = label;
        this.containerColorTint = containerColorTint;
        this.containerColor = containerColor;
        this.enabled = enabled;
        this.icon = icon;
        this.interactionSource = interactionSource;
        this.flags = flags;
        // Only the low eight bits of defaults are kept, so 256 wraps to 0.
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer2 composer = (Composer2) object;
        ((Integer) object2).getClass();
        // Bit 0 is ORed into the stored flags before they pass through updateChangedFlags and on
        // to render.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        UiHelpers3.render(label, containerColorTint, this.containerColor, enabled, icon, interactionSource, composer,
                changed, defaults);
        return Unit.INSTANCE;
    }
}
