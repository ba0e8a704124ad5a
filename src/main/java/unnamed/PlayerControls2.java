/*
 * Declares the playback operations that callers drive: prepare and release, play, pause and stop,
 * seeking, editing the media item playlist, volume and mute, video surfaces, and reading position,
 * tracks, metadata and errors. The names, parameters and return types follow the Media3 Player
 * interface, except that listeners are typed as PlayerListener.
 */
package unnamed;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.VideoSize;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.MediaItem;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.PlaybackException;

import java.util.List;

public interface PlayerControls2 {
   void play();

   /**
    * Under Media3's Player contract, indices are positions in the current playlist, and the item
    * moves so it ends up at toIndex.
    */
   void moveMediaItem(int fromIndex, int toIndex);

   void prepare();

   /**
    * Media3 treats fromIndex as inclusive and toIndex as exclusive; the range moves so its first
    * item lands at newIndex.
    */
   void moveMediaItems(int fromIndex, int toIndex, int newIndex);

   void removeMediaItem(int index);

   void addMediaItems(List mediaItems);

   Tracks getCurrentTracks();

   void addMediaItem(MediaItem mediaItem);

   boolean isPlaying();

   boolean isLoading();

   CueGroup getCurrentCues();

   /**
    * As in Media3, positions, durations and seek increments are in milliseconds.
    */
   long getCurrentPosition();

   int getPlaybackState();

   void seekToDefaultPosition(int mediaItemIndex);

   void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

   /**
    * Under Media3's contract, the player must not be used after release.
    */
   void release();

   void setPlaylistMetadata(MediaMetadata metadata);

   void seekBack();

   int getPlaybackSuppressionReason();

   MediaMetadata getPlaylistMetadata();

   void setPlayWhenReady(boolean playWhenReady);

   void setMediaItems(List mediaItems);

   void setMediaItem(MediaItem mediaItem);

   long getBufferedPosition();

   int getRepeatMode();

   long getTotalBufferedDuration();

   Timeline getCurrentTimeline();

   MediaItem getCurrentMediaItem();

   void addMediaItem(int index, MediaItem mediaItem);

   boolean getPlayWhenReady();

   void seekForward();

   void seekToNext();

   boolean getShuffleModeEnabled();

   TrackSelectionParameters getTrackSelectionParameters();

   void seekToPrevious();

   int getCurrentPeriodIndex();

   int getCurrentMediaItemIndex();

   long getCurrentLiveOffset();

   Object getCurrentManifest();

   /**
    * This form picks the item by index; seekTo with only a position stays in the current item.
    */
   void seekTo(int mediaItemIndex, long positionMs);

   Player.Commands getAvailableCommands();

   /**
    * command is one of Player's COMMAND_ constants; getAvailableCommands returns the whole set at
    * once.
    */
   boolean isCommandAvailable(int command);

   boolean isPlayingAd();

   boolean isDeviceMuted();

   void setShuffleModeEnabled(boolean enabled);

   void seekToNextMediaItem();

   PlaybackParameters getPlaybackParameters();

   long getContentDuration();

   Looper getApplicationLooper();

   boolean hasNextMediaItem();

   /**
    * Pairs with removeListener; both take the project's PlayerListener, not Media3's
    * Player.Listener.
    */
   void addListener(PlayerListener listener);

   void seekToPreviousMediaItem();

   long getContentPosition();

   void setPlaybackParameters(PlaybackParameters parameters);

   int getNextMediaItemIndex();

   void setVolume(float volume);

   VideoSize getVideoSize();

   MediaItem getMediaItemAt(int index);

   int getPreviousMediaItemIndex();

   float getVolume();

   AudioAttributes getAudioAttributes();

   long getDuration();

   int getMediaItemCount();

   DeviceInfo getDeviceInfo();

   long getContentBufferedPosition();

   /**
    * Removes the range from fromIndex inclusive to toIndex exclusive, per the same Media3
    * convention.
    */
   void removeMediaItems(int fromIndex, int toIndex);

   boolean hasPreviousMediaItem();

   void setMediaItem(MediaItem mediaItem, long startPositionMs);

   boolean isCurrentMediaItemDynamic();

   void seekToDefaultPosition();

   int getBufferedPercentage();

   boolean isCurrentMediaItemLive();

   int getCurrentAdGroupIndex();

   void seekTo(long positionMs);

   void clearMediaItems();

   void clearVideoSurface();

   boolean isCurrentMediaItemSeekable();

   void increaseDeviceVolume();

   void setPlaybackSpeed(float speed);

   /**
    * The overloads with flags pass volume flags along with the change; the overloads without flags
    * leave them out.
    */
   void setDeviceMuted(int flags, boolean muted);

   void setMediaItems(List mediaItems, int startIndex, long startPositionMs);

   void decreaseDeviceVolume();

   void setRepeatMode(int repeatMode);

   void pause();

   void increaseDeviceVolume(int flags);

   long getSeekBackIncrement();

   void setVideoSurfaceView(SurfaceView surfaceView);

   long getSeekForwardIncrement();

   /**
    * Replaces the items from fromIndex up to toIndex (exclusive) with the given list.
    */
   void replaceMediaItems(int fromIndex, int toIndex, List mediaItems);

   void addMediaItems(int index, List mediaItems);

   void stop();

   void setTrackSelectionParameters(TrackSelectionParameters parameters);

   long getMaxSeekToPreviousPosition();

   void decreaseDeviceVolume(int flags);

   MediaMetadata getMediaMetadata();

   void setDeviceVolume(int volume, int flags);

   /**
    * hasNextWindow, seekToNextWindow and seekToPreviousWindow are the older window-named forms of
    * the MediaItem methods.
    */
   boolean hasNextWindow();

   void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

   void seekToNextWindow();

   void seekToPreviousWindow();

   int getCurrentAdIndexInAdGroup();

   PlaybackException getPlayerError();

   void setDeviceVolume(int volume);

   void setDeviceMuted(boolean muted);

   void removeListener(PlayerListener listener);
}
