/*
 * Wraps a map of extra data as a value object whose equality, hash and text form all come from
 * that map. EMPTY wraps a new empty LinkedHashMap passed through MapUtils.toReadOnlyMap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExtrasHolder {

    public final Map data;

    public static final ExtrasHolder EMPTY = new ExtrasHolder(MapUtils.toReadOnlyMap(new LinkedHashMap()));

    public ExtrasHolder(Map data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtrasHolder)) {
            return false;
        }
        ExtrasHolder otherExtras = (ExtrasHolder) other;
        return EqualityUtils.areEqual(this.data, otherExtras.data);
    }

    @Override
    public int hashCode() {
        // hashCode dereferences data, so a holder built with a null map throws here.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Extras(data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
