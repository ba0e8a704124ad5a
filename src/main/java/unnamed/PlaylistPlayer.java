/*
 * Keeps an in-memory playlist player: an immutable PlaylistTimeline of media items, a current
 * window index and a position in milliseconds, with changes reported to registered listeners.
 * Every playlist change (set, add, move, remove, replace, clear) follows the same steps: record
 * the old timeline, index, metadata and position; swap in a new timeline; find the current item
 * again; queue an event for each thing that differs; then call updateAvailableCommands, which
 * queues a commands event when the set changed and flushes. Seeks all go through seekToWindow, and
 * navigation uses the timeline's next and previous window indices under repeatMode and
 * shuffleModeEnabled. The window and period fields are scratch objects that every lookup
 * overwrites, so what they hold reflects only the latest getWindow or getPeriod call.
 */
package unnamed;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.MediaMetadata;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.media3.common.Tracks;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.util.Util;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player.PositionInfo;

import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.PlaybackException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Many Player-style methods here are empty or return fixed values; only the playlist, index,
 * position, a few flags and the listener set carry real state.
 */
public final class PlaylistPlayer implements RepositoryProvider, PlayerControls2 {
   /**
    * Base command set built once in the static block and handed to Util.buildAvailableCommands on
    * every state change; availableCommands starts equal to it.
    */
   public static final IntFlagSet AVAILABLE_COMMANDS;
   /**
    * Index of the current window in timeline; set by seeks and by playlist changes, which locate
    * the current item again by its uid.
    */
   public int windowIndex;
   /**
    * Passed as the repeat argument to the timeline's next and previous window lookups; it changes
    * only in setAudioSessionId.
    */
   public int repeatMode;
   /**
    * Written by setPlaybackPaused and returned by hasError.
    */
   public boolean playWhenReady;
   /**
    * Written by setPlayWhenReady, returned by hasPreviousMediaItem, and passed as the shuffle
    * argument to the timeline's window lookups.
    */
   public boolean shuffleModeEnabled;
   /**
    * Scratch window filled by each timeline.getWindow call; its fields describe whichever index
    * was looked up most recently.
    */
   public final WindowHolder window;
   /**
    * Scratch period filled by getPeriod; its tag is read as the period uid, and getPositionInfo
    * also reads its windowIndex.
    */
   public final PeriodInfo period;
   public PlaylistTimeline timeline;
   /**
    * Position in the current window in milliseconds; -9223372036854775807 (Long.MIN_VALUE + 1) is
    * treated as no position set, as getCurrentLiveOffset shows by turning it into null.
    */
   public long positionMs;
   public MediaMetadata playlistMetadata;
   public IntFlagSet availableCommands;
   public PlaybackParameters playbackParameters;
   /**
    * A float state flow fixed at 0, exposed through getErrors.
    */
   public final MutableState volumeState;
   public final DefaultRemoteSource deviceInfoState;
   /**
    * Event queue and listener registry; queueEvent stores events and flushEvents is called from
    * updateAvailableCommands and from seekToWindow's out-of-range branch.
    */
   public final ListenerSet listeners;

   public PlaylistPlayer() {
      this.window = new WindowHolder();
      this.period = new PeriodInfo();
      this.timeline = PlaylistTimeline.EMPTY;
      // Starts with the unset position, so position snapshots carry it until a seek or
      // setMediaItemsWithStart supplies a real value.
      this.positionMs = -9223372036854775807L;
      MediaMetadata mediaMetadata = MediaMetadata.EMPTY;
      // getClass() serves only as a null check: it throws NullPointerException if the constant
      // were null. The same idiom recurs throughout.
      mediaMetadata.getClass();
      this.playlistMetadata = mediaMetadata;
      this.availableCommands = AVAILABLE_COMMANDS;
      PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
      playbackParameters.getClass();
      this.playbackParameters = playbackParameters;
      this.volumeState = StateFlowKt.MutableStateFlow(0.0F);
      this.deviceInfoState = DefaultRemoteSource.DEFAULT;
      // Built last because the listener set is bound to the looper from getApplicationLooper,
      // which is always the main looper.
      this.listeners = new ListenerSet(this.getApplicationLooper(), new ListenerFlushCallback(this, (byte)15));
   }

   @Override
   public final void release() {
   }

   @Override
   public final void removeMediaItemRange(int fromIndex, int toIndex) {
      // Equal indices mean nothing to move. Otherwise the single item at fromIndex is moved to
      // toIndex: for fromIndex 2 and toIndex 5 this becomes moveMediaItem(2, 3, 5).
      if (fromIndex != toIndex) {
         this.moveMediaItem(fromIndex, fromIndex + 1, toIndex);
      }
   }

   @Override
   public final void prepareForPlayback() {
      // getRepeatMode returns the next window index, not a mode, so -1 here means no following
      // window.
      int repeatMode = this.getRepeatMode();
      if (repeatMode == -1) {
         // stopPlayback only seeks to index -1, which seekToWindow ignores, so this branch changes
         // no state.
         this.stopPlayback(8);
      } else {
         int index = this.windowIndex;
         // The next index equals the current one when the timeline wraps onto the same item, so
         // that case seeks the same window with sameWindow set; other cases seek the next window
         // at the unset position.
         if (repeatMode == index) {
            this.seekToWindow(index, -9223372036854775807L, true);
         } else {
            this.seekToWindow(repeatMode, -9223372036854775807L, false);
         }
      }
   }

   @Override
   public final void moveMediaItem(int currentIndex, int newIndex, int newIndexAfterRemoval) {
      // Util.moveItems moves the range [currentIndex, toIndex) so it starts at targetIndex after
      // removal. With 5 items, arguments (1, 3, 4) give toIndex 3 and targetIndex min(4, 5 - 2) =
      // 3, turning A B C D E into A D E B C.
      int size = this.timeline.mediaItems.size();
      int toIndex = Math.min(newIndex, size);
      int targetIndex = Math.min(newIndexAfterRemoval, size - (newIndex - currentIndex));
      // The uid of the current period is captured before the list changes so the current item can
      // be found again at its new index afterwards.
      String uidOfPeriod = this.timeline.getUidOfPeriod(this.windowIndex);
      // Nothing happens, not even a flush, when the start is past the end, the range is empty, or
      // the target equals the start.
      if (currentIndex < size && currentIndex != newIndex && currentIndex != newIndexAfterRemoval) {
         PlaylistTimeline currentTimeline = this.timeline;
         int currentWindowIndex = this.windowIndex;
         MediaMetadata currentMetadata = this.getPlaylistMetadata();
         PeriodInfo period = this.period;
         WindowHolder window = this.window;
         // Captured before the timeline is replaced; the scratch period and window are refilled by
         // the next getPositionInfo call, so the order of these two snapshots matters.
         PositionInfo positionInfo = getPositionInfo(this, period, window);
         Collection mediaItems = (Collection) this.timeline.mediaItems;
         ArrayList list = new ArrayList<>(mediaItems);
         Util.moveItems(list, currentIndex, toIndex, targetIndex);
         this.timeline = new PlaylistTimeline(list);
         // The current window follows its item rather than its slot: in the example above, a
         // current item B at index 1 ends up at index 3.
         int newWindowIndex = this.windowIndex = this.timeline.getIndexOfUid(uidOfPeriod);
         PlaylistTimeline newTimeline = this.timeline;
         MediaMetadata newMetadata = this.getPlaylistMetadata();
         PositionInfo newPositionInfo = getPositionInfo(this, period, window);
         PlaylistTimeline previousTimeline;
         // An empty old timeline has no period to look up, so it is treated as having none, and
         // periodRemoved stays false.
         if (!currentTimeline.isEmpty()) {
            previousTimeline = currentTimeline;
         } else {
            previousTimeline = null;
         }

         // The old period is gone when its uid no longer appears in the new timeline.
         boolean periodRemoved;
         if (previousTimeline != null) {
            // Fills the scratch period with the old timeline's period at the old index, including
            // its uid in tag because the last argument is true.
            previousTimeline.getPeriod(currentWindowIndex, period, true);
            Object periodUid = period.tag;
            periodRemoved = periodUid != null && newTimeline.getIndexOfPeriod(periodUid) == -1;
         } else {
            periodRemoved = false;
         }

         // Equal timelines skip the timeline event; the remaining events depend on the period
         // check, the index and the metadata.
         boolean sameTimeline = Objects2.equal(newTimeline, currentTimeline);
         if (!sameTimeline) {
            this.listeners.queueEvent(
               0, new Holder(newTimeline, (byte)13)
            );
         }

         if (periodRemoved) {
            this.listeners.queueEvent(
               11, new TypedHolder(positionInfo, newPositionInfo, (byte)13)
            );
         }

         // A media item event is queued when the old period vanished or when the current item
         // moved to another index.
         if (periodRemoved || currentWindowIndex != newWindowIndex) {
            this.listeners.queueEvent(
               1, new MultiTypeHolder2(this, (byte)11)
            );
         }

         // getPlaylistMetadata reads the current item's metadata, so this detects a change of
         // current item metadata, not of the playlistMetadata field.
         if (!currentMetadata.equals(newMetadata)) {
            this.listeners.queueEvent(14, new TaggedHolder2(newMetadata, (byte)20));
         }

         // Flushes every event queued above, together with a commands event if the command set
         // changed.
         this.updateAvailableCommands();
      }
   }

   @Override
   public final void setVolumeLevel(int level) {
   }

   @Override
   public final void addMediaItems(List mediaItems) {
      // Integer.MAX_VALUE is bounded to the list size by addMediaItemsAt, so the items are
      // appended at the end.
      mediaItems.getClass();
      this.addMediaItemsAt(Integer.MAX_VALUE, mediaItems);
   }

   @Override
   public final TrackGroupList getDeviceInfo() {
      TrackGroupList empty = TrackGroupList.EMPTY;
      empty.getClass();
      return empty;
   }

   @Override
   public final void addMediaItem(MediaItem mediaItem) {
      // The single item goes through setMediaItems, so it replaces the whole playlist and starts
      // at index 0, position 0.
      mediaItem.getClass();
      com.google.common.collect.ImmutableList singletonList = com.google.common.collect.ImmutableList.of(mediaItem);
      singletonList.getClass();
      this.setMediaItems(singletonList);
   }

   @Override
   public final boolean isLoading() {
      // True exactly when getRepeatMode finds a following window, which requires a non-empty
      // timeline.
      return this.getRepeatMode() != -1;
   }

   @Override
   public final boolean hasPreviousMediaItem() {
      return this.shuffleModeEnabled;
   }

   @Override
   public final AudioAttributes getAudioAttributes() {
      AudioAttributes default1 = AudioAttributes.DEFAULT;
      default1.getClass();
      return default1;
   }

   @Override
   public final long getCurrentPosition() {
      return this.positionMs;
   }

   @Override
   public final int getRepeatMode() {
      // Returns the timeline's next window index after windowIndex under repeatMode and
      // shuffleModeEnabled, or -1 on an empty timeline.
      PlaylistTimeline c = this.getValidTimeline();
      return c != null ? c.getNextWindowIndex(this.windowIndex, this.repeatMode, this.shuffleModeEnabled) : -1;
   }

   @Override
   public final void setRepeatMode(int repeatMode) {
   }

   @Override
   public final void setAudioAttributes(PlayerState audioAttributes, boolean handleAudioFocus) {
   }

   @Override
   public final void seekToPrevious() {
      // Moves 15000 ms forward in the same window, never below 0. From 4000 the target is 19000;
      // from the unset position the sum is still negative and becomes 0.
      long position = Math.max(this.positionMs + 15000L, 0L);
      this.seekToWindow(this.windowIndex, position, false);
   }

   @Override
   public final void setPlaylistMetadata(MediaMetadata playlistMetadata) {
      playlistMetadata.getClass();
      // Repeated calls with equal metadata queue nothing and skip the command update and flush.
      if (!Objects2.equal(this.playlistMetadata, playlistMetadata)) {
         this.playlistMetadata = playlistMetadata;
         this.listeners.queueEvent(15, new MetadataHolder(playlistMetadata, (byte)2));
         this.updateAvailableCommands();
      }
   }

   @Override
   public final void seekToNext() {
      // Moves 5000 ms back in the same window, floored at 0: from 3000 the target is 0, from 12000
      // it is 7000.
      long position = Math.max(this.positionMs + -5000L, 0L);
      this.seekToWindow(this.windowIndex, position, false);
   }

   @Override
   public final int getPlaybackState() {
      return -1;
   }

   @Override
   public final MediaMetadata getPlaylistMetadata() {
      // Falls back to MediaMetadata.EMPTY when there is no current item or it has no metadata, so
      // callers always get a non-null value.
      MediaItem mediaItem = this.getCurrentMediaItem();
      if (mediaItem != null) {
         MediaMetadata metadata = mediaItem.mediaMetadata;
         if (metadata != null) {
            return metadata;
         }
      }

      MediaMetadata empty = MediaMetadata.EMPTY;
      empty.getClass();
      return empty;
   }

   @Override
   public final void setShuffleModeEnabled(boolean playWhenReady) {
   }

   @Override
   public final void setMediaItems(List mediaItems) {
      mediaItems.getClass();
      // Always starts at the first item with position 0.
      this.setMediaItemsWithStart(mediaItems, 0, 0L);
   }

   @Override
   public final void setMediaItem(MediaItem mediaItem) {
      mediaItem.getClass();
      com.google.common.collect.ImmutableList singletonList = com.google.common.collect.ImmutableList.of(mediaItem);
      singletonList.getClass();
      this.setMediaItems(singletonList);
   }

   @Override
   public final long getBufferedPosition() {
      return this.getCurrentPosition();
   }

   @Override
   public final int getPlaybackSuppressionReason() {
      return 0;
   }

   @Override
   public final long getTotalBufferedDuration() {
      return 5000L;
   }

   @Override
   public final MediaTimeline getVideoSize() {
      // Returns the playlist timeline itself as the MediaTimeline.
      return this.timeline;
   }

   @Override
   public final MediaItem getCurrentMediaItem() {
      // Null on an empty timeline; otherwise the scratch window is refilled for the current index
      // and its item returned.
      PlaylistTimeline c = this.getValidTimeline();
      if (c != null) {
         c.getWindow(this.windowIndex, this.window, 0L);
         return this.window.mediaItem;
      } else {
         return null;
      }
   }

   @Override
   public final void replaceMediaItem(int index, MediaItem mediaItem) {
      mediaItem.getClass();
      // Replaces the single slot [index, index + 1) with the new item.
      this.replaceMediaItems(index, index + 1, com.google.common.collect.ImmutableList.of(mediaItem));
   }

   @Override
   public final boolean isCurrentMediaItemLive() {
      return false;
   }

   @Override
   public final void seekBack() {
   }

   @Override
   public final kotlinx.coroutines.flow.StateFlow getErrors() {
      // Exposes volumeState, the float flow that starts at 0.
      return this.volumeState;
   }

   @Override
   public final void seekForward() {
   }

   @Override
   public final boolean hasNextMediaItem() {
      // Answers true regardless of playlist state.
      return true;
   }

   @Override
   public final TrackSelectionParameters getTrackSelectionParameters() {
      TrackSelectionParameters defaultParameters = TrackSelectionParameters.DEFAULT;
      defaultParameters.getClass();
      return defaultParameters;
   }

   @Override
   public final void prepare() {
      // getClass() again serves only as a null check on the timeline.
      MediaTimeline timeline = this.timeline;
      timeline.getClass();
      if (!timeline.isEmpty()) {
         // isLoading is true only when a following window exists, so this branch seeks either the
         // same window (wrap onto one item) or the next one.
         if (this.isLoading()) {
            int nextIndex = this.getRepeatMode();
            if (nextIndex == -1) {
               this.stopPlayback(9);
            } else {
               int currentIndex = this.windowIndex;
               if (nextIndex == currentIndex) {
                  this.seekToWindow(currentIndex, -9223372036854775807L, true);
               } else {
                  this.seekToWindow(nextIndex, -9223372036854775807L, false);
               }
            }
         } else {
            // Without a following window, a window that is a live window and also a placeholder
            // restarts at the unset position; every other case reaches stopPlayback, which changes
            // nothing.
            if (this.isLoadingMedia() && this.isPlayingAd()) {
               this.seekToWindow(this.windowIndex, -9223372036854775807L, false);
            } else {
               this.stopPlayback(9);
            }
         }
      } else {
         this.stopPlayback(9);
      }
   }

   @Override
   public final int getCurrentMediaItemIndex() {
      // Returns the number of items in the playlist, not an index.
      return this.timeline.mediaItems.size();
   }

   @Override
   public final int getMediaItemCount() {
      return 0;
   }

   public final void stopPlayback(int errorCode) {
      // Index -1 makes seekToWindow return without changing anything.
      this.seekToWindow(-1, -9223372036854775807L, false);
   }

   @Override
   public final long getContentBufferedPosition() {
      // Result is duration minus window start minus position, all in ms. With a 60,000,000 us
      // window starting at 1000 ms and position 20000, it returns 60000 - 1000 - 20000 = 39000.
      PlaylistTimeline c = this.getValidTimeline();
      long startTimeMs = -9223372036854775807L;
      WindowHolder window = this.window;
      if (c != null) {
         c.getWindow(this.windowIndex, window, 0L);
         long windowStartTimeMs = window.windowStartTimeMs;
         // Boxing lets the unset start time become null, so startTimeMs keeps its initial unset
         // value in that case.
         Long startMs = windowStartTimeMs;
         if (windowStartTimeMs == -9223372036854775807L) {
            startMs = null;
         }

         if (startMs != null) {
            startTimeMs = startMs;
         }
      }

      // On an empty timeline the scratch window is not refreshed, so durationUs is whatever the
      // last lookup left there.
      return Util.usToMs(window.durationUs) - startTimeMs - this.positionMs;
   }

   @Override
   public final Object getCurrentManifest() {
      // Null on an empty timeline, else the manifest of the current window.
      PlaylistTimeline c = this.getValidTimeline();
      if (c != null) {
         c.getWindow(this.windowIndex, this.window, 0L);
         return this.window.manifest;
      } else {
         return null;
      }
   }

   @Override
   public final void seekTo(int windowIndex, long positionMs) {
      this.seekToWindow(windowIndex, positionMs, false);
   }

   public final void seekToWindow(int windowIndex, long positionMs, boolean sameWindow) {
      // Index -1 is the no-window marker used by stopPlayback; it leaves all state and the event
      // queue untouched.
      if (windowIndex == -1) {
         return;
      }

      // Any other negative index throws IllegalArgumentException.
      androidx.media3.common.util.Assertions.checkArgument(windowIndex >= 0);
      boolean empty = this.timeline.isEmpty();
      // An index past the end of a non-empty playlist changes nothing but still flushes events
      // queued earlier. On an empty timeline any non-negative index is stored.
      if (!empty && windowIndex >= this.timeline.mediaItems.size()) {
         this.listeners.flushEvents();
         return;
      }

      PeriodInfo period = this.period;
      WindowHolder window = this.window;
      // The old position snapshot must be taken before windowIndex and positionMs are overwritten.
      PositionInfo oldPosition = getPositionInfo(this, period, window);
      this.windowIndex = windowIndex;
      this.positionMs = positionMs;
      PositionInfo newPosition = getPositionInfo(this, period, window);
      // The position change event is queued on every accepted seek, even when the index and
      // position are unchanged.
      this.listeners.queueEvent(
         11, new PositionChangeHolder(oldPosition, newPosition, (byte)28)
      );
      // On an empty timeline both snapshots fall back to index 0, so this branch and its getWindow
      // call are reached only with items present.
      if (oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
         this.timeline.getWindow(windowIndex, window, 0L);
         MediaItem mediaItem = window.mediaItem;
         mediaItem.getClass();
         this.listeners.queueEvent(
            1, new SessionAction(mediaItem, (byte)3)
         );
      }

      // Flushes the position event and any media item event together.
      this.updateAvailableCommands();
   }

   @Override
   public final IntFlagSet getConfig() {
      return this.availableCommands;
   }

   /**
    * Moves to the timeline's previous window index under the current repeat and shuffle settings.
    */
   public final void seekToNextInternal(int errorCode) {
      int k = -1;
      PlaylistTimeline c = this.getValidTimeline();
      if (c != null) {
         k = c.getPreviousWindowIndex(this.windowIndex, this.repeatMode, this.shuffleModeEnabled);
      }

      // No previous window on an empty timeline or at the start without wrapping; stopPlayback
      // then changes nothing.
      if (k == -1) {
         this.stopPlayback(errorCode);
      } else {
         int k1 = this.windowIndex;
         // Wrapping onto the same single item seeks that window with sameWindow set, other targets
         // at the unset position.
         if (k == k1) {
            this.seekToWindow(k1, -9223372036854775807L, true);
         } else {
            this.seekToWindow(k, -9223372036854775807L, false);
         }
      }
   }

   @Override
   public final PlayerControls2 getControls() {
      return this;
   }

   @Override
   public final boolean isCommandAvailable(int command) {
      // Reads the set last stored by updateAvailableCommands.
      return this.availableCommands.contains(command);
   }

   @Override
   public final boolean hasError() {
      return this.playWhenReady;
   }

   @Override
   public final boolean isPlayingAd() {
      // Reports the current window's isPlaceholder flag; false on an empty timeline.
      PlaylistTimeline c = this.getValidTimeline();
      if (c != null) {
         c.getWindow(this.windowIndex, this.window, 0L);
         return this.window.isPlaceholder;
      } else {
         return false;
      }
   }

   @Override
   public final void setPlayWhenReady(boolean playWhenReady) {
      // Writes shuffleModeEnabled, not playWhenReady, and queues event 9 only when the flag
      // actually changes.
      if (this.shuffleModeEnabled != playWhenReady) {
         this.shuffleModeEnabled = playWhenReady;
         this.listeners.queueEvent(9, new FlagHolder((byte)7, playWhenReady));
         this.updateAvailableCommands();
      }
   }

   @Override
   public void getCurrentTracks() {
      // Delegates to increaseVolume, which empties the playlist and resets index and position.
      this.increaseVolume();
   }

   @Override
   public final PlaybackParameters getPlaybackParameters() {
      return this.playbackParameters;
   }

   @Override
   public final long getContentPosition() {
      return 3000L;
   }

   @Override
   public final Looper getApplicationLooper() {
      // Always the main looper; the listener set is built with it in the constructor.
      Looper mainLooper = Looper.getMainLooper();
      mainLooper.getClass();
      return mainLooper;
   }

   @Override
   public final boolean getPlayWhenReady() {
      return false;
   }

   @Override
   public final void addListener(PlayerEventListener listener) {
      // Null listeners throw here before reaching the listener set.
      listener.getClass();
      this.listeners.add(listener);
   }

   /**
    * Queues four events built from the player and flushes them at once through
    * updateAvailableCommands.
    */
   public final void notifyPlaybackStopped() {
      this.listeners.queueEvent(
         -1, new CallbackDispatcher3(this, (byte)14)
      );
      this.listeners.queueEvent(
         4, new PlayerStateNotifier(this)
      );
      this.listeners.queueEvent(
         7, new MultiKindAdapter(this)
      );
      this.listeners.queueEvent(
         3, new PlayerStatusNotifier(this)
      );
      this.updateAvailableCommands();
   }

   @Override
   public final void clearMediaItems() {
      this.notifyPlaybackStopped();
   }

   @Override
   public final long getMaxSeekToPreviousPosition() {
      // Converts the current window's defaultPositionUs with Util.msToUs; the unset value is
      // returned on an empty timeline.
      PlaylistTimeline c = this.getValidTimeline();
      if (c != null) {
         c.getWindow(this.windowIndex, this.window, 0L);
         return Util.msToUs(this.window.defaultPositionUs);
      } else {
         return -9223372036854775807L;
      }
   }

   /**
    * Every state change ends here. It recomputes the set from the player and the base set, queues
    * event 13 only when the result differs from the previous set, and always flushes the queue, so
    * events queued earlier are sent in the same pass.
    */
   public final void updateAvailableCommands() {
      IntFlagSet availableCommands1 = this.availableCommands;
      IntFlagSet availableCommands2 = Util.buildAvailableCommands(this, AVAILABLE_COMMANDS);
      this.availableCommands = availableCommands2;
      boolean unchanged = Objects2.equal(availableCommands1, availableCommands2);
      if (!unchanged) {
         this.listeners.queueEvent(13, new CommandsHolder(availableCommands2));
      }

      this.listeners.flushEvents();
   }

   @Override
   public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
      // Equal parameters queue nothing and skip the flush.
      if (!Objects2.equal(this.playbackParameters, playbackParameters)) {
         this.playbackParameters = playbackParameters;
         this.listeners.queueEvent(12, new ParametersHolder(playbackParameters, (byte)3));
         this.updateAvailableCommands();
      }
   }

   @Override
   public final int getRendererCount() {
      // Returns the current window index.
      return this.getCurrentWindowIndex();
   }

   @Override
   public final void setSpeed(float speed) {
      // Only speed changes; pitch is carried over from the current parameters, so setSpeed(2.0f)
      // with pitch 1.0 yields (2.0, 1.0).
      PlaybackParameters pp = this.playbackParameters;
      this.setPlaybackParameters(new PlaybackParameters(speed, pp.pitch));
   }

   @Override
   public final MediaPosition getMediaMetadata() {
      return MediaPosition.DEFAULT;
   }

   @Override
   public final MediaItem getMediaItemAt(int index) {
      // Refills the scratch window for the given index; getClass() then throws if that window has
      // no media item.
      this.timeline.getWindow(index, this.window, 0L);
      MediaItem mediaItem = this.window.mediaItem;
      mediaItem.getClass();
      return mediaItem;
   }

   @Override
   public final int getCurrentPeriodIndex() {
      return 1;
   }

   @Override
   public final float getCurrentVolume() {
      return 1.0F;
   }

   public final PlaylistTimeline getValidTimeline() {
      // Converts an empty timeline to null so callers can test for no playlist with one null
      // check.
      PlaylistTimeline c = this.timeline;
      if (!c.isEmpty()) {
         return c;
      }

      return null;
   }

   @Override
   public final PlayerState getAudioFormat() {
      return PlayerState.DEFAULT;
   }

   @Override
   public final kotlinx.coroutines.flow.StateFlow getPlayback() {
      // A new flow holding null is created on every call, so two callers never get the same
      // instance.
      return StateFlowKt.MutableStateFlow(null);
   }

   @Override
   public final long getDuration() {
      return -9223372036854775807L;
   }

   @Override
   public final int getPreviousMediaItemIndex() {
      // Returns the repeatMode field.
      return this.repeatMode;
   }

   @Override
   public final Tracks getCurrentCues() {
      Tracks empty = Tracks.EMPTY;
      empty.getClass();
      return empty;
   }

   @Override
   public final long getCurrentLiveOffset() {
      // Boxing lets the unset position become null. Both values come from getCurrentPosition, so
      // with positionMs 7000 the result is 7000 - 7000 = 0, and an unset position also returns 0.
      Long duration = this.getCurrentPosition();
      Long currentPosition = null;
      if (duration.longValue() == -9223372036854775807L) {
         duration = null;
      }

      if (duration != null) {
         long durationMs = duration;
         Long contentDuration = this.getCurrentPosition();
         if (contentDuration.longValue() != -9223372036854775807L) {
            currentPosition = contentDuration;
         }

         if (currentPosition != null) {
            return currentPosition - durationMs;
         }
      }

      return 0L;
   }

   @Override
   public final void setVideoSurfaceSize(int width, int height) {
   }

   @Override
   public final boolean isDeviceMuted() {
      // Reports the current window's isLive flag; false on an empty timeline.
      PlaylistTimeline c = this.getValidTimeline();
      if (c != null) {
         c.getWindow(this.windowIndex, this.window, 0L);
         return this.window.isLive;
      } else {
         return false;
      }
   }

   @Override
   public final void setMediaItemAndPosition(MediaItem mediaItem, long positionMs) {
      mediaItem.getClass();
      // Start index -1 is raised to 0 by the bounding in setMediaItemsWithStart, so the single
      // item starts at the given position.
      this.setMediaItemsWithStart(com.google.common.collect.ImmutableList.of(mediaItem), -1, positionMs);
   }

   @Override
   public final boolean hasNextWindow() {
      // Uses getPreviousWindowIndex, the same lookup seekToNextInternal uses, so a true result
      // means that method finds a target.
      PlaylistTimeline c = this.getValidTimeline();
      int idx = -1;
      if (c != null) {
         idx = c.getPreviousWindowIndex(this.windowIndex, this.repeatMode, this.shuffleModeEnabled);
      }

      return idx != -1;
   }

   @Override
   public final RemoteSource getRemoteSource() {
      return this.deviceInfoState;
   }

   @Override
   public final void increaseVolume() {
      // Empties the playlist, resetting the index to 0 and the position to unset, then reports the
      // difference the same way as the other playlist changes.
      PlaylistTimeline currentTimeline = this.timeline;
      int currentWindowIndex = this.windowIndex;
      MediaMetadata currentMetadata = this.getPlaylistMetadata();
      PeriodInfo period = this.period;
      WindowHolder window = this.window;
      // Snapshot taken before the reset, while the old window can still be looked up.
      PositionInfo positionInfo = getPositionInfo(this, period, window);
      PlaylistTimeline emptyTimeline = PlaylistTimeline.EMPTY;
      this.timeline = emptyTimeline;
      this.windowIndex = 0;
      this.positionMs = -9223372036854775807L;
      MediaMetadata newMetadata = this.getPlaylistMetadata();
      PositionInfo newPositionInfo = getPositionInfo(this, period, window);
      PlaylistTimeline previousTimeline;
      if (!currentTimeline.isEmpty()) {
         previousTimeline = currentTimeline;
      } else {
         previousTimeline = null;
      }

      boolean periodRemoved;
      if (previousTimeline != null) {
         previousTimeline.getPeriod(currentWindowIndex, period, true);
         Object periodUid = period.tag;
         periodRemoved = periodUid != null && emptyTimeline.getIndexOfPeriod(periodUid) == -1;
      } else {
         periodRemoved = false;
      }

      // emptyTimeline is never null, so equals is called on it directly.
      boolean sameTimeline = emptyTimeline.equals(currentTimeline);
      if (!sameTimeline) {
         this.listeners.queueEvent(
            0, new Holder(emptyTimeline, (byte)13)
         );
      }

      if (periodRemoved) {
         this.listeners.queueEvent(
            11, new TypedHolder(positionInfo, newPositionInfo, (byte)13)
         );
      }

      // Any old index other than 0 counts as an item change, since the empty playlist sits at
      // index 0.
      if (periodRemoved || currentWindowIndex != 0) {
         this.listeners.queueEvent(
            1, new MultiTypeHolder2(this, (byte)11)
         );
      }

      if (!currentMetadata.equals(newMetadata)) {
         this.listeners.queueEvent(14, new TaggedHolder2(newMetadata, (byte)20));
      }

      // The first call flushes the change events; notifyPlaybackStopped then queues its four
      // events and flushes again through a second command update.
      this.updateAvailableCommands();
      this.notifyPlaybackStopped();
   }

   @Override
   public final int getNextMediaItemIndex() {
      return -1;
   }

   @Override
   public final boolean isCurrentMediaItemDynamic() {
      return false;
   }

   @Override
   public final int getBufferedPercentage() {
      // duration starts as the unset value, which is replaced by null before it is tested.
      Long duration = -9223372036854775807L;
      Long contentPosition = null;
      if (duration.longValue() == -9223372036854775807L) {
         duration = null;
      }

      if (duration != null) {
         long durationMs = duration;
         Long position = this.positionMs;
         if (position.longValue() != -9223372036854775807L) {
            contentPosition = position;
         }

         if (contentPosition != null) {
            long positionMs = contentPosition;
            // A zero duration reports 100 percent, avoiding division by zero.
            if (durationMs == 0L) {
               return 100;
            }

            // Percentage of position over duration, bounded to 0..100: 30000 of 120000 ms gives
            // 3000000 / 120000 = 25.
            return Objects2.clamp((int)(positionMs * 100L / durationMs), 0, 100);
         }
      }

      return 0;
   }

   @Override
   public final void setSeekBackIncrement(long incrementMs) {
      // The argument is used as an absolute position in the current window, so 10000 seeks to 10
      // seconds.
      this.seekToWindow(this.getCurrentWindowIndex(), incrementMs, false);
   }

   @Override
   public final void decreaseVolume() {
      // Same as a previous-window move, with error code 6 for the stop case.
      this.seekToNextInternal(6);
   }

   @Override
   public final void getSeekForwardIncrement() {
   }

   @Override
   public final boolean isLoadingMedia() {
      // Reports isLiveWindow() of the current window; false on an empty timeline.
      PlaylistTimeline c = this.getValidTimeline();
      if (c != null) {
         c.getWindow(this.windowIndex, this.window, 0L);
         return this.window.isLiveWindow();
      } else {
         return false;
      }
   }

   @Override
   public final void prepareQueue() {
      // Re-seeks the current window at the unset position, which also re-queues the position event
      // and flushes.
      this.seekToWindow(this.getCurrentWindowIndex(), -9223372036854775807L, false);
   }

   @Override
   public final void setPlaybackSpeed(float speed) {
   }

   @Override
   public final void setDeviceVolumeMuted(int volume, boolean muted) {
   }

   @Override
   public final void setMediaItemsWithStart(List mediaItems, int startIndex, long startPositionMs) {
      mediaItems.getClass();
      // An empty list clears the playlist through increaseVolume instead of building an empty
      // timeline.
      if (mediaItems.isEmpty()) {
         this.increaseVolume();
      } else {
         PlaylistTimeline currentTimeline = this.timeline;
         int currentWindowIndex = this.windowIndex;
         MediaMetadata currentMetadata = this.getPlaylistMetadata();
         PeriodInfo period = this.period;
         WindowHolder window = this.window;
         PositionInfo positionInfo = getPositionInfo(this, period, window);
         this.timeline = new PlaylistTimeline(ListCopies.copyOf(mediaItems));
         // Unlike add, move and remove, the current window comes from startIndex rather than from
         // a uid lookup; Objects2.clamp bounds it to 0 and the list size, so -1 becomes 0 for a
         // list of 3.
         int newWindowIndex = this.windowIndex = Objects2.clamp(startIndex, 0, mediaItems.size());
         // The start position is stored unchanged, including the unset value.
         this.positionMs = startPositionMs;
         PlaylistTimeline newTimeline = this.timeline;
         MediaMetadata newMetadata = this.getPlaylistMetadata();
         PositionInfo newPositionInfo = getPositionInfo(this, period, window);
         PlaylistTimeline previousTimeline;
         if (!currentTimeline.isEmpty()) {
            previousTimeline = currentTimeline;
         } else {
            previousTimeline = null;
         }

         boolean periodRemoved;
         if (previousTimeline != null) {
            // Uses the old index against the old timeline to learn which period was current before
            // the swap.
            previousTimeline.getPeriod(currentWindowIndex, period, true);
            Object periodUid = period.tag;
            periodRemoved = periodUid != null && newTimeline.getIndexOfPeriod(periodUid) == -1;
         } else {
            periodRemoved = false;
         }

         boolean sameTimeline = Objects2.equal(newTimeline, currentTimeline);
         if (!sameTimeline) {
            this.listeners.queueEvent(
               0, new Holder(newTimeline, (byte)13)
            );
         }

         if (periodRemoved) {
            this.listeners.queueEvent(
               11, new TypedHolder(positionInfo, newPositionInfo, (byte)13)
            );
         }

         // A new list that starts at a different index, or drops the old period, queues the media
         // item event.
         if (periodRemoved || currentWindowIndex != newWindowIndex) {
            this.listeners.queueEvent(
               1, new MultiTypeHolder2(this, (byte)11)
            );
         }

         if (!currentMetadata.equals(newMetadata)) {
            this.listeners.queueEvent(14, new TaggedHolder2(newMetadata, (byte)20));
         }

         // Flushes the events queued above.
         this.updateAvailableCommands();
      }
   }

   @Override
   public final void play() {
   }

   @Override
   public final void setVideoScaling(int windowIndex) {
      this.seekToWindow(windowIndex, -9223372036854775807L, false);
   }

   @Override
   public final void pause() {
      this.notifyPlaybackStopped();
   }

   @Override
   public final void setDeviceVolume(int volume) {
   }

   @Override
   public final long getSeekPositionMs() {
      return 15000L;
   }

   @Override
   public final void setVideoSurfaceView(SurfaceView view) {
   }

   @Override
   public final long getMaxSeekToNextPosition() {
      return this.getCurrentPosition();
   }

   @Override
   public final void replaceMediaItems(int fromIndex, int toIndex, List mediaItems) {
      mediaItems.getClass();
      // Throws IllegalArgumentException for a negative start or a start past the end of the range.
      androidx.media3.common.util.Assertions.checkArgument(fromIndex >= 0 && fromIndex <= toIndex);
      int size = this.timeline.mediaItems.size();
      // A start past the end of the playlist is ignored without a flush; an end past it is cut to
      // the size.
      if (fromIndex > size) {
         return;
      }

      int end = Math.min(toIndex, size);
      // New items are inserted right after the range before the range is removed, so the removal
      // indices stay valid. For A B C D, replace(1, 3, [X]) gives A B C X D, then removing [1, 3)
      // leaves A X D.
      this.addMediaItemsAt(end, mediaItems);
      this.setVideoSurfaceDimensions(fromIndex, end);
   }

   @Override
   public final void addMediaItemsAt(int index, List mediaItems) {
      mediaItems.getClass();
      // An empty list changes nothing and queues nothing.
      if (!mediaItems.isEmpty()) {
         // Out-of-range positions are bounded to 0 and the current size, so any large index
         // appends.
         int insertIndex = Objects2.clamp(index, 0, this.timeline.mediaItems.size());
         // The current item's uid is saved so its index can be found again after the insertion.
         String uidOfPeriod = this.timeline.getUidOfPeriod(this.windowIndex);
         PlaylistTimeline currentTimeline = this.timeline;
         int currentWindowIndex = this.windowIndex;
         MediaMetadata currentMetadata = this.getPlaylistMetadata();
         PeriodInfo period = this.period;
         WindowHolder window = this.window;
         PositionInfo positionInfo = getPositionInfo(this, period, window);
         PlaylistTimeline timeline = this.timeline;
         timeline.getClass();
         Collection items = (Collection) timeline.mediaItems;
         ArrayList list = new ArrayList<>(items);
         // Existing items keep their order; the new ones go in at insertIndex.
         list.addAll(insertIndex, ListCopies.copyOf(mediaItems));
         this.timeline = new PlaylistTimeline(list);
         // Inserting before the current item shifts it: current index 1 with two items added at 0
         // becomes index 3, which queues the media item event below.
         int newWindowIndex = this.windowIndex = this.timeline.getIndexOfUid(uidOfPeriod);
         PlaylistTimeline newTimeline = this.timeline;
         MediaMetadata newMetadata = this.getPlaylistMetadata();
         PositionInfo newPositionInfo = getPositionInfo(this, period, window);
         PlaylistTimeline previousTimeline;
         if (!currentTimeline.isEmpty()) {
            previousTimeline = currentTimeline;
         } else {
            previousTimeline = null;
         }

         boolean periodRemoved;
         if (previousTimeline != null) {
            previousTimeline.getPeriod(currentWindowIndex, period, true);
            Object periodUid = period.tag;
            periodRemoved = periodUid != null && newTimeline.getIndexOfPeriod(periodUid) == -1;
         } else {
            periodRemoved = false;
         }

         boolean sameTimeline = Objects2.equal(newTimeline, currentTimeline);
         if (!sameTimeline) {
            this.listeners.queueEvent(
               0, new Holder(newTimeline, (byte)13)
            );
         }

         if (periodRemoved) {
            this.listeners.queueEvent(11, new TypedHolder(positionInfo, newPositionInfo, (byte)13));
         }

         if (periodRemoved || currentWindowIndex != newWindowIndex) {
            this.listeners.queueEvent(1, new MultiTypeHolder2(this, (byte)11));
         }

         if (!currentMetadata.equals(newMetadata)) {
            this.listeners.queueEvent(14, new TaggedHolder2(newMetadata, (byte)20));
         }

         // Flushes the events queued for this insertion.
         this.updateAvailableCommands();
      }
   }

   @Override
   public final void stop() {
      this.notifyPlaybackStopped();
   }

   @Override
   public final void setTrackSelectionParameters(TrackSelectionParameters parameters) {
      // Only checks for null; the parameters are not stored.
      parameters.getClass();
   }

   @Override
   public final long getContentDuration() {
      return this.getCurrentPosition();
   }

   @Override
   public final void setMediaItemIndex(int index) {
      // Removes the single item at index through the range removal below.
      this.setVideoSurfaceDimensions(index, index + 1);
   }

   @Override
   public final MediaMetadata getCurrentMetadata() {
      return this.playlistMetadata;
   }

   @Override
   public final void setVideoSurfaceDimensions(int fromIndex, int toIndex) {
      // Throws IllegalArgumentException when fromIndex is negative or greater than toIndex.
      androidx.media3.common.util.Assertions.checkArgument(fromIndex >= 0 && fromIndex <= toIndex);
      // Removal from an empty playlist is ignored without a flush.
      if (!this.timeline.isEmpty()) {
         int size = this.timeline.mediaItems.size();
         // An end past the list is cut to the size, so (1, 99) on 5 items removes indices 1 to 4.
         int end = Math.min(toIndex, size);
         String uidOfPeriod = this.timeline.getUidOfPeriod(this.windowIndex);
         // A start at or past the end, or an empty range after cutting, leaves everything
         // unchanged.
         if (fromIndex < size && fromIndex != end) {
            PlaylistTimeline currentTimeline = this.timeline;
            int currentWindowIndex = this.windowIndex;
            MediaMetadata currentMetadata = this.getPlaylistMetadata();
            PeriodInfo period = this.period;
            WindowHolder window = this.window;
            PositionInfo positionInfo = getPositionInfo(this, period, window);
            List mediaItems = this.timeline.mediaItems;
            Collection collection = (Collection) mediaItems;
            ArrayList list = new ArrayList<>(collection);
            // The copy is emptied at once and rebuilt from the kept prefix and suffix of the
            // original list: A B C D E with range (1, 3) becomes A plus D E, giving A D E.
            list.clear();
            list.addAll((Collection) mediaItems.subList(0, fromIndex));
            list.addAll((Collection) mediaItems.subList(end, mediaItems.size()));
            this.timeline = new PlaylistTimeline(list);
            // The current item is located again by the uid saved before removal, so an item after
            // the range moves down by the number of items removed.
            int newWindowIndex = this.windowIndex = this.timeline.getIndexOfUid(uidOfPeriod);
            PlaylistTimeline newTimeline = this.timeline;
            MediaMetadata newMetadata = this.getPlaylistMetadata();
            PositionInfo newPositionInfo = getPositionInfo(this, period, window);
            PlaylistTimeline previousTimeline;
            if (!currentTimeline.isEmpty()) {
               previousTimeline = currentTimeline;
            } else {
               previousTimeline = null;
            }

            boolean periodRemoved;
            if (previousTimeline != null) {
               previousTimeline.getPeriod(currentWindowIndex, period, true);
               Object periodUid = period.tag;
               periodRemoved = periodUid != null && newTimeline.getIndexOfPeriod(periodUid) == -1;
            } else {
               periodRemoved = false;
            }

            boolean sameTimeline = Objects2.equal(newTimeline, currentTimeline);
            if (!sameTimeline) {
               this.listeners.queueEvent(0, new Holder(newTimeline, (byte)13));
            }

            if (periodRemoved) {
               this.listeners.queueEvent(
                  11, new TypedHolder(positionInfo, newPositionInfo, (byte)13)
               );
            }

            if (periodRemoved || currentWindowIndex != newWindowIndex) {
               this.listeners.queueEvent(
                  1, new MultiTypeHolder2(this, (byte)11)
               );
            }

            if (!currentMetadata.equals(newMetadata)) {
               this.listeners.queueEvent(14, new TaggedHolder2(newMetadata, (byte)20));
            }

            // Flushes the events queued for this removal.
            this.updateAvailableCommands();
         }
      }
   }

   @Override
   public final boolean hasPreviousWindow() {
      return false;
   }

   @Override
   public final void setVideoSurfaceHolder(SurfaceHolder holder) {
   }

   @Override
   public final void clearVideoSurface() {
      this.notifyPlaybackStopped();
   }

   @Override
   public final void stopForRelease() {
      // An empty playlist reaches stopPlayback, which changes nothing.
      if (!this.timeline.isEmpty()) {
         boolean hasNext = this.hasNextWindow();
         boolean loadingNotLive;
         // Combines the live-window check with the isLive flag of the same current window.
         if (this.isLoadingMedia() && !this.isDeviceMuted()) {
            loadingNotLive = true;
         } else {
            loadingNotLive = false;
         }

         // This branch is taken whenever the current window is not a live window; live windows
         // fall through to seekToNextInternal.
         if (!this.isLoadingMedia() && (!loadingNotLive || !hasNext)) {
            if (loadingNotLive) {
               this.stopPlayback(7);
               return;
            }

            // Near the start of the item, a previous window is used when one exists: at 2500 ms it
            // moves there, at 3500 ms it restarts the current item at 0. The unset position is
            // below 3000, so it also counts as near the start.
            if (hasNext && this.positionMs <= 3000L) {
               this.seekToNextInternal(7);
               return;
            }

            this.seekToWindow(this.windowIndex, 0L, false);
            return;
         }

         this.seekToNextInternal(7);
      } else {
         this.stopPlayback(7);
      }
   }

   @Override
   public final int getCurrentWindowIndex() {
      return this.windowIndex;
   }

   @Override
   public final PlaybackException getPlaybackException() {
      return null;
   }

   @Override
   public final void setAudioSessionId(int audioSessionId) {
      // Writes repeatMode, which the next and previous window lookups read, and queues event 8
      // only on a real change.
      if (this.repeatMode != audioSessionId) {
         this.repeatMode = audioSessionId;
         this.listeners.queueEvent(8, new SwitchableCallback(audioSessionId, (byte)7));
         this.updateAvailableCommands();
      }
   }

   @Override
   public final void setPlaybackPaused(boolean paused) {
      // Writes playWhenReady and queues event 5 only when the value changes.
      if (this.playWhenReady != paused) {
         this.playWhenReady = paused;
         this.listeners.queueEvent(5, new FlagHolder((byte)6, paused));
         this.updateAvailableCommands();
      }
   }

   @Override
   public final void removeListener(PlayerEventListener listener) {
      // Null listeners throw before reaching the listener set.
      listener.getClass();
      this.listeners.remove(listener);
   }

   static {
      // Collects fifteen command ids as true entries in a sparse boolean map, then wraps it first
      // in a SparseFlagSet and then in the IntFlagSet used as the base command set.
      SparseBooleanArray commandFlags = new SparseBooleanArray();

      for (int command : new int[]{3, 2, 1, 15, 10, 4, 13, 16, 17, 18, 19, 31, 20, 30, 32}) {
         androidx.media3.common.util.Assertions.checkState(!false);
         commandFlags.append(command, true);
      }

      androidx.media3.common.util.Assertions.checkState(!false);
      SparseFlagSet flagSet = new SparseFlagSet(commandFlags);
      AVAILABLE_COMMANDS = new IntFlagSet(flagSet);
   }

   /**
    * Builds a Media3 PositionInfo for the player's current state, or a fallback at index 0 with
    * unset positions when the timeline is empty or any step throws.
    */
   public static PositionInfo getPositionInfo(PlaylistPlayer player, PeriodInfo period, WindowHolder window) {
      PositionInfo positionInfo;
      try {
         PlaylistTimeline timeline = player.timeline;
         if (timeline.isEmpty()) {
            timeline = null;
         }

         if (timeline == null) {
            // Thrown only to reach the catch below, so an empty timeline yields the fallback value
            // instead of an exception.
            throw new IllegalStateException("Current timeline is empty");
         }

         // The window supplying uid and media item is the one at the scratch period's own
         // windowIndex, while the indices stored below come from player.windowIndex.
         timeline.getWindow(period.windowIndex, window, 0L);
         Object windowUid = window.uid;
         int windowIndex = player.windowIndex;
         MediaItem mediaItem = window.mediaItem;
         // Refills the shared scratch period; its tag then serves as the period uid.
         player.timeline.getPeriod(windowIndex, period, true);
         Object periodUid = period.tag;
         int periodIndex = player.windowIndex;
         long positionMs = player.positionMs;
         // Position and content position are both positionMs, and both ad indices are -1.
         positionInfo = new PositionInfo(windowUid, windowIndex, mediaItem, periodUid, periodIndex, positionMs, positionMs, -1, -1);
      } catch (Throwable e) {
         // Any Throwable, not only the empty-timeline case, leads to the fallback.
         positionInfo = null;
      }

      return positionInfo == null
         ? new PositionInfo(null, 0, null, null, 0, -9223372036854775807L, -9223372036854775807L, -1, -1)
         : positionInfo;
   }
}
