/*
 * Carries a MediaItem as a player event by passing it straight to the PlayerEvent constructor.
 */
package unnamed;

public final class MediaItemHolder extends PlayerEvent {
    public MediaItemHolder(MediaItem mediaItem) {
        super(mediaItem);
    }
}
