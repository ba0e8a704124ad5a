/*
 * Wraps a delegate player and forwards almost every call to it. Around those calls it keeps a
 * shared listener (state, the same object as sessionState) attached to whichever player is the
 * delegate, and it keeps the ItemCache in step with playlist edits. The constructor first attaches
 * the listener to the holder's initial player. It then moves the listener to the current
 * controller's player, registers this wrapper with the holder and the cache, and launches a
 * coroutine on the session clock. Edits that replace the playlist clear the cache before
 * validating the new items. Several transport calls clear media items afterwards when seekState
 * was enabled. Ad and error state can override what the delegate reports.
 */
package unnamed;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.MediaMetadata;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.PlaybackException;

import java.util.Iterator;
import java.util.List;

public final class PlaylistForwardingPlayer implements PlayerApi, PlayerControls2 {
    /**
     * Shared listener that is detached from the old delegate and attached to the new one whenever
     * the delegate changes; sessionState holds the same instance.
     */
    public final MultiPlayerListener state;
    /**
     * Target of every forwarded call; it is reassigned only in the constructor, and the shared
     * listener must always be attached to whichever player it holds.
     */
    public PlayerControls2 delegate;
    public final CoroutineScopeHolder scope;
    public final PlayerController2 playerHolder;
    public final ItemCache playlist;
    /**
     * Its enabled flag is read before prepare, prepareForPlayback, seekTo, decreaseVolume and
     * setVideoScaling to decide whether clearMediaItems runs afterwards.
     */
    public final StateFlagUpdater seekState;
    public final PlayerErrorTracker errorState;
    public final MultiPlayerListener sessionState;
    /**
     * While hasNotified is set, getPlayWhenReady, getCurrentPeriodIndex and getPlaybackException
     * return fixed values instead of asking the delegate.
     */
    public final StateNotifier adState;
    public final py9 listeners;
    public final MediaSourceState looper;
    public final PlaylistJob playlistJob;
    public final TimelineJob timelineJob;
    /**
     * State flow derived from the holder's player flow and started in scope; getPlaylistFlow
     * returns it.
     */
    public final ScreenState2 playlistFlow;
    /**
     * Read-only view of timelineJob's flow, handed out by getVideoSizeFlow.
     */
    public final ScreenState2 timelineFlow;
    /**
     * Shared-flow view of playlistJob's flow, handed out by getPositionFlow.
     */
    public final GalleryEvents positionFlow;

    public PlaylistForwardingPlayer(Context context, CoroutineScopeHolder scope, PlayerController2 playerHolder, ItemCache playlist, StateFlagUpdater seekState, PlayerErrorTracker errorState, MultiPlayerListener state, StateNotifier adState, dh7 lifecycleOwner, py9 listeners, MediaSourceState looper) {
        // The getClass calls throughout are null checks: calling getClass on a null reference
        // throws NullPointerException before anything else happens.
        lifecycleOwner.getClass();
        ScreenState2 holderFlow = playerHolder.playerFlow;
        // The initial delegate is whatever player the holder flow's current value carries at
        // construction time.
        PlayerControls2 initialPlayer = ((ControllerHolder) holderFlow.source.getValue()).player;
        initialPlayer.getClass();

        this.state = state;
        delegate = initialPlayer;
        // Registers this wrapper as the listener's player delegate before any player is attached.
        this.state.playerDelegate.setValue(this.state, MultiPlayerListener.delegatedProperties[0], this);
        // Detaching from the previous player first keeps the listener registered on at most one
        // player, so events are not delivered twice.
        PlayerControls2 previous = this.state.playerHolder;
        if (previous != null) {
            previous.removeListener(this.state);
        }
        initialPlayer.addListener(this.state);
        this.state.playerHolder = initialPlayer;

        this.scope = scope;
        this.playerHolder = playerHolder;
        this.playlist = playlist;
        this.seekState = seekState;
        this.errorState = errorState;
        this.sessionState = state;
        this.adState = adState;
        this.listeners = listeners;
        this.looper = looper;

        playlistJob = new PlaylistJob();
        timelineJob = new TimelineJob();
        // playlistFlow is built from holderFlow through ForwardingFlowFactory with this wrapper
        // passed in, and it lives as long as scope does.
        playlistFlow = FlowKt.stateIn(new ForwardingFlowFactory(holderFlow, this, (byte) 6), scope, AndroidHelper.KIND_0, null);
        timelineFlow = FlowKt.asStateFlow(timelineJob.flow);
        positionFlow = FlowKt.asSharedFlow(playlistJob.flow);

        // The buffer gate, error state and playback state are attached to the listener's player,
        // so they follow it from here on.
        state.bufferGate.attach(state.getPlayer6());
        state.errorState.attach(state.getPlayer6());
        state.playbackState.attach(state.getPlayer6());

        // The loop only null-checks each controller; it changes nothing.
        for (ExoPlayerController holder : (List<ExoPlayerController>) playerHolder.controllers) {
            holder.getClass();
        }
        // Resets the current controller before its player is read and made the delegate.
        ExoPlayerController.resetPlayerSafely(playerHolder.currentController());

        PlayerControls2 currentPlayer = playerHolder.currentController().getPlayer();
        // Falls back to the holder's default player when the current controller has no player.
        if (currentPlayer == null) currentPlayer = playerHolder.defaultPlayer;

        currentPlayer.getClass();
        // If the wrapper became its own delegate, every forwarded call would call itself without
        // end, so this case is rejected.
        if (currentPlayer.equals(this)) {
            MultiAdapter.throwIllegalStateMessage("Current player instance must not be forward");
            throw null;
        }

        // Switches from the initial player to the current controller's player and moves the shared
        // listener over to it, using the same detach-then-attach order as above.
        delegate = currentPlayer;
        MultiPlayerListener listenerState = this.state;
        PlayerControls2 previousPlayer = listenerState.playerHolder;
        if (previousPlayer != null) {
            previousPlayer.removeListener(listenerState);
        }

        currentPlayer.addListener(listenerState);
        listenerState.playerHolder = currentPlayer;

        // Publishes this wrapper on the holder, so the holder can reach the forwarding player
        // rather than a bare delegate.
        playerHolder.forwardingPlayer = this;

        ItemCache itemCache = this.playlist;
        itemCache.getClass();
        // Stores this wrapper in the cache's lock property.
        itemCache.lock.setValue(itemCache, ItemCache.playerProperties[0], this);

        // Construction requires the cache to have no keys; if there is even one, the exception
        // built from the iterator is thrown and the wrapper is never finished.
        Iterator iterator = itemCache.keys.iterator();
        if (iterator.hasNext()) {
            throw j43.d(iterator);
        }
        itemCache.playerHolder.getClass();

        MultiPlayerListener session = sessionState;
        // Starts the session's coroutine on its clock once all wiring above is done.
        CoroutineLauncher.launch(session.clock, null, null, new ScopeLaunchContinuation(session, null), 3);
    }

    @Override
    public final void release() {
        delegate.release();
    }

    @Override
    public final void removeMediaItemRange(int fromIndex, int toIndex) {
        delegate.removeMediaItemRange(fromIndex, toIndex);
    }

    @Override
    public final void prepareForPlayback() {
        // The flag is read before the delegate call, so a change made during that call does not
        // alter whether the media items are cleared afterwards.
        boolean seekEnabled = seekState.enabled;
        delegate.prepareForPlayback();
        if (seekEnabled) clearMediaItems();
    }

    @Override
    public final void moveMediaItem(int fromIndex, int toIndex, int newIndex) {
        delegate.moveMediaItem(fromIndex, toIndex, newIndex);
    }

    @Override
    public final void removeMediaItem(int index) {
        delegate.removeMediaItem(index);
    }

    @Override
    public final void addMediaItems(List mediaItems) {
        mediaItems.getClass();
        ItemCache itemCache = playlist;
        itemCache.getClass();
        itemCache.validateAll(mediaItems);
        delegate.addMediaItems(mediaItems);
    }

    @Override
    public final TrackGroupList getDeviceInfo() {
        TrackGroupList result = delegate.getDeviceInfo();
        // Results from the delegate are null-checked before they are returned, so a null from the
        // delegate surfaces here as a NullPointerException.
        result.getClass();
        return result;
    }

    @Override
    public final void addMediaItem(MediaItem mediaItem) {
        mediaItem.getClass();
        List list = CollectionsKt.listOf(mediaItem);

        ItemCache itemCache = playlist;
        itemCache.getClass();
        // Unlike addMediaItems, adding a single item clears the whole cache before validating that
        // item.
        itemCache.clearAll();
        itemCache.validateAll(list);

        delegate.addMediaItem(mediaItem);
    }

    @Override
    public final boolean isLoading() {
        return delegate.isLoading();
    }

    @Override
    public final boolean hasPreviousMediaItem() {
        return delegate.hasPreviousMediaItem();
    }

    @Override
    public final Cues getAudioAttributes() {
        Cues result = delegate.getAudioAttributes();
        result.getClass();
        return result;
    }

    @Override
    public final long getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public final int getRepeatMode() {
        return delegate.getRepeatMode();
    }

    @Override
    public final void setRepeatMode(int repeatMode) {
        delegate.setRepeatMode(repeatMode);
    }

    @Override
    public final void setAudioAttributes(ll0 audioAttributes, boolean handleAudioFocus) {
        delegate.setAudioAttributes(audioAttributes, handleAudioFocus);
    }

    @Override
    public final void seekToPrevious() {
        delegate.seekToPrevious();
    }

    @Override
    public final void setPlaylistMetadata(MediaMetadata playlistMetadata) {
        playlistMetadata.getClass();
        delegate.setPlaylistMetadata(playlistMetadata);
    }

    @Override
    public final void seekToNext() {
        delegate.seekToNext();
    }

    @Override
    public final int getPlaybackState() {
        return delegate.getPlaybackState();
    }

    @Override
    public final MediaMetadata getPlaylistMetadata() {
        MediaMetadata result = delegate.getPlaylistMetadata();
        result.getClass();
        return result;
    }

    @Override
    public final void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        delegate.setShuffleModeEnabled(shuffleModeEnabled);
    }

    @Override
    public final void setMediaItems(List mediaItems) {
        mediaItems.getClass();

        ItemCache itemCache = playlist;
        itemCache.getClass();
        // Replacing the whole playlist clears the cache first, so only the new items remain
        // validated.
        itemCache.clearAll();
        itemCache.validateAll(mediaItems);

        delegate.setMediaItems(mediaItems);
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem) {
        mediaItem.getClass();
        List list = CollectionsKt.listOf(mediaItem);

        ItemCache itemCache = playlist;
        itemCache.getClass();
        itemCache.clearAll();
        itemCache.validateAll(list);

        delegate.setMediaItem(mediaItem);
    }

    @Override
    public final long getBufferedPosition() {
        return delegate.getBufferedPosition();
    }

    @Override
    public final int getPlaybackSuppressionReason() {
        return delegate.getPlaybackSuppressionReason();
    }

    @Override
    public final long getTotalBufferedDuration() {
        return delegate.getTotalBufferedDuration();
    }

    @Override
    public final mke getVideoSize() {
        mke result = delegate.getVideoSize();
        result.getClass();
        return result;
    }

    @Override
    public final MediaItem getCurrentMediaItem() {
        return delegate.getCurrentMediaItem();
    }

    @Override
    public final void replaceMediaItem(int index, MediaItem mediaItem) {
        mediaItem.getClass();
        List list = CollectionsKt.listOf(mediaItem);

        ItemCache itemCache = playlist;
        itemCache.getClass();
        // The upper bound is min(index, index + size - 1); with a one-item list both equal index,
        // e.g. index 3 gives getItems(3, 3), so only that position's keys are dropped.
        itemCache.removeKeys(itemCache.getItems(index, Math.min(index, list.size() + index - 1)));
        itemCache.validateAll(list);

        delegate.replaceMediaItem(index, mediaItem);
    }

    @Override
    public final boolean isCurrentMediaItemLive() {
        return delegate.isCurrentMediaItemLive();
    }

    @Override
    public final ValueStream getVideoSizeFlow() {
        // Returns the flow built from timelineJob rather than anything the delegate supplies.
        return timelineFlow;
    }

    @Override
    public final void seekBack() {
        delegate.seekBack();
    }

    @Override
    public final void seekForward() {
        delegate.seekForward();
    }

    @Override
    public final boolean hasNextMediaItem() {
        return delegate.hasNextMediaItem();
    }

    @Override
    public final TrackSelectionParameters getTrackSelectionParameters() {
        TrackSelectionParameters result = delegate.getTrackSelectionParameters();
        result.getClass();
        return result;
    }

    @Override
    public final void prepare() {
        // Same pattern as prepareForPlayback: the flag is captured first, and clearMediaItems runs
        // after the delegate call when the flag was set.
        boolean seekEnabled = seekState.enabled;
        delegate.prepare();
        if (seekEnabled) clearMediaItems();
    }

    @Override
    public final int getCurrentMediaItemIndex() {
        return delegate.getCurrentMediaItemIndex();
    }

    @Override
    public final int getMediaItemCount() {
        return delegate.getMediaItemCount();
    }

    @Override
    public final long getContentBufferedPosition() {
        return delegate.getContentBufferedPosition();
    }

    @Override
    public final Object getCurrentManifest() {
        return delegate.getCurrentManifest();
    }

    @Override
    public final void seekTo(int mediaItemIndex, long positionMs) {
        boolean seekEnabled = seekState.enabled;
        // A seek while the flag is set also ends in clearMediaItems, which resets the controller
        // and the listener's buffer, playback and error state.
        delegate.seekTo(mediaItemIndex, positionMs);
        if (seekEnabled) clearMediaItems();
    }

    @Override
    public final IntFlagSet getPlaybackErrorInfo() {
        IntFlagSet result = delegate.getPlaybackErrorInfo();
        result.getClass();
        return result;
    }

    @Override
    public final PlayerControls2 getPlayer() {
        // Returns the wrapper and not the delegate, so callers keep routing through the cache and
        // ad logic.
        return this;
    }

    @Override
    public final boolean isCommandAvailable(int command) {
        return delegate.isCommandAvailable(command);
    }

    @Override
    public final boolean hasError() {
        return delegate.hasError();
    }

    @Override
    public final boolean isPlayingAd() {
        return delegate.isPlayingAd();
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        delegate.setPlayWhenReady(playWhenReady);
    }

    // Cancels the coroutines and detaches the session listener from the wrapped player.
    @Override
    public final void getCurrentTracks() {
        // Teardown order: the scope is cancelled first, then both jobs, and only then is the
        // shared listener cleared and detached. Afterwards its playerHolder is null, so listener
        // events from the old delegate no longer arrive.
        ScopeUtils.cancel(scope, null);
        playlistJob.cancel();
        timelineJob.cancel();

        MultiPlayerListener session = sessionState;
        // Listeners added through addListener live in this collection, so clearing it drops every
        // one of them.
        session.listeners.clear();
        PlayerControls2 previousPlayer = session.playerHolder;
        if (previousPlayer != null) {
            previousPlayer.removeListener(session);
        }
        session.playerHolder = null;
    }

    @Override
    public final wy9 getPlaybackParameters() {
        wy9 result = delegate.getPlaybackParameters();
        result.getClass();
        return result;
    }

    @Override
    public final long getContentPosition() {
        return delegate.getContentPosition();
    }

    @Override
    public final Looper getApplicationLooper() {
        Looper looper = delegate.getApplicationLooper();
        looper.getClass();
        return looper;
    }

    @Override
    public final boolean getPlayWhenReady() {
        // While the ad notifier is set, playback is reported as wanted regardless of the
        // delegate's own value.
        boolean adActive = adState.hasNotified;
        if (adActive) return true;
        if (adActive) {
            ExceptionThrower.throwNoWhenBranchMatched();
            return false;
        }
        return delegate.getPlayWhenReady();
    }

    @Override
    public final void addListener(PlayerListener listener) {
        listener.getClass();
        // Listeners are kept on the shared state, not on the delegate, so a change of delegate
        // does not require registering them again.
        state.listeners.add(listener);
    }

    @Override
    public final void clearMediaItems() {
        // The current controller is reset before the state updates and before the delegate is
        // cleared.
        ExoPlayerController.resetPlayerSafely(playerHolder.currentController());

        MultiPlayerListener session = sessionState;
        StateFlagUpdater bufferFlag = session.bufferGate;
        // The gate is enabled before updateFlag runs, so the update sees the new value; the
        // playback and error states are refreshed in between.
        bufferFlag.enabled = true;
        session.playbackState.updateState();
        session.errorState.refresh();
        bufferFlag.updateFlag();

        delegate.clearMediaItems();
    }

    @Override
    public final long getMaxSeekToPreviousPosition() {
        return delegate.getMaxSeekToPreviousPosition();
    }

    @Override
    public final void setPlaybackParameters(wy9 playbackParameters) {
        delegate.setPlaybackParameters(playbackParameters);
    }

    @Override
    public final int getRendererCount() {
        return delegate.getRendererCount();
    }

    @Override
    public final void setVolume(float volume) {
        delegate.setVolume(volume);
    }

    @Override
    public final MediaPosition getMediaMetadata() {
        MediaPosition result = delegate.getMediaMetadata();
        result.getClass();
        return result;
    }

    @Override
    public final MediaItem getMediaItemAt(int index) {
        MediaItem result = delegate.getMediaItemAt(index);
        result.getClass();
        return result;
    }

    @Override
    public final int getCurrentPeriodIndex() {
        boolean adActive = adState.hasNotified;
        // While the ad notifier is set, a fixed 2 is returned instead of the delegate's index.
        if (adActive) return 2;
        if (adActive) {
            ExceptionThrower.throwNoWhenBranchMatched();
            return 0;
        }
        return delegate.getCurrentPeriodIndex();
    }

    @Override
    public final float getCurrentVolume() {
        return delegate.getCurrentVolume();
    }

    @Override
    public final ll0 getAudioFormat() {
        ll0 result = delegate.getAudioFormat();
        result.getClass();
        return result;
    }

    @Override
    public final ValueStream getPlaylistFlow() {
        return playlistFlow;
    }

    @Override
    public final long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public final int getPreviousMediaItemIndex() {
        return delegate.getPreviousMediaItemIndex();
    }

    @Override
    public final vx3 getCurrentCues() {
        vx3 result = delegate.getCurrentCues();
        result.getClass();
        return result;
    }

    @Override
    public final long getCurrentLiveOffset() {
        return delegate.getCurrentLiveOffset();
    }

    @Override
    public final void setVideoSurfaceSize(int width, int height) {
        delegate.setVideoSurfaceSize(width, height);
    }

    @Override
    public final boolean isDeviceMuted() {
        return delegate.isDeviceMuted();
    }

    @Override
    public final void setMediaItemAndPosition(MediaItem mediaItem, long positionMs) {
        mediaItem.getClass();
        List list = CollectionsKt.listOf(mediaItem);

        ItemCache itemCache = playlist;
        itemCache.getClass();
        itemCache.clearAll();
        itemCache.validateAll(list);

        delegate.setMediaItemAndPosition(mediaItem, positionMs);
    }

    @Override
    public final boolean hasNextWindow() {
        return delegate.hasNextWindow();
    }

    @Override
    public final g25 getPositionFlow() {
        return positionFlow;
    }

    @Override
    public final void increaseVolume() {
        ItemCache itemCache = playlist;
        // Clears every cached key before forwarding.
        itemCache.clearAll();
        delegate.increaseVolume();
    }

    @Override
    public final int getNextMediaItemIndex() {
        return delegate.getNextMediaItemIndex();
    }

    @Override
    public final boolean isCurrentMediaItemDynamic() {
        return delegate.isCurrentMediaItemDynamic();
    }

    @Override
    public final int getBufferedPercentage() {
        return delegate.getBufferedPercentage();
    }

    @Override
    public final void setSeekBackIncrement(long seekBackIncrementMs) {
        delegate.setSeekBackIncrement(seekBackIncrementMs);
    }

    @Override
    public final void decreaseVolume() {
        boolean seekEnabled = seekState.enabled;
        // Captures the flag before the delegate call, as the transport calls above do.
        delegate.decreaseVolume();
        if (seekEnabled) clearMediaItems();
    }

    @Override
    public final void getSeekForwardIncrement() {
        delegate.getSeekForwardIncrement();
    }

    @Override
    public final boolean isLoadingMedia() {
        return delegate.isLoadingMedia();
    }

    @Override
    public final void prepareQueue() {
        delegate.prepareQueue();
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        delegate.setPlaybackSpeed(speed);
    }

    @Override
    public final void setDeviceVolumeMuted(int volume, boolean muted) {
        delegate.setDeviceVolumeMuted(volume, muted);
    }

    @Override
    public final void setMediaItemsWithStart(List mediaItems, int startIndex, long startPositionMs) {
        mediaItems.getClass();
        ItemCache itemCache = playlist;
        itemCache.getClass();
        // A new list with a start position replaces everything, so the cache is cleared before the
        // new items are validated.
        itemCache.clearAll();
        itemCache.validateAll(mediaItems);

        delegate.setMediaItemsWithStart(mediaItems, startIndex, startPositionMs);
    }

    @Override
    public final void play() {
        delegate.play();
    }

    @Override
    public final void setVideoScaling(int videoScalingMode) {
        boolean seekEnabled = seekState.enabled;
        delegate.setVideoScaling(videoScalingMode);
        if (seekEnabled) clearMediaItems();
    }

    @Override
    public final void pause() {
        delegate.pause();
    }

    @Override
    public final void setDeviceVolume(int volume) {
        delegate.setDeviceVolume(volume);
    }

    @Override
    public final long getSeekPositionMs() {
        return delegate.getSeekPositionMs();
    }

    @Override
    public final void setVideoSurfaceView(SurfaceView view) {
        delegate.setVideoSurfaceView(view);
    }

    @Override
    public final long getMaxSeekToNextPosition() {
        return delegate.getMaxSeekToNextPosition();
    }

    @Override
    public final void replaceMediaItems(int fromIndex, int toIndex, List mediaItems) {
        mediaItems.getClass();

        ItemCache itemCache = playlist;
        itemCache.getClass();
        // Keys are dropped only for as many positions as the new list covers, capped at toIndex;
        // e.g. fromIndex 2, toIndex 5 and two items give min(5, 3), so getItems(2, 3).
        itemCache.removeKeys(itemCache.getItems(fromIndex, Math.min(toIndex, mediaItems.size() + fromIndex - 1)));
        itemCache.validateAll(mediaItems);

        delegate.replaceMediaItems(fromIndex, toIndex, mediaItems);
    }

    @Override
    public final void addMediaItemsAt(int index, List mediaItems) {
        mediaItems.getClass();
        ItemCache itemCache = playlist;
        itemCache.getClass();
        // Insertion keeps existing items, so the cache is not cleared, only the new items
        // validated.
        itemCache.validateAll(mediaItems);
        delegate.addMediaItemsAt(index, mediaItems);
    }

    @Override
    public final void stop() {
        MultiPlayerListener session = sessionState;
        // Mirror of clearMediaItems: the gate is disabled and the playback and error states reset
        // before the delegate stops.
        session.bufferGate.enabled = false;
        session.playbackState.resetState();
        session.errorState.clearError();
        delegate.stop();
    }

    @Override
    public final void setTrackSelectionParameters(TrackSelectionParameters trackSelectionParameters) {
        trackSelectionParameters.getClass();
        delegate.setTrackSelectionParameters(trackSelectionParameters);
    }

    @Override
    public final long getContentDuration() {
        return delegate.getContentDuration();
    }

    @Override
    public final void setMediaItemIndex(int mediaItemIndex) {
        ItemCache itemCache = playlist;
        // Keys are dropped for just the one index given before the delegate is called.
        itemCache.removeKeys(itemCache.getItems(mediaItemIndex, mediaItemIndex));
        delegate.setMediaItemIndex(mediaItemIndex);
    }

    @Override
    public final MediaMetadata getCurrentMetadata() {
        MediaMetadata result = delegate.getCurrentMetadata();
        result.getClass();
        return result;
    }

    @Override
    public final void setVideoSurfaceDimensions(int fromIndex, int toIndex) {
        try {
            try {
                ItemCache itemCache = playlist;
                // Cache keys for the range are removed before the delegate call. A failure in
                // either step is wrapped with a snapshot of the delegate's state.
                itemCache.removeKeys(itemCache.getItems(fromIndex, toIndex));
                delegate.setVideoSurfaceDimensions(fromIndex, toIndex);
                return;
            } catch (Throwable t) {
                // The message is built from live delegate getters, so if one of them throws here,
                // that throwable reaches the outer catch instead of the PlayerStateException.
                String message = new StringBuilder("removeMediaItems error index = (" + fromIndex + ", " + toIndex + ")\n")
                        .append("mediaItemCount = " + delegate.getCurrentMediaItemIndex() + " currentPosition = " + delegate.getBufferedPosition() + " ")
                        .append("currentMediaItemIndex = " + delegate.getCurrentWindowIndex() + " isPlayingAd = " + delegate.isCurrentMediaItemDynamic() + " ")
                        .append("currentAdGroupIndex = " + delegate.getPlaybackState() + " ").append("isCurrentMediaItemLive " + delegate.isLoadingMedia())
                        .toString();
                throw new PlayerStateException(message, t);
            }
        } catch (Throwable t2) {
            // The outer catch passes every throwable, the PlayerStateException included, through
            // rethrow, so the method needs no throws clause.
            throw rethrow(t2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original throwable propagates unchanged, checked or not. The declared return type
        // only lets callers write throw rethrow(t).
        throw (T) t;
    }

    @Override
    public final boolean hasPreviousWindow() {
        return delegate.hasPreviousWindow();
    }

    @Override
    public final void setVideoSurfaceHolder(SurfaceHolder holder) {
        delegate.setVideoSurfaceHolder(holder);
    }

    @Override
    public final void clearVideoSurface() {
        delegate.clearVideoSurface();
    }

    @Override
    public final void stopForRelease() {
        delegate.stopForRelease();
    }

    @Override
    public final int getCurrentWindowIndex() {
        return delegate.getCurrentWindowIndex();
    }

    @Override
    public final PlaybackException getPlaybackException() {
        // Priority: a recorded error wins, then null while the ad notifier is set, and only then
        // the delegate's exception.
        PlaybackException error = errorState.error;
        if (error != null) return error;
        if (adState.hasNotified) {
            return null;
        }
        return delegate.getPlaybackException();
    }

    @Override
    public final void setAudioSessionId(int audioSessionId) {
        delegate.setAudioSessionId(audioSessionId);
    }

    @Override
    public final void setPlaybackPaused(boolean paused) {
        delegate.setPlaybackPaused(paused);
    }

    @Override
    public final void removeListener(PlayerListener listener) {
        listener.getClass();
        // Removal works on the same shared collection that addListener fills.
        state.listeners.remove(listener);
    }
}
