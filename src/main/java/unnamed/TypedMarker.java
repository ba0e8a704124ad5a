/*
 * Marker interface that extends ComponentMarker and declares no members of its own.
 */
package unnamed;

public interface TypedMarker extends ComponentMarker {}
