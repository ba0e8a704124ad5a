/*
 * Plain mutable holder of three flags and an int state, with no logic.
 */
package unnamed;

public final class TrackFlags {

    public boolean hasAudio;

    public boolean hasVideo;

    public boolean isLive;

    public int state;
}
