/*
 * Runs one of 29 numbered handlers, or a default handler, chosen by the byte kind fixed at
 * construction. Each handler casts the inherited receiver to the screen object it expects. The
 * handlers cover auth submission, player repeat analytics, feed and profile menu actions,
 * promocode and SBP payment outcomes, and QR payment actions. Every branch returns Unit, so the
 * object acts as a Kotlin function with no result. The receiver's type must match the kind. A
 * mismatch is only caught as a ClassCastException when invoke runs, not at construction.
 */
package unnamed;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import ru.renritec.app.ui.fragment.alert.AlertType;

import java.util.Map;

import ru.renritec.analytics.core.ContentType;
import ru.renritec.player.playoptionsprovider.PlayOptions;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelKt;

public final class ActionInvoker extends FunctionBase implements NoArgAction {
    /**
     * Picks the branch in invoke. Values 0 to 28 have their own case. Any other value falls to the
     * default, which treats the receiver as a QrPayViewModel.
     */
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionBase, which holds the receiver that every
     * case casts.
     */
    public ActionInvoker(int i, Object obj, Class cls, String str, String str2, int i2, byte kind) {
        super(i, obj, cls, str, str2, i2);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // These locals are declared once before the switch and shared. cancelReason serves cases
        // 13 and 18, and paid serves 14 and 19. str is the empty fallback in case 5, and i = -1
        // means "no mapping" in cases 15 and 20.
        CancelReason cancelReason = CancelReason.INSTANCE;
        EventSource paid = EventSource.PAID;
        Unit unit = Unit.INSTANCE;
        String str = "";
        int i = -1;
        switch (kind) {
            case 0:
                LoginHolder loginHolder = (LoginHolder) this.receiver;
                LoginData loginData = loginHolder.loginData;
                ChannelListener channelListener = loginHolder.channelListener;
                // The listener is optional. Without it the analytics event is skipped, but the
                // submit below still runs.
                if (channelListener != null) {
                    AuthPresenter authPresenter = (AuthPresenter) channelListener;
                    loginData.getClass();
                    ((AuthViewModel) authPresenter.host).events().send(AnalyticsEventDefinition.INSTANCE);
                }
                // Submits the current login data together with the flow's present Boolean value.
                // This happens whether or not analytics was sent.
                loginHolder.events.submit(loginData.current(), (Boolean) loginHolder.flow.getValue());
                return unit;
            case 1:
                ((AuthInputViewModel) this.receiver).submit();
                return unit;
            case 2:
                AuthInputViewModel authInputViewModel = (AuthInputViewModel) this.receiver;
                // Builds a copy of the current state with LoadStatus.NONE and publishes it through
                // launchUpdate on the view model's own scope.
                QueryState queryStateA = QueryState.copy(authInputViewModel.currentState(), null, false, false, LoadStatus.NONE, null, false, false, false, null, 503);
                CoroutineScopeFactory.launchUpdate(authInputViewModel.stateFlow, ViewModelKt.getViewModelScope(authInputViewModel), queryStateA);
                return unit;
            case 3:
                AuthInputViewModel authInputViewModel2 = (AuthInputViewModel) this.receiver;
                // Same state reset as case 2. The reset is issued before submit is called, so
                // submit follows the cleared load status.
                QueryState queryStateA2 = QueryState.copy(authInputViewModel2.currentState(), null, false, false, LoadStatus.NONE, null, false, false, false, null, 503);
                CoroutineScopeFactory.launchUpdate(authInputViewModel2.stateFlow, ViewModelKt.getViewModelScope(authInputViewModel2), queryStateA2);
                authInputViewModel2.submit();
                return unit;
            case 4:
                PlayerPluginLink playerPluginLink = (PlayerPluginLink) this.receiver;
                PluginState pluginState = (PluginState) playerPluginLink.channel.getValue();
                CurrentUser user = ((ListHolder) playerPluginLink.config.holder.flow.getValue()).playback.playlist;
                // With no playlist the id stays null, and the event below still goes out with a
                // null content_playlist_id.
                String id = user != null ? user.getId() : null;
                Object value = pluginState.playerHolder.playOptions.state.getValue();
                // Analytics is sent only for Video play options. The repeat action and player
                // reset after the if block run for any options.
                PlayOptions.Video video = value instanceof PlayOptions.Video ? (PlayOptions.Video) value : null;
                if (video != null) {
                    ContentType type = PlayOptionsUtils.toContentType(video);
                    EventBus eventBus = pluginState.eventBus;
                    String videoId = video.getVideoId();
                    videoId.getClass();
                    type.getClass();
                    // The path prefix depends on content type. For example, videoId "abc" gives
                    // "/live/video/abc" when the type is LIVE and "/video/abc" otherwise.
                    String str2 = (type == ContentType.LIVE ? "/live/video/" : "/video/").concat(videoId);
                    eventBus.send(new AnalyticsEvent3(null, "element_click", "event", "player", "repeat", null, str2, new EventParam[]{new EventParam("content_id", videoId), new EventParam("content_playlist_id", id), new EventParam("content_type", type.getParamValue()), new EventParam("event_element_location", null)}));
                }
                ScreenState3 screenState3 = playerPluginLink.settings;
                screenState3.getClass();
                // The repeat action is sent first. The player's seek-back increment is then set to
                // 0, the video surface is cleared and the plugin is marked active, in that order.
                screenState3.actionsA.send(RepeatAction.INSTANCE);
                PlayerControls2 playerControls2 = playerPluginLink.player;
                playerControls2.setSeekBackIncrement(0L);
                playerControls2.clearVideoSurface();
                playerPluginLink.plugin.setActive(true);
                return unit;
            case 5:
                PlayerPluginViewModel playerPluginViewModel = (PlayerPluginViewModel) this.receiver;
                RequestHeaders requestHeaders = playerPluginViewModel.repository;
                // Missing X-Api-Method or X-Trace-Id headers become empty strings, so the event
                // never carries null values.
                String strA = requestHeaders.get("X-Api-Method");
                if (strA == null) {
                    strA = "";
                }
                String strA2 = requestHeaders.get("X-Trace-Id");
                if (strA2 != null) {
                    str = strA2;
                }
                ScreenState3 screenState32 = playerPluginViewModel.scope;
                // The end-screen event is sent only when a scope exists. The fetch coroutine below
                // is launched in either case.
                if (screenState32 != null) {
                    EndScreenNextVideoClickedEvent2 endScreenNextVideoClickedEvent2 = new EndScreenNextVideoClickedEvent2(strA, str);
                    screenState32.actionsA.send(endScreenNextVideoClickedEvent2);
                }
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(playerPluginViewModel), null, null, new FetchRunner(playerPluginViewModel, null), 3);
                return unit;
            case 6:
                FeedController feedController = (FeedController) this.receiver;
                feedController.getClass();
                SynchronizedLazy synchronizedLazy = ErrorReporter.INSTANCE;
                ErrorReporter.getInstance().getClass();
                // The pager state is set before the callback is dispatched, so handlers of the
                // dispatch see the new state.
                feedController.pager.setState(5, null);
                feedController.events.dispatch(feedController.callback);
                return unit;
            case 7:
                ProfileViewModel profileViewModel = (ProfileViewModel) this.receiver;
                profileViewModel.getClass();
                // Each profile button case first records which button has focus, then sends
                // analytics, then navigates.
                profileViewModel.setFocusedButton(FocusedButtonType.PAID_SUBSCRIPTIONS);
                ((ProfileLoader) profileViewModel.loader).eventBus.send(PaidSubscriptionsClickEvent.INSTANCE);
                ((CommunicationsViewModel) profileViewModel.profileLoader).openPaidSubscriptions();
                return unit;
            case 8:
                ProfileViewModel profileViewModel2 = (ProfileViewModel) this.receiver;
                profileViewModel2.getClass();
                profileViewModel2.setFocusedButton(FocusedButtonType.PROMOCODES);
                EventSender3 eventSender = (EventSender3) ((ProfileLoader) profileViewModel2.loader).eventSender;
                EventBus channel2 = eventSender.channel;
                String strA3 = SessionIds.provider.currentId();
                AdFormat adFormat = AdFormat.NA;
                // The promocode event carries the current session id and AdFormat.NA.
                channel2.send(new PromoCodeEvent(strA3, adFormat));
                CommunicationsViewModel profileLoader2 = (CommunicationsViewModel) profileViewModel2.profileLoader;
                profileLoader2.getClass();
                // Opens the promocode screen with a MANUAL entry and no preset code, under the tag
                // "PromocodeFragment".
                profileLoader2.showFragment(PromocodeFragmentFactory.create(null, PromocodeEntry.MANUAL), "PromocodeFragment");
                return unit;
            case 9:
                ProfileViewModel profileViewModel3 = (ProfileViewModel) this.receiver;
                profileViewModel3.getClass();
                profileViewModel3.setFocusedButton(FocusedButtonType.LOGOUT);
                // With an active user session the safe-mode exit screen is shown instead, and no
                // logout event is sent. Otherwise the logout click is tracked and the logout
                // confirmation alert is shown.
                if (profileViewModel3.userSession.isActive()) {
                    CommunicationsViewModel profileRepository = (CommunicationsViewModel) profileViewModel3.profileRepository;
                    profileRepository.getClass();
                    profileRepository.showFragment(UiHelpers6.createSafeModeExitFragment(true), "safe_mode_exit");
                } else {
                    ((ProfileLoader) profileViewModel3.loader).eventBus.send(LogoutClickEvent.INSTANCE);
                    CommunicationsViewModel profileLoader3 = (CommunicationsViewModel) profileViewModel3.profileLoader;
                    profileLoader3.getClass();
                    CommunicationsViewModel.showAlert$default(profileLoader3, AlertType.ENSURE_LOGOUT, null, null, false, 14);
                }
                return unit;
            case 10:
                ((CommunicationsViewModel) ((ProfileViewModel) this.receiver).profileLoader).goBack();
                return unit;
            case 11:
                ProfileViewModel profileViewModel4 = (ProfileViewModel) this.receiver;
                profileViewModel4.getClass();
                profileViewModel4.setFocusedButton(FocusedButtonType.TERMS_OF_USE);
                AnalyticsProvider analyticsProvider = (AnalyticsProvider) profileViewModel4.analyticsProvider;
                // The event goes to the provider's source field, not to the provider that was cast
                // directly.
                AnalyticsProvider source = analyticsProvider.source;
                Map mapMapOf = Senders.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK));
                ((AnalyticsProvider) source).sendEvent(TvAnalyticsEventsEnum.USER_AGREEMENT_CLICK, mapMapOf);
                ((ProfileLoader) profileViewModel4.loader).eventBus.send(TermsClickEvent.INSTANCE);
                ((CommunicationsViewModel) profileViewModel4.profileLoader).openAuth("about_company", false);
                return unit;
            case 12:
                QrToggleViewModel qrToggleViewModel = (QrToggleViewModel) this.receiver;
                QrToggleController qrToggleController = (QrToggleController) qrToggleViewModel.qrToggle.getValue();
                qrToggleController.events.send(PlaybackCommand.INSTANCE);
                return unit;
            case 13:
                PromocodeScreenPresenter promocodeScreenPresenter = (PromocodeScreenPresenter) this.receiver;
                // Any pending redemption job is completed with the cancel reason before the screen
                // is left. Without a job, only navigation happens.
                kotlinx.coroutines.Job activeJob = ((PromoCodeRedeemer) promocodeScreenPresenter.redeemer).job;
                if (activeJob != null) {
                    activeJob.complete(cancelReason);
                }
                ((CommunicationsViewModel) promocodeScreenPresenter.host).popOrHome();
                return unit;
            case 14:
                PromocodeScreenPresenter promocodeScreenPresenter2 = (PromocodeScreenPresenter) this.receiver;
                ((EventSender3) promocodeScreenPresenter2.sink).trackPurchase(promocodeScreenPresenter2.code, paid);
                TitledSource titledSource = promocodeScreenPresenter2.titled;
                // The stored title is read and cleared before use, so it is consumed once. A first
                // call with title "X" loads X. A repeated call finds null and finishes the flow
                // instead.
                String str3 = titledSource.title;
                titledSource.title = null;
                if (str3 != null) {
                    ContentLoader.load(titledSource.source.target, str3, null, null, 124);
                } else {
                    ((CommunicationsViewModel) promocodeScreenPresenter2.host).finishFlow();
                }
                return unit;
            case 15:
                PromocodeScreenPresenter promocodeScreenPresenter3 = (PromocodeScreenPresenter) this.receiver;
                ScreenHost screenHost = promocodeScreenPresenter3.host;
                PromoResult promoResult = promocodeScreenPresenter3.result;
                // A null result keeps i at -1, which takes the pop-back branch.
                if (promoResult != null) {
                    i = PromoResultMappings.$SwitchMap$unnamed$PromoResult[promoResult.ordinal()];
                }
                // Only mapping value 1 clears the title, opens the main deep link and goes home.
                // Every other value pops the back stack if it can.
                if (i == 1) {
                    promocodeScreenPresenter3.titled.title = null;
                    CommunicationsViewModel communicationsViewModel = (CommunicationsViewModel) screenHost;
                    communicationsViewModel.getClass();
                    CommunicationsViewModel.openDeepLink$default(communicationsViewModel, "renritec://renritec.ru/main", false, null, null, 62);
                    communicationsViewModel.goHome();
                } else {
                    ((CommunicationsViewModel) screenHost).popBackStackIfPossible();
                }
                return unit;
            case 16:
                PromocodeScreenPresenter promocodeScreenPresenter4 = (PromocodeScreenPresenter) this.receiver;
                PaymentCard paymentCard = promocodeScreenPresenter4.paymentCard;
                // Nothing happens without a selected payment card, and no event is sent either.
                if (paymentCard != null) {
                    ((EventSender3) promocodeScreenPresenter4.sink).channel.send(PromoKeyEvent.INSTANCE);
                    MutableState mutableState = promocodeScreenPresenter4.uiState;
                    // The loop retries until compareAndSet stores the copy against the value it
                    // read. This keeps a concurrent state change from being overwritten.
                    while (true) {
                        Object value3 = mutableState.getValue();
                        if (mutableState.compareAndSet(value3, PromoUiState.copy((PromoUiState) value3, null, null, false, null, true, null, 95))) {
                            break;
                        }
                    }
                    Redeemer redeemer = promocodeScreenPresenter4.redeemer;
                    PaymentSelection paymentSelection = new PaymentSelection(paymentCard.paymentType, paymentCard.paymentId);
                    kotlinx.coroutines.Job activeJob2 = ((PromoCodeRedeemer) redeemer).job;
                    if (activeJob2 != null) {
                        // Completing the redeemer's job with the card's type and id hands the
                        // chosen payment to whoever awaits that job.
                        activeJob2.complete(paymentSelection);
                    }
                }
                return unit;
            case 17:
                MutableState mutableState2 = ((PromocodeScreenPresenter) this.receiver).uiState;
                // The update is skipped while isLoading is set, so it cannot interrupt a running
                // request.
                if (!((PromoUiState) mutableState2.getValue()).isLoading) {
                    while (true) {
                        Object value4 = mutableState2.getValue();
                        PromoUiState promoUiStateA = PromoUiState.copy((PromoUiState) value4, null, null, false, null, false, null, 87);
                        if (mutableState2.compareAndSet(value4, promoUiStateA)) {
                            break;
                        }
                    }
                }
                return unit;
            case 18:
                SbpPaymentViewModel sbpPaymentViewModel = (SbpPaymentViewModel) this.receiver;
                PromoCodeRedeemer promoCodeRedeemer = (PromoCodeRedeemer) sbpPaymentViewModel.paymentFlow;
                // When a job exists, it is replaced with a fresh one from HeadersUtils.create, the
                // flow is marked active, and any running activeJob is cancelled.
                if (promoCodeRedeemer.job != null) {
                    promoCodeRedeemer.job = HeadersUtils.create();
                    promoCodeRedeemer.isActive = true;
                    kotlinx.coroutines.Job activeJob3 = promoCodeRedeemer.activeJob;
                    if (activeJob3 != null) {
                        activeJob3.cancel(null);
                    }
                }
                if (!sbpPaymentViewModel.returnToPaymentMethodsOnBack) {
                    // This reads job after the replacement above, so the cancel reason completes
                    // the fresh job. The old one is not completed here.
                    kotlinx.coroutines.Job activeJob4 = promoCodeRedeemer.job;
                    if (activeJob4 != null) {
                        activeJob4.complete(cancelReason);
                    }
                }
                ((CommunicationsViewModel) sbpPaymentViewModel.interactor).popOrHome();
                return unit;
            case 19:
                SbpPaymentViewModel sbpPaymentViewModel2 = (SbpPaymentViewModel) this.receiver;
                ((EventSender3) sbpPaymentViewModel2.analytics).trackPurchase(sbpPaymentViewModel2.promoCode, paid);
                TitledSource titledSource2 = sbpPaymentViewModel2.resourceProvider;
                String str4 = titledSource2.title;
                titledSource2.title = null;
                if (str4 != null) {
                    ContentLoader.load(titledSource2.source.target, str4, null, null, 124);
                } else {
                    ((CommunicationsViewModel) sbpPaymentViewModel2.interactor).finishFlow();
                }
                return unit;
            case 20:
                SbpPaymentViewModel sbpPaymentViewModel3 = (SbpPaymentViewModel) this.receiver;
                SbpScreenHost screenHost2 = sbpPaymentViewModel3.interactor;
                // Mirrors case 15. The router field holds the result that selects between going
                // home and popping back.
                PromoResult promoResult2 = sbpPaymentViewModel3.router;
                if (promoResult2 != null) {
                    i = PromoResultMappings2.$SwitchMap$unnamed$PromoResult[promoResult2.ordinal()];
                }
                if (i == 1) {
                    sbpPaymentViewModel3.resourceProvider.title = null;
                    CommunicationsViewModel communicationsViewModel2 = (CommunicationsViewModel) screenHost2;
                    communicationsViewModel2.getClass();
                    CommunicationsViewModel.openDeepLink$default(communicationsViewModel2, "renritec://renritec.ru/main", false, null, null, 62);
                    communicationsViewModel2.goHome();
                } else {
                    ((CommunicationsViewModel) screenHost2).popBackStackIfPossible();
                }
                return unit;
            case 21:
                ((SbpPaymentViewModel) this.receiver).getClass();
                return unit;
            case 22:
                ((SbpPaymentViewModel) this.receiver).getClass();
                return unit;
            case 23:
                PaymentPromocodeHost paymentPromocodeHost = (PaymentPromocodeHost) this.receiver;
                // Clears the pending title before going home, so a later success path will not
                // reload stale content.
                paymentPromocodeHost.titled.title = null;
                ((CommunicationsViewModel) paymentPromocodeHost.host).goHome();
                return unit;
            case 24:
                PaymentPromocodeHost paymentPromocodeHost2 = (PaymentPromocodeHost) this.receiver;
                // Same flow as case 14, but the purchase is tracked as FREE.
                EventSource free = EventSource.FREE;
                ((EventSender3) paymentPromocodeHost2.sink).trackPurchase(paymentPromocodeHost2.code, free);
                TitledSource titledSource3 = paymentPromocodeHost2.titled;
                String str5 = titledSource3.title;
                titledSource3.title = null;
                if (str5 != null) {
                    ContentLoader.load(titledSource3.source.target, str5, null, null, 124);
                } else {
                    ((CommunicationsViewModel) paymentPromocodeHost2.host).finishFlow();
                }
                return unit;
            case 25:
                ((PaymentPromocodeHost) this.receiver).refresh();
                return unit;
            case 26:
                PaymentPromocodeHost paymentPromocodeHost3 = (PaymentPromocodeHost) this.receiver;
                ((EventSender3) paymentPromocodeHost3.sink).channel.send(PromoPaymentEvent.INSTANCE);
                // Applies whatever input the UI state holds at the moment of the click, after the
                // payment event is sent.
                String str6 = ((ScreenUiState) paymentPromocodeHost3.uiState.getValue()).input;
                paymentPromocodeHost3.applyPromocode(str6);
                return unit;
            case 27:
                MutableState mutableState3 = ((PaymentPromocodeHost) this.receiver).uiState;
                while (true) {
                    Object value5 = mutableState3.getValue();
                    ScreenUiState screenUiState = (ScreenUiState) value5;
                    String str7 = screenUiState.input;
                    // Empty input stays empty. Other input is trimmed at both ends, so "  AB1 "
                    // becomes "AB1".
                    if (str7.length() <= 0) {
                        str7 = null;
                    }
                    String strT0 = str7 != null ? StringsKt.trim((CharSequence) str7).toString() : null;
                    if (strT0 == null) {
                        strT0 = "";
                    }
                    ScreenUiState screenUiStateB = ScreenUiState.copy(screenUiState, false, false, null, strT0, null, 21);
                    // The return sits inside the retry loop, so the case ends only once the
                    // trimmed copy has been stored.
                    if (mutableState3.compareAndSet(value5, screenUiStateB)) {
                        return unit;
                    }
                }
            case 28:
                QrPayViewModel qrPayViewModel = (QrPayViewModel) this.receiver;
                // Checks run in order: a finished payment closes, a waiting one launches a
                // coroutine on the view model scope, and anything else restarts.
                if (qrPayViewModel.isFinished) {
                    qrPayViewModel.close();
                } else if (qrPayViewModel.isWaiting) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(qrPayViewModel), null, null, new QrPayViewModelLambda6(qrPayViewModel, null), 3);
                } else {
                    qrPayViewModel.restart();
                }
                return unit;
            default:
                // Starts the QrCommand.metric measurement through the view model's event logger.
                AnalyticsDelegate.trackStart(((QrPayViewModel) this.receiver).eventLogger, QrCommand.metric);
                return unit;
        }
    }
}
