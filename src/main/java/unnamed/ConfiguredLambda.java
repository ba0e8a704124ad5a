/*
 * Stores the arguments for one ComposeUiHelpers.Content call and makes that call each time it is
 * invoked with a Composer and an Integer. It always returns zff.a. All eight stored fields are set
 * once in the constructor and passed on unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
public final class ConfiguredLambda implements bg5 {

    public final Combinable layoutState;
    public final v75 items;
    public final nf5 onClick;
    public final boolean enabled;
    public final float elevation;
    public final ReadOnlyList shape;
    public final lf5 border;
    public final nf5 contentDescriptionOverride;

    public ConfiguredLambda(Combinable layoutState, v75 items, nf5 onClick, boolean enabled, float elevation, ReadOnlyList shape, lf5 border, nf5 contentDescriptionOverride, int flags) {
        this.layoutState = layoutState;
        this.items = items;
        this.onClick = onClick;
        this.enabled = enabled;
        this.elevation = elevation;
        this.shape = shape;
        this.border = border;
        this.contentDescriptionOverride = contentDescriptionOverride;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        ComposeUiHelpers.Content(this.layoutState, this.items, this.onClick, this.enabled, this.elevation, this.shape, this.border, this.contentDescriptionOverride, composer, bwa.Y(1572913));
        return zff.a;
    }
}
