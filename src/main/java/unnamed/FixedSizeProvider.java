/*
 * Supplies a constant 1920 by 1080 size; the player is only null-checked.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

public final class FixedSizeProvider implements Provider3 {
    public final Dimensions size;

    public FixedSizeProvider(ExoPlayer exoPlayer) {
        exoPlayer.getClass();
        this.size = new Dimensions(1920, 1080);
    }
}
