package unnamed;

/**
 * An event of the playback statistics (written from its callers: the events PlaybackEventReporter
 * tells apart, such as BufferingStart and VideoPlaybackStartEvent); it declares no members.
 */
public interface PlaybackEvent {
}
