/*
 * Reports a player that wants to play but has its playback suppressed for ten minutes.
 * checkForStuck is meant to be called again and again. If the player is not playing
 * (play-when-ready off, or state 1 or 4) or the suppression reason is 0 or 1, tracking stops and
 * pending message 4 is cancelled. A new or changed reason restarts the clock and schedules message
 * 4 after 600000 ms. Once that much time has passed under the same reason, an ExoPlaybackException
 * wrapping a StuckPlayerException goes to the player's handleError.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class StuckPlayerWatchdog {
  public final Object player;
  public long lastPositionTimeMs;
  public boolean isStuckTracking;
  public int lastStateCode;

  public StuckPlayerWatchdog(SegmentInfo player, long now, int player_State) {
    this.player = player;
    lastPositionTimeMs = now;
    lastStateCode = player_State;
    // Tracking starts already on only when the segment is a DrmSegmentInfo marked default.
    isStuckTracking = player instanceof DrmSegmentInfo && ((DrmSegmentInfo) player).isDefault;
  }

  public StuckPlayerWatchdog(ModifierNodeChain nodeChain) {
    this.player = nodeChain;
  }

  public void checkForStuck() {
    ModifierNodeChain nodeChain = (ModifierNodeChain) player;
    PlaybackHandler mainChain = (PlaybackHandler) nodeChain.mainChain;
    PlayerImpl playerImpl = (PlayerImpl) nodeChain.owner;
    int playerState = playerImpl.getPlaybackSuppressionReason();
    boolean inProgress = playerImpl.getPlayWhenReady();
    boolean isPlayerPlaying = inProgress && playerImpl.getPlaybackState() != 1 && playerImpl.getPlaybackState() != 4;
    if (!(isPlayerPlaying && playerState != 0 && playerState != 1)) {
      if (isStuckTracking) {
        // Message 4 is cancelled only if one could have been scheduled.
        mainChain.removeMessages(4);
      }
      isStuckTracking = false;
      return;
    }

    SharedDefaults2 sharedDefaults = (SharedDefaults2) nodeChain.tail;
    ((SystemClockImpl) sharedDefaults).getClass();
    long now = SystemClock.elapsedRealtime();

    // A new suppression reason restarts the ten-minute timer.
    if (!isStuckTracking || lastStateCode != playerState) {
      isStuckTracking = true;
      lastPositionTimeMs = now;
      lastStateCode = playerState;
      mainChain.removeMessages(4);
      mainChain.handler.sendEmptyMessageDelayed(4, 600_000L);
      return;
    }

    // Example: timing began at 1000 ms; a call at 601000 gives a difference of 600000 and reports
    // the error, while a call at 600999 does nothing.
    if (now - lastPositionTimeMs >= 600_000L) {
      StuckCallback coordinator = (StuckCallback) nodeChain.coordinator;
      StuckPlayerException stuckPlayerException = new StuckPlayerException(4, 600_000);
      StuckCallbackImpl impl = (StuckCallbackImpl) coordinator;
      impl.player.handleError(new ExoPlaybackException(2, stuckPlayerException, 1003));
    }
  }
}
