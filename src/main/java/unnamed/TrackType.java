package unnamed;

/** Kind of a media track. */
public enum TrackType {
    Subtitles
}
