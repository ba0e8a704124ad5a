/*
 * Remembers the user's playback speed and applies it to the player, forcing default speed on live
 * items without losing the chosen speed. setPlayer registers this object as a player listener.
 * Every track change then reapplies either the default or the remembered speed, and a media item
 * change or player error sets the loading flow back to false.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin.PlaybackSpeed;

import ru.renritec.player.mediasession.MediaSessionPlayer;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

public final class PlaybackSpeedViewModel extends PlayerAwareComponent implements PlayerListener {
   public PlaybackSpeed speed;
   public final MutableStateFlow loading;

   public PlaybackSpeedViewModel() {
      SwitchedSupplier speedSupplier = new SwitchedSupplier(this, (byte)12);
      new SynchronizedLazy(speedSupplier);

      this.speed = PlaybackSpeed.SPEED_DEFAULT;
      this.loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   }

   @Override
   public final void onMediaItemTransition(int reason, MediaItem mediaItem) {
      this.resetLoading();
   }

   @Override
   public final void onTracksChanged(TrackGroupList tracks) {
      tracks.getClass();
      // On a live item the default is applied, but speed keeps the earlier choice, because
      // setSpeed skips storing it while live, so it comes back on the next non-live item.
      if (this.getPlayer3().getPlayer().isCurrentMediaItemLive()) {
         this.setSpeed(PlaybackSpeed.SPEED_DEFAULT);
      } else {
         this.setSpeed(this.speed);
      }
   }

   @Override
   public final void setPlayer(MediaSessionPlayer playerState) {
      playerState.getPlayer().addListener(this);
   }

   public final void setSpeed(PlaybackSpeed newSpeed) {
      newSpeed.getClass();
      // the chosen speed is remembered only while the player is not live
      if (!this.getPlayer3().getPlayer().isCurrentMediaItemLive()) {
         this.speed = newSpeed;
      }

      // The speed is sent to the player even when live and not remembered.
      this.getPlayer3().setPlaybackSpeed(newSpeed.getValue());
   }

   public final void resetLoading() {
      // The compareAndSet loop re-reads the flow and retries until its value is replaced with
      // FALSE, so a concurrent change cannot be lost.
      while(true) {
         MutableStateFlow state = this.loading;
         Object current = state.getValue();
         ((Boolean)current).booleanValue();
         if (state.compareAndSet(current, Boolean.FALSE)) {
            return;
         }
      }
   }

   @Override
   public final void onPlayerError(PlaybackException error) {
      error.getClass();
      this.resetLoading();
   }
}
