package unnamed;

/**
 * Marker type of ad events such as AdSkipEvent.
 */
public interface AdEventMarker {
}
