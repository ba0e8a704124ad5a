package unnamed;

/** Marks a read-only collection view; the Kotlin runtime's own marker for mapped collection types. */
public interface ReadOnlyMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
