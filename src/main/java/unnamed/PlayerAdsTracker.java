/*
 * Turns incoming state notifications into analytics events that are published through a shared
 * flow, and keeps the last known playing state and last int state between calls. Speed, playing
 * and volume changes each go through dispatchEvent, which launches a coroutine in the given scope;
 * emitEvent is the suspending step that writes into eventFlow, and subscribers read the events
 * view. The constructor wires the ad side: a ProgressTracker, a VideoActionProcessor over a copy
 * of the trackers, and an AdsPlaybackListener bound to this instance's onAdPlayingStart and
 * onAdPlayingFinished. The static buildAdInfo maps a payload's field map into an AdInfo.
 */
package unnamed;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlayerAdsTracker implements AnalyticsEventSource, sz9 {
    /**
     * Holds a reflection reference to a property named cachedStatList whose getter returns a List.
     */
    public static final KProperty[] cachedStatListProperties = {new PropertyReference1Impl(PlayerAdsTracker.class, "cachedStatList", "getCachedStatList()Ljava/util/List;", 0)};
    public PlayerState player;
    public final CoroutineScope scope;
    public final ScreenState3 tracker;
    public final OptionsProvider[] trackers;

    public final dwc eventFlow = ewc.b(0, 7, null);
    /**
     * Read-only view of eventFlow; only emitEvent writes into the flow.
     */
    public final SharedFlow events = FlowKt.asSharedFlow(this.eventFlow);
    public final ArrayList jobs = new ArrayList();
    public final PlaybackTimer timer = new PlaybackTimer((byte) 1);
    /**
     * Starts at -1, so the first call to k with any other value counts as a change.
     */
    public int playerState = -1;

    public final ProgressTracker progressTracker;

    public final VideoActionProcessor adsTracker;


    /**
     * true - Plays
     * false - Paused
     * null - not known yet
     */
    public Boolean playingState;
    public final AdsPlaybackListener adsPlaybackListener;

    public PlayerAdsTracker(CoroutineScope scope, ScreenState3 tracker, TrackerConfig config, OptionsProvider... trackers) {
        this.scope = scope;
        this.tracker = tracker;
        this.trackers = trackers;
        this.progressTracker = new ProgressTracker((byte) 0);
        OptionsProvider[] trackersCopy = Arrays.copyOf(trackers, trackers.length);
        // The processor gets its own copy of the array, separate from the trackers field, which
        // keeps the caller's array.
        this.adsTracker = new VideoActionProcessor(this.scope, Arrays.copyOf(trackersCopy, trackersCopy.length));
        // Each adapter binds one of this instance's ad methods as a one-argument function taking
        // an AdsPositionType, so the listener reports ad start and finish back here.
        this.adsPlaybackListener = new AdsPlaybackListener(this.scope, new FunctionAdapter(1, this, PlayerAdsTracker.class, "onAdPlayingStart", "onAdPlayingStart(Lru/renritec/player/analytics/options/based/renritec/models/AdsPositionType;)V", 0, (byte) 7), new FunctionAdapter(1, this, PlayerAdsTracker.class, "onAdPlayingFinished", "onAdPlayingFinished(Lru/renritec/player/analytics/options/based/renritec/models/AdsPositionType;)V", 0, (byte) 8));
    }

    // Formats other than preroll and postroll count as midroll.
    public static AdInfo buildAdInfo(AdEventPayload payload) {
        // Format, template id, framework, request id, AC request id and rule id default to empty
        // strings; the other fields stay null when absent.
        EnumMap fields = payload.c;
        String format = (String) fields.get(AdField.AD_FORMAT);
        if (format == null) {
            format = "";
        }
        String formatOrEmpty = format;
        String adId = (String) fields.get(AdField.AD_ID);
        String templateId = (String) fields.get(AdField.ADS_URL_TEMPLATE_ID);
        if (templateId == null) {
            templateId = "";
        }
        String templateIdOrEmpty = templateId;
        String ownerId = (String) fields.get(AdField.ADS_OWNER_ID);
        String errorCode = (String) fields.get(AdField.AD_ERROR_CODE);
        String traceId = (String) fields.get(AdField.AD_TRACE_ID);
        String campaignId = (String) fields.get(AdField.CAMPAIGN_ID);
        String framework = (String) fields.get(AdField.ADS_FRAMEWORK);
        if (framework == null) {
            framework = "";
        }
        String frameworkOrEmpty = framework;
        String requestId = (String) fields.get(AdField.ADS_REQUEST_ID);
        String requestIdOrEmpty = requestId == null ? "" : requestId;
        String acRequestIdOrEmpty = (String) fields.get(AdField.AC_REQUEST_ID);
        String acRequestId = acRequestIdOrEmpty == null ? "" : acRequestIdOrEmpty;
        String duration = (String) fields.get(AdField.AD_DUR);
        String skipTime = (String) fields.get(AdField.ADS_SKIPT);
        String ruleId = (String) fields.get(AdField.RULE_ID);
        String ruleIdOrEmpty = ruleId == null ? "" : ruleId;
        // Matching ignores case and preroll is tested first: "preroll_midroll" gives Preroll,
        // "midroll-postroll" gives Midroll, "POSTROLL" gives Postroll, and an empty format gives
        // Midroll.
        return new AdInfo(adId, templateIdOrEmpty, formatOrEmpty, ownerId, errorCode, traceId, campaignId, frameworkOrEmpty, requestIdOrEmpty, acRequestId, duration, skipTime, ruleIdOrEmpty, StringsKt.contains(formatOrEmpty, "preroll", true) ? AdsPositionType.Preroll : (StringsKt.contains(formatOrEmpty, "midroll", true) || !StringsKt.contains(formatOrEmpty, "postroll", true)) ? AdsPositionType.Midroll : AdsPositionType.Postroll);
    }

    /**
     * Has an empty body, so calls have no effect.
     */
    @Override
    public final void I(int i, boolean z) {
    }

    @Override
    public final void K(int i, MediaItem mediaItem) {
        // Clears the known playing state, so c0 neither calls f() nor records a value until k
        // reseeds it.
        this.playingState = null;
    }

    @Override
    public final void W(wy9 playbackParameters) {
        dispatchEvent(new SpeedChangedEvent(playbackParameters.a));
    }

    @Override
    public final g25 getEvents() {
        return this.events;
    }

    @Override
    public final void c0(boolean z) {
        Boolean bool = this.playingState;
        // Only a known value that flips triggers f() and is stored; an equal value or a null state
        // changes nothing here.
        if (bool != null && !bool.equals(Boolean.valueOf(z))) {
            PlayerState playerState = this.player;
            if (playerState != null) {
                playerState.b.f();
            }
            this.playingState = Boolean.valueOf(z);
        }
        PlayerState playerState2 = this.player;
        Boolean playingAd = null;
        if (playerState2 != null) {
            // The flag is only read when command 16 is available.
            if (!playerState2.b.X0(16)) {
                playerState2 = null;
            }
            if (playerState2 != null) {
                playingAd = playerState2.b.k1();
            }
        }
        // Falls back to false when no player is attached, command 16 is unavailable, or k1()
        // returns null.
        dispatchEvent(new PlayingChangedEvent(z, playingAd != null ? playingAd.booleanValue() : false));
    }

    public final void startCollecting(z35 flow) {
        kotlinx.coroutines.Job job = FlowKt.launchIn(flow, this.scope);
        // Keeps the collecting Job in jobs along with the others launched here.
        this.jobs.add(job);
    }

    public final void dispatchEvent(AnalyticsEvent8 analyticsEvent8) {
        EventDispatchCoroutine block = new EventDispatchCoroutine(this, analyticsEvent8, null);
        // Returns without suspending; the emit runs later inside the launched
        // EventDispatchCoroutine.
        CoroutineLauncher.launch(this.scope, null, null, block, 3);
    }

    public final Object emitEvent(AnalyticsEvent8 analyticsEvent8, kotlin.coroutines.Continuation continuation) {
        Object result = this.eventFlow.b(analyticsEvent8, continuation);
        // Follows the Java form of a Kotlin suspend call: pass the suspension marker through,
        // otherwise finish with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void k(int i) {
        if (i != this.playerState) {
            this.playerState = i;
            // Only the value 3 reseeds playingState from player.b.Y(); it becomes null if no
            // player is attached.
            if (i == 3) {
                PlayerState playerState = this.player;
                this.playingState = playerState != null ? Boolean.valueOf(playerState.b.Y()) : null;
            }
        }
    }

    @Override
    public final void o(int i, boolean z) {
        // Only the int argument goes into the event; the boolean is ignored.
        dispatchEvent(new VolumeChangedEvent(i));
    }
}
