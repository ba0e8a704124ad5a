/*
 * Holds the arguments of one AppUtils2.panelSwitch call so that the call can be repeated later
 * with a given Composer. invoke casts its first argument to Composer, requires the second to be an
 * Integer, and then forwards every stored value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
public final class ActionButtonLambda implements bg5 {

    public final String $label;
    public final boolean $enabled;
    public final nf5 $onClick;
    public final Modifier2 $modifier;
    public final boolean $highlighted;
    public final float $startPadding;
    public final float $endPadding;
    public final int $$changed;
    public final byte $$default;

    public ActionButtonLambda(String label, boolean enabled, nf5 onClick, Modifier2 modifier, boolean highlighted, float startPadding, float endPadding, int changed, int defaults) {
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$highlighted = highlighted;
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$$changed = changed;
        // Only the low 8 bits of defaults are kept.
        this.$$default = (byte) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored flags before they go through ChangedFlagsUtil.Y, so a
        // stored 6 is passed in as 7.
        int changedFlags = ChangedFlagsUtil.Y(this.$$changed | 1);
        AppUtils2.panelSwitch(this.$label, this.$enabled, this.$onClick, this.$modifier, this.$highlighted, this.$startPadding, this.$endPadding, composer, changedFlags, this.$$default);
        return zff.a;
    }
}
