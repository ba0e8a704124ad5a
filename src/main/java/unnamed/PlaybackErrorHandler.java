package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * An object that handles playback errors.
 */
public interface PlaybackErrorHandler {

  int getPriority();

  /**
   * Receives the player together with the error it raised.
   */
  boolean handlePlaybackError(ExoPlayer player, PlaybackException error);

  String getName();

}
