/*
 * A mutable Set type that joins java.util.Set with Kotlin's mutable markers and adds no members.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface ReadWriteSet extends Set, Collection, kotlin.jvm.internal.markers.KMutableSet, kotlin.jvm.internal.markers.KMutableCollection {
}
