/*
 * One-argument function whose mode byte chooses between a membership test on the held collection
 * and an in-place retainAll on the argument list, returning a boxed Boolean.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionPredicate implements OneArgFunction {
    public final byte mode;
    public final Collection collection;

    public CollectionPredicate(Collection collection, byte b) {
        this.mode = b;
        this.collection = collection;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        boolean retainAll;
        byte b = this.mode;
        Collection collection = this.collection;
        // Modes 0, 1 and 2 run the same contains check.
        switch (b) {
            case 0:
                retainAll = collection.contains(obj);
                break;
            case 1:
                retainAll = collection.contains(obj);
                break;
            case 2:
                retainAll = collection.contains(obj);
                break;
            default:
                // Any other mode casts the argument to List, drops the elements absent from the
                // collection and returns true only if the list changed; a non-List argument throws
                // ClassCastException.
                retainAll = ((List) obj).retainAll(collection);
                break;
        }
        return Boolean.valueOf(retainAll);
    }
}
