/*
 * Routes one-argument callbacks to thirteen handlers, chosen by the byte id fixed at construction,
 * with the bound receiver cast to whatever type the chosen branch expects. The branches clear and
 * re-launch queued jobs, show or hide a full-window progress overlay, react to sign-in and logout
 * events, configure a TV player builder, forward player ad events, update item drawables, and
 * handle onboarding popup actions and closing. Most branches return Unit; id 4 returns a new
 * SubstitutedFunction and id 11 returns a Boolean. A receiver or argument of another type than the
 * branch expects fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ru.renritec.app.MainActivity;
import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import ru.renritec.performanceanalytics.PerformanceAnalyticsImpl;
import ru.renritec.player.audio_watermarker.AudioWatermarkAudioProcessor;
import ru.renritec.player.mediasession.PlaybackService;
import ru.renritec.player.tv.TvPlaybackService;
import ru.renritec.dranevik.impl.core.BaseRuPassFragment;
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen;
import ru.renritec.dranevik.impl.tv.RuPassFragmentInjected;
import ru.renritec.dranevik.impl.tv.TvBaseRuPassFragment;
import ru.renritec.rutubecore.ui.auth.BaseAuthActivity;
import kotlin.Unit;

public final class FunctionAdapter extends FunctionBase implements OneArgFunction {
    /**
     * Branch selector read on every invoke: 0 to 11 each pick their own case, and any other value,
     * 12 included, reaches the default close-event branch.
     */
    public final byte $id;

    /**
     * The first six arguments go unchanged to FunctionBase; only id is kept by this class, and it
     * decides the branch in invoke.
     */
    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte id) {
        super(arity, receiver, owner, name, signature, flags);
        this.$id = id;
    }

    @Override
    public final Object invoke(Object p1) {
        switch ($id) {
            // p1 is a lock flag. True cancels everything on the container and returns at once,
            // leaving the job map, pendingJob and onCleared untouched; false re-launches and then
            // clears.
            case 0: {
                boolean lock = (boolean) p1;
                ConfigContainer containerA = (ConfigContainer) this.receiver;
                JobMap queues = containerA.jobs;
                if (lock) {
                    containerA.cancelAll();
                    return Unit.INSTANCE;
                }
                // Queued jobs and the pending job are re-launched only while a session is active;
                // without one they are simply dropped by the clearing steps below.
                if (containerA.activeSession != null) {
                    Object[] values = queues.values;
                    long[] ctrl = queues.metadata;
                    // last is the index of the final metadata word scanned; an array of fewer than
                    // two words gives a negative last, so the whole scan is skipped.
                    int last = ctrl.length - 2;
                    if (last >= 0) {
                        int index = 0;
                        while (true) {
                            long ctrlV = ctrl[index];
                            // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot.
                            if ((ctrlV & ((~ctrlV << 7) & -9187201950435737472L)) != -9187201950435737472L) {
                                // Every group before last scans 8 slots and the last group scans
                                // 7. With last 1: at index 0, ~(0-1) is 0, so >>> 31 gives 0 and
                                // slots is 8; at index 1, ~0 is -1, >>> 31 gives 1 and slots is 7.
                                int slots = 8 - ((~(index - last)) >>> 31);
                                for (int i = 0; i < slots; i++) {
                                    // The low byte of ctrlV describes slot i; the shift by 8 after
                                    // each slot brings the next byte down, and an occupied slot's
                                    // task sits at index*8+i in values.
                                    if ((255 & ctrlV) < 128) {
                                        bca task = (bca) values[(index << 3) + i];
                                        // Each queued task is handed to its own EmitContinuation,
                                        // launched on the container's scope.
                                        CoroutineLauncher.launch(
                                                containerA.getScope(), null, null,
                                                new EmitContinuation(containerA, task, null), 3);
                                    }
                                    ctrlV >>= 8;
                                }
                                // Stops after a short final group or once the last word is done,
                                // so no slot beyond the scanned range is read.
                                if (slots != 8 || index == last) {
                                    break;
                                }
                            } else if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                    // The single pending job, if any, is launched separately with ScanDatabase
                    // rather than EmitContinuation.
                    bca scheduled = containerA.pendingJob;
                    if (scheduled != null) {
                        CoroutineLauncher.launch(containerA.getScope(), null, null,
                                new ScanDatabase(containerA, scheduled, null), 3);
                    }
                }
                // Clearing comes after the launches because the loop reads tasks straight from the
                // map's arrays; the map and pendingJob are both empty before onCleared runs.
                queues.clear();
                containerA.pendingJob = null;
                containerA.onCleared();
                return Unit.INSTANCE;
            }
            case 1: {
                String message = (String) p1;
                CoroutineLauncher.launch(LogSender.scope, null, null,
                        new SendLogMessage(message, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                DraneVikViewState state = (DraneVikViewState) p1;
                BaseAuthActivity activityA = (BaseAuthActivity) this.receiver;
                // A false showLoader only removes the current overlay; a true one replaces it with
                // a freshly inflated overlay.
                if (state.showLoader) {
                    View decorRoot = activityA.getWindow().getDecorView().getRootView();
                    // The overlay is added only when the window's root view is a FrameLayout; for
                    // any other root nothing is inflated and the existing overlay is not removed.
                    boolean isFrame = decorRoot instanceof FrameLayout;
                    FrameLayout frame = isFrame ? (FrameLayout) decorRoot : null;
                    if (frame != null) {
                        // The previous overlay is removed before a new one is stored in its place,
                        // so repeated showLoader states replace rather than stack.
                        activityA.removeOverlayView();
                        LayoutInflater inflater = LayoutInflater.from(frame.getContext());
                        // Inflating with attachToRoot false gives the view layout params generated
                        // by the frame without attaching it; it is added explicitly at the end,
                        // after its size is set.
                        View overlay = inflater.inflate(R.layout.progress_overlay, (ViewGroup) frame, false);
                        activityA.setOverlayView(overlay);
                        ViewGroup.LayoutParams layoutParams = overlay != null ? overlay.getLayoutParams() : null;
                        if (layoutParams != null) {
                            // Both dimensions are set to MATCH_PARENT, so the overlay covers the
                            // whole window.
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        if (layoutParams != null) {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        View currentOverlay = activityA.getOverlayView();
                        if (currentOverlay != null) {
                            currentOverlay.setLayoutParams(layoutParams);
                        }
                        frame.addView(activityA.getOverlayView());
                    }
                } else {
                    activityA.removeOverlayView();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // LoginSuccess hands its payload to a waiting callback; SignInCancelled and
                // SignInFailed run onCloseCallback; the other handled event types open a screen or
                // change navigation.
                AuthEvent authEvent = (AuthEvent) p1;
                MainActivity appActivity = (MainActivity) (BaseAuthActivity) this.receiver;
                kotlin.Lazy songAdult = appActivity.viewModelLazy;
                if (authEvent instanceof LoginSuccess) {
                    // pendingLoginCallback takes precedence over loginCallback. Whichever one
                    // runs, both are cleared afterwards along with isLoginPending, so a later
                    // LoginSuccess does not invoke them again.
                    SongAdultDialog songAdultDialog = appActivity.pendingLoginCallback;
                    if (songAdultDialog == null) songAdultDialog = appActivity.loginCallback;
                    if (songAdultDialog != null) {
                        songAdultDialog.invoke(((LoginSuccess) authEvent).getPayload(), "LOGIN_SUCCESS");
                    }
                    appActivity.loginCallback = null;
                    appActivity.pendingLoginCallback = null;
                    appActivity.isLoginPending = false;
                } else if (!(authEvent instanceof SignInCancelled) && !(authEvent instanceof SignInFailed)) {
                    TvBaseRuPassFragment repeatCard;
                    if (authEvent instanceof SignInByQrEvent) {
                        SignInByQrEvent qrEvent = (SignInByQrEvent) authEvent;
                        // Only the injected QR destination is tracked, both as an analytics event
                        // and as a performance event with an empty map.
                        if (qrEvent.getDestination() == ru.renritec.dranevik.api.StartDestination.SignInByQrInjected) {
                            DelayHelper.track(AnalyticsEventType.OPEN_RUPASS_INJECTED_TV.getEventName());
                            PerformanceAnalytics perf = appActivity.getViewModel().analytics;
                            ((PerformanceAnalyticsImpl) perf).track(PerfAnalyticsEvent.EVENT, MapConstants.EMPTY_MAP);
                        }
                        ((ConfigSubscriber) ((TokenChecker) songAdult.getValue())).getClass();
                        ru.renritec.dranevik.api.StartDestination dest = qrEvent.getDestination();
                        String a = qrEvent.getSourceA();
                        String b = qrEvent.getSourceB();
                        boolean cont = qrEvent.isContinuous();
                        // The injected destination gets the injected fragment through the static
                        // helper, which takes no continuous flag; every other QR destination gets
                        // the fullscreen fragment with isContinuous passed on.
                        if (dest == ru.renritec.dranevik.api.StartDestination.SignInByQrInjected) {
                            repeatCard = new RuPassFragmentInjected();
                            TvBaseRuPassFragment.openWithSources(repeatCard, dest, a, b);
                        } else {
                            repeatCard = new RuPassFragmentFullscreen();
                            repeatCard.openDestinationWithSources(dest, a, b, cont);
                        }
                        // Fullscreen replacement is requested only for the two fullscreen QR
                        // destinations; the injected one and any other destination replace in
                        // non-fullscreen mode.
                        boolean isFullscreen = qrEvent.getDestination() == ru.renritec.dranevik.api.StartDestination.SignInByQrFullscreen
                                || qrEvent.getDestination() == ru.renritec.dranevik.api.StartDestination.SignInByQrFullscreenContinuous;
                        appActivity.replaceFragment(repeatCard, isFullscreen);
                    } else if (authEvent instanceof OpenRupassTermsArgs) {
                        ((ConfigSubscriber) ((TokenChecker) songAdult.getValue())).getClass();
                        OpenRupassTermsArgs terms = (OpenRupassTermsArgs) authEvent;
                        ru.renritec.dranevik.api.StartDestination dest = terms.getStartDestination();
                        boolean forced = terms.isFromSubscription();
                        // Terms always open in a fullscreen fragment and are replaced in
                        // fullscreen mode, with isFromSubscription passed as the second argument.
                        BaseRuPassFragment termsFragment = new RuPassFragmentFullscreen();
                        termsFragment.openDestination(dest, forced);
                        appActivity.replaceFragment(termsFragment, true);
                    } else if (authEvent instanceof OpenRupassPhoneBindingFragmentTvAction) {
                        ((ConfigSubscriber) ((TokenChecker) songAdult.getValue())).getClass();
                        ru.renritec.dranevik.api.StartDestination dest = ((OpenRupassPhoneBindingFragmentTvAction) authEvent).getStartDestination();
                        repeatCard = new RuPassFragmentFullscreen();
                        // Phone binding passes no sources and always true as the continuous flag.
                        repeatCard.openDestinationWithSources(dest, null, null, true);
                        appActivity.replaceFragment(repeatCard, true);
                    } else if (authEvent instanceof ShowLoadingEvent) {
                        // Shows a loading fragment under the tag Loading through the navigator
                        // instead of using replaceFragment.
                        appActivity.getNavigator().showFragment(AppUtils3.createLoadingFragment(), "Loading");
                    } else if (authEvent.equals(LogoutEvent.INSTANCE)) {
                        // Must be computed before isLoginPending is reset on the next line, or it
                        // would always be false. A logout while a login was pending and nobody is
                        // logged in also closes the player.
                        boolean shouldClosePlayer = appActivity.isLoginPending && !AuthHolder.isLoggedIn(appActivity.getAuthContext());
                        appActivity.isLoginPending = false;
                        appActivity.getNavigator().removeGidAuth();
                        appActivity.getNavigator().goHome();
                        // pendingLoginCallback survives a logout only if a user is still logged
                        // in.
                        if (!AuthHolder.isLoggedIn(appActivity.getAuthContext())) {
                            appActivity.pendingLoginCallback = null;
                        }
                        if (shouldClosePlayer) {
                            appActivity.getNavigator().closePlayer(false);
                        }
                    } else if (authEvent instanceof SignInRequest) {
                        SignInRequest signIn = (SignInRequest) authEvent;
                        boolean fullscreen = signIn.isFullscreen();
                        ru.renritec.dranevik.api.StartDestination signInDest = ru.renritec.dranevik.api.StartDestination.SignIn;
                        // fullscreen picks the fullscreen or injected fragment for the plain
                        // SignIn destination, and the same flag chooses the replacement mode.
                        if (fullscreen) {
                            ((ConfigSubscriber) ((TokenChecker) songAdult.getValue())).getClass();
                            repeatCard = new RuPassFragmentFullscreen();
                            TvBaseRuPassFragment.openWithSources(repeatCard, signInDest, null, null);
                        } else {
                            ((ConfigSubscriber) ((TokenChecker) songAdult.getValue())).getClass();
                            repeatCard = new RuPassFragmentInjected();
                            TvBaseRuPassFragment.openWithSources(repeatCard, signInDest, null, null);
                        }
                        appActivity.replaceFragment(repeatCard, signIn.isFullscreen());
                    }
                } else {
                    // A cancelled or failed sign-in only invokes onCloseCallback when one is set;
                    // the login callbacks and isLoginPending are left as they are.
                    NoArgAction closeCallback = appActivity.onCloseCallback;
                    if (closeCallback != null) {
                        closeCallback.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // This branch returns a new SubstitutedFunction pairing the receiver with the
                // argument, instead of Unit.
                b07 subst = (b07) p1;
                SubstitutionOwner owner = (SubstitutionOwner) this.receiver;
                return new SubstitutedFunction(owner, subst);
            }
            case 5: {
                // p1 may be any Number; its int value is the item index passed to the recycler.
                int index = ((Number) p1).intValue();
                BaseFeedRecyclerView recycler = (BaseFeedRecyclerView) this.receiver;
                recycler.dispatchItemClick(index);
                return Unit.INSTANCE;
            }
            case 6: {
                // Configures the passed player builder before it is built: the network stack, the
                // progress repository, renderers with an optional audio watermark, and autoStart.
                TvPlayerBuilder player = (TvPlayerBuilder) p1;
                TvPlaybackService service = (TvPlaybackService) (PlaybackService) this.receiver;
                kotlin.Lazy prefs = service.featureToggles;
                BannerStore store = (BannerStore) prefs.getValue();
                // The DNS fallback config is read only when the toggle is on; otherwise
                // addDnsFallback is skipped.
                boolean fallbackOn = (Boolean) store.get(FeatureKey.DNS_FALLBACK_ENABLED);
                DnsFallbackConfig dnsConfig = fallbackOn ? (DnsFallbackConfig) ConfigHolder7.config.getValue() : null;
                // The builder comes from the shared client's a() and is wrapped afterwards into a
                // new q69 that backs this player's API.
                OkHttpClientBuilder builder = ((q69) OkHttpHolder.client.getValue()).a();
                if (dnsConfig != null) {
                    builder.addDnsFallback(dnsConfig.dnsServers);
                }
                q69 http = new q69(builder);
                // The API's attachment, dispatcher and executor are set after construction but
                // before anything is handed to the player.
                ApiBuilder api = new ApiBuilder(new SessionManager3(service, new SessionManager3(http)), new JsonConverter());
                VideoProgressRepository repo = new VideoProgressRepository(
                        (RenritecApiInfoProvider) service.analyticsTracker.getValue(), api);
                PlayerAttachment attachA = (PlayerAttachment) PlayerAttachments.attachment.getValue();
                pp5 dispatchA = PlayerAttachments.dispatcher;
                api.attachment = attachA;
                api.dispatcher = dispatchA;
                Context ctx = service.getApplicationContext();
                AudioWatermarkAudioProcessor watermark = service.getAudioWatermarkProcessor$app();
                BannerStore flag = (BannerStore) prefs.getValue();
                // The watermark processor is passed to DelayHelper2.toList only when the Android
                // TV watermark flag is on, and null is passed otherwise.
                boolean hasWatermark = (Boolean) flag.get(FeatureFlag.ANDROID_TV_AUDIO_WATERMARKS_ENABLED);
                AudioWatermarkAudioProcessor audioProc = hasWatermark ? watermark : null;
                List<AudioWatermarkAudioProcessor> processors = DelayHelper2.toList(audioProc);
                RendererFactoryBase rendererFactory = new DefaultRendererFactory(ctx, processors);
                rendererFactory.extensionRendererEnabled = true;
                rendererFactory.playerMode = new TaggedHolder3((ConfigProvider) service.configProvider.getValue());
                api.setExecutor(new ExecutorConfig(2));
                // checkState throws IllegalStateException once player.built is true, so these
                // assignments succeed only on a builder that has not been built yet; the check is
                // repeated before each field.
                androidx.media3.common.util.Assertions.checkState(!player.built);
                player.rendererSupplier = new SwitchSupplier(rendererFactory, (byte) 2);
                androidx.media3.common.util.Assertions.checkState(!player.built);
                player.repositorySupplier = new SwitchSupplier(repo, (byte) 1);
                androidx.media3.common.util.Assertions.checkState(!player.built);
                player.autoStart = false;
                return Unit.INSTANCE;
            }
            case 7: {
                // Ids 7 and 8 differ only in the wrapper, EventA or EventB, put around the same
                // player event before it reaches the tracker.
                PlayerEvent playerEvent = (PlayerEvent) p1;
                PlayerAdsTracker dispatch = (PlayerAdsTracker) this.receiver;
                EventA adEvent = new EventA(playerEvent);
                dispatch.dispatchEvent(adEvent);
                return Unit.INSTANCE;
            }
            case 8: {
                PlayerEvent playerEvent = (PlayerEvent) p1;
                PlayerAdsTracker dispatch = (PlayerAdsTracker) this.receiver;
                EventB adEvent = new EventB(playerEvent);
                dispatch.dispatchEvent(adEvent);
                return Unit.INSTANCE;
            }
            case 9: {
                // Ids 9 and 10 store the drawable in the primary or secondary slot, then call
                // refresh so it sees the new value.
                Drawable drawable = (Drawable) p1;
                ItemViewHolder holder = (ItemViewHolder) this.receiver;
                holder.primaryDrawable = drawable;
                holder.refresh();
                return Unit.INSTANCE;
            }
            case 10: {
                Drawable drawable = (Drawable) p1;
                ItemViewHolder holder = (ItemViewHolder) this.receiver;
                holder.secondaryDrawable = drawable;
                holder.refresh();
                return Unit.INSTANCE;
            }
            case 11: {
                Action action = (Action) p1;
                // Returns true only when the popup has another screen after the current one and
                // the action is a CancelButton; the action coroutine is launched in every case.
                UserCommunicationOnboardingViewModel viewModel = (UserCommunicationOnboardingViewModel) this.receiver;
                CommunicationPopupPresenter closePopup = viewModel.closeHandler;
                AccessibilityRole accessibilityRole = action.getType();
                int ordinal = accessibilityRole.ordinal();
                // Only ordinals 0 to 3 of the action type send an analytics event; other types go
                // straight to the close check.
                if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
                    EventSender sender = viewModel.analyticsSender;
                    String screenName = ((ScreenStateValue) viewModel.screenState.getValue()).screenName;
                    kotlinx.coroutines.flow.StateFlow popupState = closePopup.state.stateFlow;
                    UserCommunication currentPopup = ((PopupScreenState) popupState.getValue()).popupScreen;
                    // Popup id, button title and total positions come from the current popup
                    // screen and are null while no popup is shown; the state flow is read again
                    // for each value.
                    Integer popupId = currentPopup != null ? Integer.valueOf(currentPopup.popupId) : null;
                    String actionTitle = action.getTitle();
                    UserCommunication currentPopup2 = ((PopupScreenState) popupState.getValue()).popupScreen;
                    String btnTitle = currentPopup2 != null ? currentPopup2.buttonTitle : null;
                    int position = action.getSortOrder();
                    UserCommunication currentPopup3 = ((PopupScreenState) popupState.getValue()).popupScreen;
                    Integer totalPositions = currentPopup3 != null ? Integer.valueOf(currentPopup3.totalPositions) : null;
                    sender.sink.send(new AnalyticsEvent3(screenName, actionTitle, popupId, totalPositions, btnTitle, position));
                }
                ArrayList screens = null;
                UserCommunication currentPopup4 = ((PopupScreenState) closePopup.state.stateFlow.getValue()).popupScreen;
                if (currentPopup4 != null) {
                    screens = currentPopup4.screens;
                }
                PopupScreenState popupState2 = (PopupScreenState) closePopup.state.stateFlow.getValue();
                // Example: with three screens and current index 1, index 2 exists, so a
                // CancelButton press returns true; at index 2, index 3 does not exist, so it
                // returns false. A null screens list always gives false.
                boolean skipClose = screens != null && DelayHelper2.asIndexed(screens).hasIndex(popupState2.currentPopupScreenIndex + 1) && accessibilityRole == AccessibilityRole.CancelButton;
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null,
                        new ActionDispatchCoroutine(viewModel, action, null), 3);
                return Boolean.valueOf(skipClose);
            }
            default: {
                // Handles id 12 and any other id. Unless the close reason is a CloseEventHandler
                // the router goes home first; the event is then emitted to eventSource in either
                // case.
                OnboardingCloseEvent closeEvent = (OnboardingCloseEvent) p1;
                UserCommunicationOnboardingViewModel omViewModel = (UserCommunicationOnboardingViewModel) this.receiver;
                if (!(closeEvent.getReason() instanceof CloseEventHandler)) {
                    ((MainNavigator) omViewModel.router).goHome();
                }
                omViewModel.eventSource.sink.emit(closeEvent);
                return Unit.INSTANCE;
            }
        }
    }
}
