package unnamed;

/**
 * Marker type of the player's analytics events (SpeedChangedEvent, AdErrorInfo, ...): the
 * trackers and dispatchers only take it as a type and test it with instanceof.
 */
public interface AnalyticsEvent8 {
}
