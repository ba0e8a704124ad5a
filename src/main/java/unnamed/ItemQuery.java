/*
 * Lookup contract returning collections: all items, by key, by owner name, or pending; each lookup
 * takes an AbstractTypeSubstitutor argument.
 */
package unnamed;

import java.util.Collection;

public interface ItemQuery {
    Collection findAll(AbstractTypeSubstitutor favorites);

    Collection findByKey(AbstractTypeSubstitutor favorites);

    Collection findByOwner(ItemName items, AbstractTypeSubstitutor favorites);

    Collection findPending(AbstractTypeSubstitutor favorites);
}
