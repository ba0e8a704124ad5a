package unnamed;

/**
 * Marker type of tracked ad events such as Mrc100Sec1Event.
 */
public interface TrackedEvent {
}
