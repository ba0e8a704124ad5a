/*
 * Extends i3h and declares nothing, so it serves only as a narrower type for i3h values.
 */
package unnamed;

public interface DerivedMarker extends i3h {}
