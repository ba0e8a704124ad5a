/*
 * Extends Marker without adding any members.
 */
package unnamed;

public interface TaggedMarker extends Marker {
}
