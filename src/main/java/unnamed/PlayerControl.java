package unnamed;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.PlaybackException;

import java.util.List;

/**
 * Playback, item-list, volume, surface and session controls for one player, with listeners
 * notified through addListener.
 */
public interface PlayerControl {
   void play();

   /**
    * fromIndex and toIndex bound the range of items removed.
    */
   void removeItems(int fromIndex, int toIndex);

   void prepare();

   /**
    * Moves the items between fromIndex and toIndex so they sit at newIndex.
    */
   void moveItems(int fromIndex, int toIndex, int newIndex);

   void removeItem(int index);

   void setItems(List items);

   TimelineData getTimeline();

   void setItem(MediaEntry item);

   boolean isLoading();

   boolean isPlayingAd();

   CueGroupData getCues();

   long getContentPosition();

   int getPlaybackState();

   void setRepeatMode(int mode);

   void setAudioAttrs(AudioAttrs attrs, boolean handleFocus);

   void seekToDefaultPosition();

   void setPlaylistInfo(MediaInfo info);

   void seekBack();

   int getSuppressionReason();

   MediaInfo getItemInfo();

   void setShuffleEnabled(boolean enabled);

   void addItems(List items);

   void addItem(MediaEntry item);

   long getBufferedPosition();

   int getRepeatMode();

   long getTotalBufferedDuration();

   TrackGroups getCurrentTracks();

   boolean isMuted();

   void addItemAt(int index, MediaEntry item);

   CommandSet getSessionCommands();

   void seekForward();

   int getPreviousItemIndex();

   void seekToPrevious();

   void replaceItem(int index, MediaEntry item);

   TrackSelectionSettings getTrackSelection();

   void seekToNext();

   void seekToPreviousItem();

   ImmutableSequence getCustomLayout();

   int getCurrentItemIndex();

   Bundle getSessionExtras();

   long getCurrentPosition();

   PendingResult sendCustomCommand(CustomCommand command, Bundle args);

   /**
    * Jumps to the item at index and starts at positionMs within it.
    */
   void seekToItem(int index, long positionMs);

   void replaceCurrentItem(MediaEntry item);

   PlayerCommandSet getAvailableCommands();

   boolean isShuffleEnabled();

   boolean getPlayWhenReady();

   void setPlayWhenReady(boolean playWhenReady);

   SpeedSettings getSpeedSettings();

   long getContentDuration();

   boolean isPlaying();

   void addListener(PlayerListener listener);

   void seekToNextItem();

   long getContentBufferedPosition();

   void setSpeedSettings(SpeedSettings settings);

   int getCurrentPeriodIndex();

   void setVolume(float volume);

   VideoDimensions getVideoDimensions();

   int getAdGroupIndex();

   float getVolume();

   AudioAttrs getAudioAttrs();

   long getDuration();

   int getAdIndexInGroup();

   DeviceDetails getDeviceDetails();

   long getSeekBackIncrement();

   void moveItem(int fromIndex, int toIndex);

   boolean isConnected();

   void setItemWithStart(MediaEntry item, long startPositionMs);

   boolean hasNextItem();

   void clearItems();

   int getVolumeLevel();

   int getBufferedPercent();

   void seekToPosition(long positionMs);

   void clearSurface();

   void raiseVolume();

   void lowerVolume();

   void setSpeed(float speed);

   /**
    * The flags are passed along with the mute change; the same holds for the other *WithFlags
    * volume calls.
    */
   void setMutedWithFlags(int flags, boolean muted);

   void setItemsWithStart(List items, int startIndex, long startPositionMs);

   void seekToLiveEdge();

   void seekToItemDefault(int index);

   void pause();

   void raiseVolumeWithFlags(int flags);

   long getSeekForwardIncrement();

   void setSurfaceView(SurfaceView view);

   long getMaxSeekToPreviousPosition();

   void release();

   void replaceItems(int fromIndex, int toIndex, List items);

   void addItemsAt(int index, List items);

   void stop();

   void setTrackSelection(TrackSelectionSettings settings);

   long getCurrentLiveOffset();

   void lowerVolumeWithFlags(int flags);

   MediaInfo getPlaylistInfo();

   void setVolumeLevelWithFlags(int level, int flags);

   boolean hasPreviousItem();

   void setSurfaceHolder(SurfaceHolder holder);

   void restartItem();

   void refreshState();

   int getNextItemIndex();

   PlaybackException getPlaybackError();

   void setVolumeLevel(int level);

   void setMuted(boolean muted);

   void removeListener(PlayerListener listener);
}
