package unnamed;

import java.util.LinkedHashMap;

/**
 * Equality and hashing use only key. The four anchors are not compared.
 */
public final class ReferenceKey {
    public final Object value;
    public final Object key;
    public final ms2 startAnchor;
    public final ls2 centerAnchor;
    public final ms2 endAnchor;
    public final ls2 bottomAnchor;

    public ReferenceKey(Object value) {
        this.value = value;
        new LinkedHashMap<>();
        this.key = value;
        startAnchor = new ms2(value, -2, this);
        centerAnchor = new ls2(value, 0, this);
        endAnchor = new ms2(value, -1, this);
        bottomAnchor = new ls2(value, 1, this);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (object instanceof ReferenceKey) {
            Object key = ((ReferenceKey) object).key;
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
        // key must be non-null for hashing. equals tolerates null, but this dereferences it.
        return this.key.hashCode();
    }
}
