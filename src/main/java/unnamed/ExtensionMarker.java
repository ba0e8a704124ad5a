/*
 * Marker interface that adds no members to xf5 and only tags the types that implement it.
 */
package unnamed;

public interface ExtensionMarker extends xf5 {
}
