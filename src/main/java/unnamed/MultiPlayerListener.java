/*
 * Fans each player callback out to every listener in the set, in insertion order, so one listener
 * stands in front of many. Two pieces of shared state gate delivery. Once
 * playbackState.hasNotified is true, several state callbacks stop reaching listeners. While
 * errorState holds an error, error callbacks are held back and onEvents masks bits from the event
 * set. onPlaybackStateChanged updates playbackState before forwarding and onEvents drives
 * bufferGate, so this class both reads and advances that state.
 */
package unnamed;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.MediaMetadata;

import androidx.media3.common.PlaybackException;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class MultiPlayerListener implements PlayerListener {
    /**
     * Iterated directly by every callback, so a listener that adds or removes listeners from
     * inside a callback triggers ConcurrentModificationException on the next step.
     */
    public final LinkedHashSet listeners;
    public final CoroutineScopeHolder scopeHolder;
    /**
     * Flag holder advanced from onEvents when it is pending and event bit 4 arrives.
     */
    public final StateFlagUpdater bufferGate;
    /**
     * Its hasNotified flag suppresses the volume, playing, loading, position and error callbacks
     * and widens the onEvents mask.
     */
    public final StateNotifier playbackState;
    /**
     * A non-null error suppresses both error callbacks and masks bit 10 in onEvents.
     */
    public final PlayerErrorTracker errorState;
    public PlayerControls2 playerControls;
    /**
     * Holds the player, read through getPlayer together with the property reference below.
     */
    public final ValueDelegate playerDelegate;
    /**
     * Single-entry property reference passed to playerDelegate.getValue so the delegate knows
     * which property is being read.
     */
    public static final KProperty[] PLAYER_PROPERTIES = { new PropertyReference1Impl(MultiPlayerListener.class, "player", "getPlayer()Lru/renritec/player/merging/MergingPlayerImpl;", 0) };

    public MultiPlayerListener(LinkedHashSet linkedHashSet, CoroutineScopeHolder coroutineScopeHolder, StateFlagUpdater stateFlagUpdater, StateNotifier stateNotifier, PlayerErrorTracker playerErrorTracker) {
        this.listeners = linkedHashSet;
        this.scopeHolder = coroutineScopeHolder;
        this.bufferGate = stateFlagUpdater;
        this.playbackState = stateNotifier;
        this.errorState = playerErrorTracker;
        this.playerDelegate = new ValueDelegate((byte) 1);
    }

    /**
     * Casts whatever the delegate returns to PlaylistForwardingPlayer, so a value of another type
     * throws ClassCastException here.
     */
    public final PlaylistForwardingPlayer getPlayer() {
        KProperty property = PLAYER_PROPERTIES[0];
        return (PlaylistForwardingPlayer) this.playerDelegate.getValue(this, property);
    }

    @Override
    public final void onAudioAttributesChanged(final AudioAttributes audioAttrs) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onAudioAttributesChanged(audioAttrs);
        }
    }

    @Override
    public final void onAudioSessionIdChanged(final int n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onAudioSessionIdChanged(n);
        }
    }

    @Override
    public final void onAvailableCommandsChanged(final boolean b) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onAvailableCommandsChanged(b);
        }
    }

    @Override
    public final void onCues(final List list) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onCues(list);
        }
    }

    @Override
    public final void onCuesChanged(final CueSet list) {
        final Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onCuesChanged(list);
        }
    }

    @Override
    public final void onDeviceInfoChanged(final DeviceInfo deviceInfo) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onDeviceInfoChanged(deviceInfo);
        }
    }

    @Override
    public final void onDeviceVolumeChanged(final int n, final boolean b) {
        // Dropped for all listeners once hasNotified is set, unlike audio attribute and device
        // info changes, which are always forwarded.
        if (!this.playbackState.hasNotified) {
            final Iterator cs = this.listeners.iterator();
            while (cs.hasNext()) {
                ((PlayerListener)cs.next()).onDeviceVolumeChanged(n, b);
            }
        }
    }

    @Override
    public final void onEvents(final PlayerControls2 playerControls, final BitMaskWrapper bitMaskWrapper) {
        Iterator cs = this.listeners.iterator();
        // Listeners get the event set with some bits masked out depending on the current state
        BitMaskWrapper filterBits = bitMaskWrapper;
        // Example: with hasNotified set, bits 10, 3 and 4 are masked; with only an error recorded,
        // just bit 10; otherwise listeners receive the set unchanged.
        if (this.playbackState.hasNotified) {
            filterBits = FragmentUtils.filterBits(bitMaskWrapper, 10, 3, 4);
        }
        else if (this.errorState.error != null) {
            filterBits = FragmentUtils.filterBits(bitMaskWrapper, 10);
        }
        final StateFlagUpdater bufferGate = this.bufferGate;
        // Checks the unfiltered mask, so bit 4 still advances the buffer gate even when it is
        // hidden from listeners, and this runs before any listener sees the event.
        if (bufferGate.pending && bitMaskWrapper.isBitSet(4)) {
            bufferGate.updateFlag();
        }
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onEvents(playerControls, filterBits);
        }
    }

    @Override
    public final void onIsPlayingChanged(final boolean b) {
        // Suppressed after hasNotified, so listeners stop hearing playing-state flips.
        if (!this.playbackState.hasNotified) {
            final Iterator cs = this.listeners.iterator();
            while (cs.hasNext()) {
                ((PlayerListener)cs.next()).onIsPlayingChanged(b);
            }
        }
    }

    @Override
    public final void onLoadingChanged(final boolean b) {
        // Same hasNotified gate as onIsPlayingChanged.
        if (!this.playbackState.hasNotified) {
            final Iterator cs = this.listeners.iterator();
            while (cs.hasNext()) {
                ((PlayerListener)cs.next()).onLoadingChanged(b);
            }
        }
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(final long n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onMaxSeekToPreviousPositionChanged(n);
        }
    }

    @Override
    public final void onMediaItemTransition(final wy9 playbackParameters) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onMediaItemTransition(playbackParameters);
        }
    }

    @Override
    public final void onMediaMetadataChanged(final MediaMetadata mediaMetadata3) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onMediaMetadataChanged(mediaMetadata3);
        }
    }

    @Override
    public final void onMetadata(final Metadata metadata) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onMetadata(metadata);
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(final int n, final boolean b) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onPlayWhenReadyChanged(n, b);
        }
    }

    @Override
    public final void onPlaybackParametersChanged(final int n, final int n2) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onPlaybackParametersChanged(n, n2);
        }
    }

    @Override
    public final void onPlaybackStateChanged(final int n, final MediaItem mediaItem) {
        // Runs before forwarding, so listeners and later gated callbacks see the updated playback
        // state; this callback itself has no gate.
        this.playbackState.updateState();
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onPlaybackStateChanged(n, mediaItem);
        }
    }

    @Override
    public final void onPlaybackSuppressionChanged(final int n, final boolean b) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onPlaybackSuppressionChanged(n, b);
        }
    }

    @Override
    public final void onPlayerError(final PlaybackException ex) {
        // Needs both conditions, hasNotified false and no recorded error; otherwise every listener
        // misses this error.
        if (!this.playbackState.hasNotified && this.errorState.error == null) {
            final Iterator cs = this.listeners.iterator();
            while (cs.hasNext()) {
                ((PlayerListener)cs.next()).onPlayerError(ex);
            }
        }
    }

    @Override
    public final void onPlayerErrorChanged(final PlaybackException ex) {
        // Gated exactly like onPlayerError, so the two error callbacks are delivered or dropped
        // together.
        if (!this.playbackState.hasNotified && this.errorState.error == null) {
            final Iterator cs = this.listeners.iterator();
            while (cs.hasNext()) {
                ((PlayerListener)cs.next()).onPlayerErrorChanged(ex);
            }
        }
    }

    @Override
    public final void onPlaylistMetadataChanged(final MediaMetadata mediaMetadata3) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onPlaylistMetadataChanged(mediaMetadata3);
        }
    }

    @Override
    public final void onPositionChanged(final int n) {
        // Position updates fall under the hasNotified gate but, unlike the error callbacks, ignore
        // a recorded error.
        if (!this.playbackState.hasNotified) {
            final Iterator cs = this.listeners.iterator();
            while (cs.hasNext()) {
                ((PlayerListener)cs.next()).onPositionChanged(n);
            }
        }
    }

    @Override
    public final void onPositionDiscontinuity(final Player.PositionInfo positionInfo, final Player.PositionInfo positionInfo2, final int n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onPositionDiscontinuity(positionInfo, positionInfo2, n);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        final Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onRenderedFirstFrame();
        }
    }

    @Override
    public final void onRepeatChanged(final int n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onRepeatChanged(n);
        }
    }

    @Override
    public final void onRepeatModeChanged(final int n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onRepeatModeChanged(n);
        }
    }

    @Override
    public final void onSeekBackIncrementChanged(final long n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onSeekBackIncrementChanged(n);
        }
    }

    @Override
    public final void onSeekForwardIncrementChanged(final long n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onSeekForwardIncrementChanged(n);
        }
    }

    @Override
    public final void onShuffleModeChanged(final boolean b) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onShuffleModeChanged(b);
        }
    }

    @Override
    public final void onSkipSilenceChanged(final int n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onSkipSilenceChanged(n);
        }
    }

    @Override
    public final void onSkipSilenceEnabledChanged(final boolean b) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onSkipSilenceEnabledChanged(b);
        }
    }

    @Override
    public final void onSurfaceSizeChanged(final TrackGroupList trackGroupList) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onSurfaceSizeChanged(trackGroupList);
        }
    }

    @Override
    public final void onTimelineChanged(final mke timeline, final int n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onTimelineChanged(timeline, n);
        }
    }

    @Override
    public final void onTracksChanged(final IntFlagSet intFlagSet) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onTracksChanged(intFlagSet);
        }
    }

    @Override
    public final void onVideoSizeAvailable(final MediaPosition mediaPosition) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onVideoSizeAvailable(mediaPosition);
        }
    }

    @Override
    public final void onVideoSizeChanged(final TrackSelectionParameters trackSelectionParams) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onVideoSizeChanged(trackSelectionParams);
        }
    }

    @Override
    public final void onVolumeChanged(final float n) {
        Iterator cs = this.listeners.iterator();
        while (cs.hasNext()) {
            ((PlayerListener)cs.next()).onVolumeChanged(n);
        }
    }
}
