/*
 * Turns player callbacks into PlayerEvent objects and sends them to an event sink. The sink is
 * created once in the constructor, and a flow derived from it is exposed as eventFlow. Most
 * callbacks take the current media item from the player field, or null when no player is set, and
 * then call emit. emit launches a coroutine on the scope field, so the player and scope fields
 * must be set from outside before events flow.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.IOException;

public final class PlayerEventReporter implements PlaybackEventListener {
    public ExoPlayer player;
    public CoroutineScopeHolder scope;
    public final AdEventSink events;
    public final GalleryEvents eventFlow;

    public PlayerEventReporter() {
        // The sink is created in the constructor and is never replaced, so eventFlow stays tied to
        // this one sink for the life of the reporter.
        AdEventSink sink = EventSinkFactory.create(0, 7, null);
        this.events = sink;
        this.eventFlow = is1.f(sink);
    }

    @Override
    public final void onRepeatModeChanged(PlaybackEventTime sessionData, int repeatMode) {
        ExoPlayer p = this.player;
        // The session's version is copied into the event along with the new repeat mode.
        this.emit(new RepeatModeChanged(p != null ? ((BasePlayer) p).getCurrentMediaItem() : null, sessionData.version, repeatMode));
    }

    @Override
    public final void onLoadStarted(PlaybackEventTime sessionData, LoadEventInfo loadEventInfo, ChunkInfo mediaLoadData) {
        ExoPlayer p = this.player;
        this.emit(new LoadStartedEvent(p != null ? ((BasePlayer) p).getCurrentMediaItem() : null, loadEventInfo));
    }

    public final void emit(PlayerEvent event) {
        CoroutineScopeHolder scope = this.scope;
        // When no scope is set, the event is dropped with no error. When a scope is set, the
        // coroutine is launched and not awaited, so emit returns before delivery and the order of
        // delivery rests on the launcher.
        if (scope != null) {
            // launch coroutine, not awaited
            CoroutineLauncher.launch(scope, null, null, new EmitEventCoroutine(this, event, null), 3);
        }
    }

    @Override
    public final void onDownstreamFormatChanged(PlaybackEventTime sessionData, MediaItem detectedFormat) {
        // No player lookup happens here; the event carries only the detected format.
        this.emit(new ApplicationWrapper(detectedFormat));
    }

    @Override
    public final void onIsPlayingChanged(PlaybackEventTime sessionData, boolean isPlaying) {
        ExoPlayer p = this.player;
        MediaItem item = p != null ? ((BasePlayer) p).getCurrentMediaItem() : null;
        long version = sessionData.version;
        ExoPlayer pl = this.player;
        // The dynamic flag falls back to false when no player is set, so the event is still
        // emitted with a default.
        boolean dynamic = pl != null ? ((PlayerImpl) pl).isDynamic() : false;
        this.emit(new TimedFlags(version, item, isPlaying, dynamic));
    }

    @Override
    public final void onTrackSelectionChanged(EventPlayer videoPlayer, AnalyticsTransport extractorOutputProvider) {
        // The callback fires only when all three ids are present; no event is emitted on this
        // path.
        if (extractorOutputProvider.contains(4) && extractorOutputProvider.contains(11) && extractorOutputProvider.contains(2)) {
            TypeUtils.callback.invoke();
        }
    }

    @Override
    public final void onMetadataFetched(PlaybackEventTime sessionData, Object manifest) {
        ExoPlayer p = this.player;
        this.emit(new MetadataFetchedEvent(p != null ? ((BasePlayer) p).getCurrentMediaItem() : null));
    }

    @Override
    public final void onLoadCompleted(PlaybackEventTime sessionData, LoadEventInfo loadEventInfo, ChunkInfo mediaLoadData) {
        ExoPlayer p = this.player;
        this.emit(new LoadCompletedEvent(p != null ? ((BasePlayer) p).getCurrentMediaItem() : null, loadEventInfo));
    }

    @Override
    public final void onSeekStarted(PlaybackEventTime sessionData) {
        ExoPlayer p = this.player;
        MediaItem item = p != null ? ((BasePlayer) p).getCurrentMediaItem() : null;
        ExoPlayer p2 = this.player;
        Object manifest = p2 != null ? ((BasePlayer) p2).getCurrentManifest() : null;
        // The manifest is passed on only when it is a SourceTargetPair; any other manifest, or no
        // player, gives null.
        SourceTargetPair pair = manifest instanceof SourceTargetPair ? (SourceTargetPair) manifest : null;
        this.emit(new TrackChangedEvent(item, pair));
    }

    @Override
    public final void onLoadError(PlaybackEventTime sessionData, LoadEventInfo loadEventInfo, ChunkInfo mediaLoadData, IOException error) {
        ExoPlayer p = this.player;
        this.emit(new LoadErrorEvent(p != null ? ((BasePlayer) p).getCurrentMediaItem() : null));
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PlaybackEventTime sessionData, PositionInfo oldPosition, PositionInfo newPosition) {
        ExoPlayer p = this.player;
        ExoPlayer p2 = this.player;
        // The state falls back to 1 when no player is set; the media item and state each read the
        // player field separately.
        this.emit(new PositionDiscontinuityEvent(p != null ? ((BasePlayer) p).getCurrentMediaItem() : null, oldPosition, newPosition, p2 != null ? ((PlayerImpl) p2).getState() : 1));
    }
}
