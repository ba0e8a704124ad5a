/*
 * Substitution that finds a projection for a key in one of two sources, chosen by kind. Kind 0
 * holds a list of keys: a listed key maps to a projection of its declaration, and any other key
 * maps to null. Any other kind holds a map from key to projection and returns the mapped value,
 * which may be null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class KindedSelector extends SubstitutionBase {
    public final byte kind;
    public final Object source;

    public KindedSelector(Object obj, byte b) {
        super();
        this.kind = b;
        this.source = obj;
    }

    @Override
    public boolean approximates() {
        // Only kind 1 answers directly: it never approximates and is empty exactly when its map
        // is. Every other kind, including the list-backed kind 0, defers to the base class.
        if (this.kind != 1) {
            return super.approximates();
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        if (this.kind != 1) {
            return super.isEmpty();
        }
        return ((Map) this.source).isEmpty();
    }

    @Override
    public final SubstitutedProjection find(SessionProvider key) {
        byte b = this.kind;
        Object source = this.source;
        key.getClass();
        switch (b) {
            case 0:
                if (!((ArrayList) source).contains(key)) {
                    return null;
                }
                ControllerView declaration = key.declaration();
                declaration.getClass();
                // The key's declaration must be a RequestKey, or this cast throws.
                return ProjectionFactory.projectionOf((RequestKey) declaration);
            default:
                return (SubstitutedProjection) ((Map) source).get(key);
        }
    }
}
