/*
 * Builds and sends one background_player analytics event describing the current playback. The
 * event carries the video id, player position, accumulated watch time and time spent in the
 * background. Values are read from the screen state's play-options and position flows. If the
 * watch timer is not paused, its running span is folded into its total before the total is sent.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.player.playoptionsprovider.PlayOptions;

public final class WatchTimeReporter {

    public final CoroutineScopeHolder scope;
    public final ScreenState3 playerState;
    public final AnalyticsTracker2 analytics;

    public final MutableStateFlow pausedState;
    public final WatchTimer watchTimer;
    public final BackgroundTimer backgroundTimer;
    public final SynchronizedLazy deferredValue;

    public int mode;

    public WatchTimeReporter(CoroutineScopeHolder scope, ScreenState3 playerState, AnalyticsTracker2 analytics) {
        this.scope = scope;
        this.playerState = playerState;
        this.analytics = analytics;
        // pausedState starts false and is the same flow handed to the watch timer.
        this.pausedState = ild.a(Boolean.FALSE);
        this.mode = 1;
        fm3 dispatcher = e14.a;
        mk3 context = mk3.b;
        this.watchTimer = new WatchTimer(scope, context, this.pausedState, playerState);
        this.backgroundTimer = new BackgroundTimer();
        this.deferredValue = new SynchronizedLazy(new DefaultValueProvider((byte) 11));
    }

    public final void reportBackgroundPlayback(PlaybackEvent playbackEvent) {
        AnalyticsTracker2 analyticsTracker2 = this.analytics;
        // user_id is always sent as an empty string.
        EventParam eventParam = new EventParam("user_id", "");
        String clientId = ((SessionHolder) analyticsTracker2.configProvider).config.clientId;
        EventParam eventParam2 = new EventParam("cid", clientId);
        EventParam eventParam3 = new EventParam("action", "back_app");
        Object options = this.playerState.playOptions.flow.getValue();
        PlayOptions.Video video = options instanceof PlayOptions.Video ? (PlayOptions.Video) options : null;
        String videoId;
        // When the play options are not a video, or the video id is null, the string "null" is
        // sent.
        if (video == null || (videoId = video.getVideoId()) == null) {
            videoId = "null";
        }
        EventParam eventParam4 = new EventParam("video_id", videoId);
        String string = String.valueOf(((Number) this.playerState.position.flow.getValue()).longValue());
        EventParam eventParam5 = new EventParam("event_time", string);
        WatchTimer watchTimer = this.watchTimer;
        // While not paused, the time since startTime is added to watchTime. For example, a total
        // of 5000 with 2000 elapsed sends 7000.
        if (!((Boolean) watchTimer.paused.getValue()).booleanValue()) {
            watchTimer.watchTime += TimeProvider.now() - watchTimer.startTime;
        }
        EventParam eventParam6 = new EventParam("watchtime", String.valueOf(watchTimer.watchTime));
        // timespent_bg is the time elapsed since backgroundTimer.startTime, in the units
        // TimeProvider.now returns.
        String string2 = String.valueOf(TimeProvider.now() - this.backgroundTimer.startTime);
        EventParam eventParam7 = new EventParam("timespent_bg", string2);
        String strA = playbackEvent.getType();
        if (strA == null) {
            strA = "null";
        }
        // All eight parameters are strings and go out together in a single named event.
        AnalyticsTracker2.sendNamedEvent(analyticsTracker2, "background_player", MapUtils2.fromPairs(eventParam, eventParam2, eventParam3, eventParam4, eventParam5, eventParam6, eventParam7, new EventParam("type", strA)));
    }
}
