/*
 * A media track reports its TrackType and whether it is overridden.
 */
package unnamed;

public interface MediaTrack {
    TrackType getType();

    boolean isOverridden();
}
