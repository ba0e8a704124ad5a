/*
 * A random-access list type that also offers a slice starting from a given index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SliceableList extends List, RandomAccess {

    SliceableList sliceFrom(int start);
}
