/*
 * Predicate whose test depends on kind: kind 0 checks that a Map.Entry's key is non-null, and any
 * other kind checks the object itself is non-null.
 */
package unnamed;

import java.util.Map;

public final class NonNullPredicate implements ObjectPredicate {
    public final byte kind;

    public NonNullPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return ((Map.Entry) obj).getKey() != null;
            default:
                // Null passes the cast and yields false; a non-String object throws
                // ClassCastException.
                return (String) obj != null;
        }
    }
}
