/*
 * Marker interface that extends SignalObserver and declares no members.
 */
package unnamed;

public interface SignalMarker extends SignalObserver {}
