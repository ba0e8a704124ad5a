/*
 * Handles video menu actions passed in as Serializable values. Subscribe and watch-later each post
 * an analytics click event when a video is available, then either act directly for an authorized
 * user or launch a coroutine on a main-dispatcher scope. The two complain actions post an event,
 * pause playback and open complaint options labelled broadcast or video according to the live
 * status read from a lazily held state.
 */
package unnamed;

import kotlin.Unit;
import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

import ru.renritec.analytics.core.ContentType;
import ru.renritec.player.playoptionsprovider.PlayOptions;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class VideoActionsHandler implements OneArgFunction {
    public final String contentId;
    public final SubscriptionRepository subscriptionRepository;
    public final AuthStateProvider subscriptionState;
    public final WatchLaterState watchLaterState;
    public final ViewState viewState;
    public final PlayerState player;
    public final CoroutineScope coroutineScope;
    public final PlayOptionsProvider playOptionsProvider;
    public final ResourceProvider complainInteractor;
    public final SessionController5 watchLaterInteractor;
    public final AnalyticsSender analyticsSender;
    public final SynchronizedLazy stateFlow;

    public VideoActionsHandler(
        PlayerState player,
        String contentId,
        AuthStateProvider subscriptionState,
        WatchLaterState watchLaterState,
        ViewState viewState,
        SubscriptionRepository subscriptionRepository,
        SessionController5 watchLaterInteractor,
        ResourceProvider complainInteractor,
        AnalyticsSender analyticsSender,
        PlayOptionsProvider playOptionsProvider
    ) {
        this.player = player;
        this.contentId = contentId;
        this.subscriptionState = subscriptionState;
        this.watchLaterState = watchLaterState;
        this.viewState = viewState;
        this.subscriptionRepository = subscriptionRepository;
        this.watchLaterInteractor = watchLaterInteractor;
        this.complainInteractor = complainInteractor;
        this.analyticsSender = analyticsSender;
        this.playOptionsProvider = playOptionsProvider;
        // The scope combines a new job with the main dispatcher, so every coroutine this handler
        // launches runs on the main thread under one shared parent job.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(CoroutineLauncher.newJob().plus(MainDispatcherLoader.mainDispatcher));
        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(this, (byte) 23);
        // stateFlow is read through getValue in sendComplaint and cast to LiveStatusHolder there.
        this.stateFlow = new SynchronizedLazy(actionDispatcher2);
    }

    public final void sendComplaint(boolean counterClaimant) {
        String str;
        PlayOptions.Video div = this.playOptionsProvider.getVideo();
        if (div != null) {
            ContentType contentType = PlayOptionsUtils.toContentType(div);
            // requireNonNull makes a missing video id or content type throw NullPointerException
            // before the event is posted.
            this.playOptionsProvider.eventBus.post(new AnalyticsEvent(Objects.requireNonNull(div.getVideoId()), "more_complain", "element_click",
                    Objects.requireNonNull(contentType), null, null, 240));
        }
        // Playback is paused before the complaint options are shown.
        this.player.pause();
        PlaybackItem currentItem = this.player.controller.getCurrentItem();
        if (currentItem != null) {
            str = PlayOptionsUtils.getVideoId(currentItem);
        } else {
            str = null;
        }
        // With no current item or id, the empty string is passed on as the video id.
        if (str == null) {
            str = "";
        }
        // A live status yields the type "broadcast", and anything else yields "video".
        String type = ((LiveStatus) ResultKt.unwrap(((LiveStatusHolder) this.stateFlow.getValue()).liveStatusState).flow.getValue()).isLive() ? "broadcast" : "video";
        ((CommunicationsViewModel) this.viewState).showComplaintOptions(str, type, counterClaimant);
    }

    public final void addToWatchLater(String videoId, boolean afterAuth) {
        // The callback carries afterAuth into the launched coroutine.
        ActionCallback actionCallback = new ActionCallback(afterAuth, this, (byte) 1);
        SessionController5 sessionController5 = this.watchLaterInteractor;
        // Launches only for an authorized user whose extraKeys set lacks this id, so adding the
        // same id again does nothing.
        if (AuthChecks.INSTANCE.isAuthorized(sessionController5.authState) && !((Set) sessionController5.extraKeys.getValue()).contains(videoId)) {
            CoroutineLauncher.launch$default(sessionController5.scope, null, null, new VideoStateUpdateCoroutine(sessionController5, videoId, actionCallback, null, null), 3);
        }
    }

    @Override
    public Object invoke(Object obj) {
        Serializable action = (Serializable) obj;
        // Actions are matched by identity against the VideoAction constants, and any other value
        // falls through to return Unit.
        if (action == VideoAction.SUBSCRIBE) {
            PlayOptions.Video div = this.playOptionsProvider.getVideo();
            if (div != null) {
                ContentType contentType = PlayOptionsUtils.toContentType(div);
                this.playOptionsProvider.eventBus.post(new AnalyticsEvent(div.getVideoId(), "more_subscribe", "element_click", contentType, this.playOptionsProvider.getReferrer(), null, 224));
            }
            // An authorized user goes straight to the repository call with a callback of kind 0.
            // Otherwise SubscriptionCheckCoroutine handles the content id.
            if (AuthChecks.INSTANCE.isAuthorized(this.subscriptionState)) {
                SubscriptionRepository.unsubscribe(this.subscriptionRepository, this.contentId, new ActionCallback(false, this, (byte) 0));
            }
            else {
                CoroutineLauncher.launch$default(this.coroutineScope, null, null, new SubscriptionCheckCoroutine(this, this.contentId, null), 3);
            }
        }
        else if (action == VideoAction.WATCH_LATER) {
            PlayOptions.Video div2 = this.playOptionsProvider.getVideo();
            if (div2 != null) {
                ContentType contentType = PlayOptionsUtils.toContentType(div2);
                String videoId = div2.getVideoId();
                String authorId = String.valueOf(div2.getAuthor().getId());
                String referrer = this.playOptionsProvider.getReferrer();
                this.playOptionsProvider.eventBus.post(new AnalyticsEvent(videoId, "watch_later", "element_click", contentType, referrer, null, 224));
            }
            // The id comes from the player's current item rather than from the play options video.
            PlaybackItem currentItem = this.player.controller.getCurrentItem();
            String videoId = null;
            if (currentItem != null) {
                videoId = PlayOptionsUtils.getVideoId(currentItem);
            }
            if (videoId == null) {
                videoId = "";
            }
            // An authorized user is added at once with afterAuth false. Otherwise
            // WatchLaterCoroutine takes the id.
            if (AuthChecks.INSTANCE.isAuthorized(this.subscriptionState)) {
                this.addToWatchLater(videoId, false);
            }
            else {
                CoroutineLauncher.launch$default(this.coroutineScope, null, null, new WatchLaterCoroutine(this, videoId, null), 3);
            }
        }
        else if (action == VideoAction.COMPLAIN_INDIVIDUAL) {
            // Individual complaints pass false and legal ones pass true as the counterClaimant
            // flag.
            this.sendComplaint(false);
        }
        else if (action == VideoAction.COMPLAIN_LEGAL) {
            this.sendComplaint(true);
        }
        return Unit.INSTANCE;
    }
}
