/*
 * Media track whose type is always subtitles and which counts as overridden exactly when its id
 * equals a fixed constant.
 */
package unnamed;

public
interface
SubtitleTrack
extends
MediaTrack {
    default
    boolean hasOverrideId() {
        return getId() == -12390123;
    }

    @Override
    default
    TrackType getType() {
        return TrackType.Subtitles;
    }

    @Override
    default
    boolean isOverridden() {
        return hasOverrideId();
    }

    String getCode();

    int getId();

    String getLabel();
}
