/*
 * Declares the control surface a player client exposes, expressed in media3 types: playlist
 * editing by index, seeking, transport, volume and mute, speed, tracks, video surfaces, metadata,
 * ad positions, and session features such as custom commands and layout. As an interface it fixes
 * only signatures; behavior, threading and index bounds belong to implementers. Observers join and
 * leave through addListener and removeListener with PlayerListener instances.
 */
package unnamed;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.VideoSize;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.media3.session.SessionCommand;
import com.google.common.collect.ImmutableList;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.session.SessionCommands;
import androidx.media3.common.Tracks;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.Timeline;
import androidx.media3.common.MediaItem;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.PlaybackException;

import java.util.List;

public interface PlayerControl {
   void play();

   /**
    * Range edits take a start and an end index, and moveItems adds the destination index for the
    * moved block.
    */
   void removeItems(int fromIndex, int toIndex);

   void prepare();

   void moveItems(int fromIndex, int toIndex, int newIndex);

   void removeItem(int index);

   void setItems(List items);

   Timeline getTimeline();

   void setItem(MediaItem item);

   boolean isLoading();

   boolean isPlayingAd();

   CueGroup getCues();

   long getContentPosition();

   int getPlaybackState();

   void setRepeatMode(int mode);

   void setAudioAttrs(AudioAttributes attrs, boolean handleFocus);

   void seekToDefaultPosition();

   void setPlaylistInfo(MediaMetadata info);

   void seekBack();

   int getSuppressionReason();

   MediaMetadata getItemInfo();

   void setShuffleEnabled(boolean enabled);

   void addItems(List items);

   void addItem(MediaItem item);

   long getBufferedPosition();

   int getRepeatMode();

   long getTotalBufferedDuration();

   Tracks getCurrentTracks();

   boolean isMuted();

   void addItemAt(int index, MediaItem item);

   SessionCommands getSessionCommands();

   void seekForward();

   int getPreviousItemIndex();

   void seekToPrevious();

   void replaceItem(int index, MediaItem item);

   TrackSelectionParameters getTrackSelection();

   void seekToNext();

   void seekToPreviousItem();

   ImmutableList getCustomLayout();

   int getCurrentItemIndex();

   Bundle getSessionExtras();

   long getCurrentPosition();

   /**
    * The result comes back as a Guava ListenableFuture, so callers attach a listener or block on
    * get rather than receiving it directly.
    */
   ListenableFuture sendCustomCommand(SessionCommand command, Bundle args);

   void seekToItem(int index, long positionMs);

   void replaceCurrentItem(MediaItem item);

   /**
    * Player.Commands from media3 common here and SessionCommands from the media3 session library
    * are separate command sets.
    */
   Player.Commands getAvailableCommands();

   boolean isShuffleEnabled();

   boolean getPlayWhenReady();

   void setPlayWhenReady(boolean playWhenReady);

   PlaybackParameters getSpeedSettings();

   long getContentDuration();

   boolean isPlaying();

   void addListener(PlayerListener listener);

   void seekToNextItem();

   long getContentBufferedPosition();

   void setSpeedSettings(PlaybackParameters settings);

   int getCurrentPeriodIndex();

   /**
    * Volume exists at two scales: a float player volume here and an integer level through the
    * VolumeLevel methods, whose WithFlags variants take an extra int flags argument.
    */
   void setVolume(float volume);

   VideoSize getVideoDimensions();

   int getAdGroupIndex();

   float getVolume();

   AudioAttributes getAudioAttrs();

   long getDuration();

   int getAdIndexInGroup();

   DeviceInfo getDeviceDetails();

   long getSeekBackIncrement();

   void moveItem(int fromIndex, int toIndex);

   boolean isConnected();

   /**
    * The start position is a long passed with the item; setItemsWithStart also selects the
    * starting item by index.
    */
   void setItemWithStart(MediaItem item, long startPositionMs);

   boolean hasNextItem();

   void clearItems();

   int getVolumeLevel();

   int getBufferedPercent();

   void seekToPosition(long positionMs);

   void clearSurface();

   void raiseVolume();

   void lowerVolume();

   void setSpeed(float speed);

   void setMutedWithFlags(int flags, boolean muted);

   void setItemsWithStart(List items, int startIndex, long startPositionMs);

   void seekToLiveEdge();

   void seekToItemDefault(int index);

   void pause();

   void raiseVolumeWithFlags(int flags);

   long getSeekForwardIncrement();

   /**
    * Video output can be bound through either a SurfaceView or a SurfaceHolder, and clearSurface
    * takes no argument.
    */
   void setSurfaceView(SurfaceView view);

   long getMaxSeekToPreviousPosition();

   void release();

   void replaceItems(int fromIndex, int toIndex, List items);

   void addItemsAt(int index, List items);

   void stop();

   void setTrackSelection(TrackSelectionParameters settings);

   long getCurrentLiveOffset();

   void lowerVolumeWithFlags(int flags);

   MediaMetadata getPlaylistInfo();

   void setVolumeLevelWithFlags(int level, int flags);

   boolean hasPreviousItem();

   void setSurfaceHolder(SurfaceHolder holder);

   void restartItem();

   void refreshState();

   int getNextItemIndex();

   /**
    * Returns a media3 PlaybackException, the type media3 uses for playback failures.
    */
   PlaybackException getPlaybackError();

   void setVolumeLevel(int level);

   void setMuted(boolean muted);

   /**
    * Counterpart to addListener, taking the same PlayerListener type.
    */
   void removeListener(PlayerListener listener);
}
