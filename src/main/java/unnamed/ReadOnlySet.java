/*
 * Marker interface joining Set with ReadOnlyMarker; it adds no methods.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface ReadOnlySet extends Set, Collection, ReadOnlyMarker {
}
