/*
 * Connects a media session player to the screen repository's event flows and manages one stream
 * session at a time. The player is linked through setPlayer, which starts collectors in a scope on
 * the immediate main dispatcher. updateFromMetadata reads origin and stream type from the item's
 * extras and hands them to updateStream. updateStream stops the previous session, picks a stream
 * type and creates and starts a new session through the player holder's factory. currentKey,
 * lastLabel and lastOrdinal carry state between calls and are reset whenever the video id changes.
 */
package unnamed;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.Dispatchers;

import ru.renritec.player.mediasession.MediaSessionPlayer;

import android.os.BaseBundle;

import java.util.Map;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

public final class PlaybackState2 extends PlayerAwareComponent {
    public static final int initialOrdinal = 0;
    /**
     * Each lazy value is built from a ValueGetter holding this instance and a variant byte of 0, 1
     * or 2. In setPlayer, the value of lazyState2 decides whether selection updates are collected.
     */
    public final SynchronizedLazy lazyState0;
    public final SynchronizedLazy lazyState1;
    public final SynchronizedLazy lazyState2;
    /**
     * Holds the video id of the last updateStream call. A different id resets lastLabel and
     * lastOrdinal.
     */
    public String currentKey;
    public final ScreenState3 repository;
    public final ImageLoaderHost playerHolder;
    public final CoroutineScope scopeHolder;
    public final boolean enabled;
    public String lastLabel;
    /**
     * Set to -1 and lastLabel to an empty string as the reset state, both at construction and on
     * every video id change.
     */
    public byte lastOrdinal;

    public PlaybackState2(ScreenState3 repository, ImageLoaderHost playerHolder) {
        this.repository = repository;
        this.playerHolder = playerHolder;
        this.enabled = true;

        ValueGetter operator0 = new ValueGetter(this, (byte)0);
        this.lazyState0 = new SynchronizedLazy(operator0);

        ValueGetter operator1 = new ValueGetter(this, (byte)1);
        this.lazyState1 = new SynchronizedLazy(operator1);

        ValueGetter operator2 = new ValueGetter(this, (byte)2);
        this.lazyState2 = new SynchronizedLazy(operator2);

        NeverRetryPolicy job = BusinessScopeHolder.newJob();
        fm3 dispatcher = DefaultValues.defaultOptions;
        // The scope combines a new job with the immediate main dispatcher, so every collector
        // launched in setPlayer runs on the main thread in that one scope.
        CoroutineScope scopeHolder = CoroutineScopeKt.CoroutineScope(ComposeUtils2.foldContext(job, Dispatchers.getMain().getImmediate()));
        this.scopeHolder = scopeHolder;
        this.lastOrdinal = -1;
        this.lastLabel = "";
    }

    @Override
    public final void setPlayer(MediaSessionPlayer player) {
        ScreenState3 repository = this.repository;
        ActionHandler2 eventsA = repository.eventsA;

        PlayerEventContinuation continuation = new PlayerEventContinuation(this, null);

        CoroutineScopeHolder scope = this.scopeHolder;
        // Every event from eventsA goes to a PlayerEventContinuation bound to this instance for as
        // long as the scope stays alive.
        FlowKt.launchIn(FlowKt.onEach(eventsA, continuation), scope);

        SynchronizedLazy laziness = this.lazyState2;

        // Selection updates are collected only while the lazy value is null. In that case the
        // method returns before reaching the call below.
        if (laziness.getValue() == null) {
            SelectedItemCollector continuation2 = new SelectedItemCollector(this, null);

            FlowKt.launchIn(FlowKt.onEach(repository.uiSelected, continuation2), scope);
            return;
        }
        pp5.c();
    }

    public final void updateFromMetadata(MediaItem media, boolean forceUpdate) {
        MediaItem.RequestMetadata metadata = media.requestMetadata;
        BaseBundle b = metadata.extras;
        // Both metadata values become null when the extras bundle is absent or the key is missing.
        String originType = (b != null) ? b.getString("ORIGIN_TYPE_METADATA_KEY") : null;

        BaseBundle b2 = metadata.extras;
        String streamType = (b2 != null) ? b2.getString("STREAM_TYPE_METADATA_KEY") : null;

        StreamInfo streamInfo = new StreamInfo(originType, streamType);
        String videoId = PlayOptionsUtils.getVideoId(media);
        boolean isPlaylist = forceUpdate;

        // The same forceUpdate value fills both boolean parameters of updateStream, so a forced
        // update is also handled as a playlist and chooses PLAYLIST.
        updateStream(videoId, isPlaylist, streamInfo, forceUpdate);
    }

    /**
     * The reset on an id change comes first, so the label and ordinal passed to start belong to
     * the current video. The old session is stopped and cleared before the new one is created, so
     * the holder never points at a stopped session.
     */
    public final void updateStream(String videoId, boolean forceUpdate, StreamInfo streamInfo, boolean isPlaylist) {
        StreamType groupType = StreamType.GENERAL;

        if (!Objects2.areEqual(this.currentKey, videoId)) {
            this.currentKey = videoId;
            this.lastOrdinal = -1;
            this.lastLabel = "";
        }

        ImageLoaderHost host = this.playerHolder;
        StreamSession currentSession = host.session;

        if (currentSession != null) {
            currentSession.stop();
        }

        ImageLoaderHost host0 = this.playerHolder;
        host0.session = null;

        MediaSessionPlayer player = this.getPlayer3();
        byte lastOrdinal = this.lastOrdinal;
        String lastLabel = this.lastLabel;

        // getClass throws NullPointerException on null, so these calls stop the method when the
        // holder or label is null.
        host0.getClass();
        lastLabel.getClass();

        StreamType streamType;

        // The playlist flag wins over all metadata. Otherwise "rshorts" as origin gives SHORTS, a
        // non-empty stream type gives STREAMING for "stream_push" and TV for anything else, and
        // every other case gives GENERAL. Example: a null origin with stream type "live" gives TV.
        if (isPlaylist) {
            streamType = StreamType.PLAYLIST;
        } else if (streamInfo != null) {
            StreamTypeCompanion companion = StreamType.companion;
            String a = streamInfo.originType;
            String b = streamInfo.streamType;

            companion.getClass();

            if (Objects2.areEqual(a, "rshorts")) {
                streamType = StreamType.SHORTS;
            } else if (b != null && b.length() != 0) {
                if (b.equals("stream_push")) {
                    streamType = StreamType.STREAMING;
                } else {
                    streamType = StreamType.TV;
                }
            } else {
                streamType = groupType;
            }
        } else {
            streamType = groupType;
        }

        StreamSession session;

        // Only a forced update attaches an "is_offline" parameter, set to "true" or "false" from
        // the current connection state. Otherwise the factory receives null parameters.
        if (forceUpdate) {
            PowerMonitor monitor = (PowerMonitor) host0.monitor;
            BatteryState state = FlowKt.asStateFlow(monitor.connectionFlow);
            ConnectionState value = (ConnectionState) state.current.getValue();
            value.getClass();

            boolean isOffline = value == ConnectionState.Offline;
            String offlineStr = String.valueOf(isOffline);
            EventParam param = new EventParam("is_offline", offlineStr);
            Map params = MapUtils2.mapOf(param);

            StreamSessionFactory factory = host0.factory;
            EventGroupLabel groupLabel = streamType.label();
            StreamSession session2 = factory.create(groupLabel, params);

            host0.session = session2;
            session = session2;
        } else {
            StreamSessionFactory factory2 = host0.factory;
            EventGroupLabel groupLabel2 = streamType.label();
            StreamSession session3 = factory2.create(groupLabel2, null);

            host0.session = session3;
            session = session3;
        }

        // Any Throwable from start is caught here and never reaches the caller.
        try {
            if (ghg.c) return;
            session.start(player, session.config, lastLabel, videoId, lastOrdinal);
        } catch (Throwable t) {
            ghg.c = true;

            t.getMessage();
            boolean debug = DebugFlags.enabled;
        }
    }
}
