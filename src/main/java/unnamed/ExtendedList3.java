/*
 * Combines the raw List type with ReadOnlyMarker and declares no members of its own.
 */
package unnamed;

import java.util.List;

public interface ExtendedList3 extends List, ReadOnlyMarker {
}
