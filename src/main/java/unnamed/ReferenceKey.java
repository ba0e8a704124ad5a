/*
 * Wraps a value as a key that also owns four anchors. Each anchor is built with the value, an
 * integer marker and a reference back to this key. Equality and hashing depend only on the key,
 * never on the anchors.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ReferenceKey {
    public final Object value;
    public final Object key;
    public final VerticalAnchor startAnchor;
    public final HorizontalAnchor centerAnchor;
    public final VerticalAnchor endAnchor;
    public final HorizontalAnchor bottomAnchor;

    public ReferenceKey(Object value) {
        this.value = value;
        new LinkedHashMap<>();
        this.key = value;
        // Markers -2 and -1 go to the two vertical anchors, and 0 and 1 go to the two horizontal
        // anchors.
        startAnchor = new VerticalAnchor(value, -2, this);
        centerAnchor = new HorizontalAnchor(value, 0, this);
        endAnchor = new VerticalAnchor(value, -1, this);
        bottomAnchor = new HorizontalAnchor(value, 1, this);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (object instanceof ReferenceKey) {
            Object key = ((ReferenceKey) object).key;
            // Two ReferenceKeys are equal when Objects2.equal holds for their keys.
            if (!Objects2.equal(this.key, key)) {
                z = false;
                return z;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // key.hashCode is called directly, so a null value makes hashCode throw
        // NullPointerException.
        return this.key.hashCode();
    }
}
