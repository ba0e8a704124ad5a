/*
 * Stores float values under string keys in five raw maps: the base, primary and secondary maps are
 * created with the object, while the optional primary and optional secondary maps start null and
 * may stay so. The four getters return the stored value, or 0 when the key is absent or the
 * optional map is null.
 */
package unnamed;

import java.util.HashMap;

public abstract class AbstractMapLayer
        extends ItemSpecBuilder {
    public float fraction = 0.5F;

    public SpreadMode spreadMode = SpreadMode.SPREAD;
    public HashMap optionalSecondaryValues;
    public HashMap optionalPrimaryValues;
    public final HashMap baseValues = new HashMap();
    public final HashMap primaryValues = new HashMap();
    public final HashMap secondaryValues = new HashMap();

    public AbstractMapLayer(LayoutState variables, int tension) {
        super(variables, tension);
    }

    public final float getOptionalSecondaryValue(String key) {
        if (this.optionalSecondaryValues == null) {
            return 0.0F;
        }
        return this.optionalSecondaryValues.containsKey(key) ? (float) this.optionalSecondaryValues.get(key) : 0.0F;
    }

    public final float getSecondaryValue(String variable) {
        // The cast unboxes the stored Object as a Float, so a value of another type throws
        // ClassCastException and a null stored under a present key throws NullPointerException.
        return this.secondaryValues.containsKey(variable) ? (float) this.secondaryValues.get(variable) : 0.0F;
    }

    public final float getOptionalPrimaryValue(String variable) {
        if (this.optionalPrimaryValues == null) {
            return 0.0F;
        }
        return this.optionalPrimaryValues.containsKey(variable) ? (float) this.optionalPrimaryValues.get(variable) : 0.0F;
    }

    public final float getPrimaryValue(String variable) {
        return this.primaryValues.containsKey(variable) ? (float) this.primaryValues.get(variable) : 0.0F;
    }
}
