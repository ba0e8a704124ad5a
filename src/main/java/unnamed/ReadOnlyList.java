/*
 * Marks a java.util List as read-only by adding the ReadOnlyMarker interface.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ReadOnlyList extends List, Collection, ReadOnlyMarker {
}
