/*
 * Graphics-layer block that sets a color tint and an alpha from a visibility state, for one of two
 * cases picked by tag. Alpha is 1 when isVisible holds or forceVisible is set, and 0 otherwise.
 * Tag 0, from the first constructor, also consults a second boolean provider in source; tag 1,
 * from the second constructor, reads a number from a callback and needs it above 0.3.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
public final class VisibilityAnimation implements OneArgFunction {
    public final byte tag;
    public final ValueProvider5 isVisible;
    public final boolean forceVisible;
    /**
     * Tint chosen when the active test passes; inactiveValue is the fallback for forced or
     * otherwise flagged cases, and defaultValue is used when neither applies.
     */
    public final long activeValue;
    public final Object source;
    public final long inactiveValue;
    public final long defaultValue;

    public VisibilityAnimation(long activeValue, long inactiveValue, long defaultValue, FocusState isVisible, ValueProvider5 source, boolean forceVisible) {
        tag = 0;
        this.isVisible = isVisible;
        this.forceVisible = forceVisible;
        this.activeValue = activeValue;
        this.source = source;
        this.inactiveValue = inactiveValue;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke(Object o) {
        byte tag = this.tag;
        Unit unit = Unit.INSTANCE;
        float defaultAlpha = 0.0F;
        int visible = 1;
        long targetValue = this.defaultValue;
        long inactiveValue = this.inactiveValue;
        long activeValue = this.activeValue;
        Object source = this.source;
        boolean forceVisible = this.forceVisible;
        ValueProvider5 isVisible = this.isVisible;
        switch (tag) {
            case 0:
                {
                    ValueProvider5 sourceValue = (ValueProvider5) source;
                    GraphicsLayerScope scope = (GraphicsLayerScope) o;
                    scope.getClass();
                    if (!(Boolean) isVisible.getValue() && !forceVisible) {
                        visible = 0;
                    }
                    // Tag 0: visible gives activeValue, otherwise forced or source true gives
                    // inactiveValue, otherwise defaultValue; so with isVisible false, forceVisible
                    // false and source true, alpha is 0 but the tint is inactiveValue.
                    if ((Boolean) isVisible.getValue()) {
                        targetValue = activeValue;
                    } else if (forceVisible || (Boolean) sourceValue.getValue()) {
                        targetValue = inactiveValue;
                    }
                    scope.setColorFilter(new ColorTint(targetValue, 5));
                    scope.setAlpha(visible != 0 ? 1.0F : defaultAlpha);
                    return unit;
                }
            default:
                {
                    NoArgAction callback = (NoArgAction) source;
                    GraphicsLayerScope scope = (GraphicsLayerScope) o;
                    scope.getClass();
                    if (!(Boolean) isVisible.getValue() && !forceVisible) {
                        visible = 0;
                    }
                    // Tag 1: activeValue needs isVisible and a callback value above 0.3, so a
                    // visible, unforced layer with 0.2 keeps defaultValue at alpha 1, while
                    // forceVisible without the active test gives inactiveValue.
                    if ((Boolean) isVisible.getValue() && ((Number) callback.invoke()).floatValue() > 0.3F) {
                        targetValue = activeValue;
                    } else if (forceVisible) {
                        targetValue = inactiveValue;
                    }
                    scope.setColorFilter(new ColorTint(targetValue, 5));
                    scope.setAlpha(visible != 0 ? 1.0F : defaultAlpha);
                    return unit;
                }
        }
    }

    public VisibilityAnimation(FocusState isVisible, boolean forceVisible, NoArgAction source, long activeValue, long inactiveValue, long defaultValue) {
        tag = 1;
        this.isVisible = isVisible;
        this.forceVisible = forceVisible;
        this.source = source;
        this.activeValue = activeValue;
        this.inactiveValue = inactiveValue;
        this.defaultValue = defaultValue;
    }
}
