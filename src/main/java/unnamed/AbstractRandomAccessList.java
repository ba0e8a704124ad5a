/*
 * Abstract list base that adds the RandomAccess and ImmutableListType markers to BaseList.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends BaseList implements RandomAccess, ImmutableListType {
}
