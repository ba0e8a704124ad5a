/*
 * PlayerActionInvoker is a no-argument callable bound to a receiver object. Its byte kind chooses
 * which screen action invoke performs, and each kind expects its own receiver type; a mismatched
 * receiver throws ClassCastException at the cast. The actions cover e-mail checks on the report
 * form, leaving the player, lifting the age lock, QR timing, code entry, closing search, auth
 * input, restarting playback, paid content and legal documents. Most updates to MutableStateFlow
 * state use a read, copy, compareAndSet loop. The constructors either name a
 * PlayerPluginController method from kind, take an explicit name and signature, or fix kind 19.
 */
package unnamed;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import ru.renritec.analytics.core.ContentType;
import ru.renritec.performanceanalytics.PerformanceAnalyticsManager;
import ru.renritec.player.playoptionsprovider.PlayOptions;

public final class PlayerActionInvoker extends FunctionBase implements NoArgAction {
    /**
     * kind selects both the invoke branch and the receiver type that branch casts to.
     */
    public final byte kind;

    public PlayerActionInvoker(PlayerPluginController controller, byte b) {
        // The name and signature come from the two helpers. Only kinds 4, 8 and 9 get their own
        // names; every other kind is described as onBackClick.
        super(0, controller, PlayerPluginController.class, methodName(b), methodSignature(b), 0);
        this.kind = b;
    }

    // Name of the PlayerPluginController method referenced by the given kind.
    private static String methodName(byte b) {
        // For example, kind 3 maps to onBackClick, which matches invoke's branch for kind 3, a
        // plain goBack.
        switch (b) {
            case 4:
                return "onAcceptAgeRestrictionClick";
            case 8:
                return "startQrGenerationMeasure";
            case 9:
                return "stopQrGenerationMeasure";
            default:
                return "onBackClick";
        }
    }

    /**
     * This switch must list the same kinds as methodName so that each name pairs with its own
     * signature.
     */
    private static String methodSignature(byte b) {
        switch (b) {
            case 4:
                return "onAcceptAgeRestrictionClick()V";
            case 8:
                return "startQrGenerationMeasure()V";
            case 9:
                return "stopQrGenerationMeasure()V";
            default:
                return "onBackClick()V";
        }
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE, so callers can ignore the result.
        byte b = this.kind;
        // str is the path prefix for non-live content in kind 4.
        String str = "/video/";
        PlayOptions.Video video = null;
        // This variable is reused. Kind 4 stores the content-type parameter here, and kind 19
        // stores the current video here.
        Object videoOrNull = null;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                // Kind 0 stops the QR pay metric; the receiver must be a QrPayViewModel.
                PerformanceMeasurer performanceMeasurer = ((QrPayViewModel) this.receiver).performanceMeasurer;
                QrPayMetric qrPayMetric = QrPayMetric.INSTANCE;
                ((PerformanceAnalyticsManager) performanceMeasurer).stopMeasure(qrPayMetric);
                return unit;
            case 1:
                ReportFormViewModel reportFormViewModel = (ReportFormViewModel) this.receiver;
                MutableStateFlow reportState = reportFormViewModel.uiState;
                Object reportCurrent;
                ReportFormState reportFormState;
                boolean emailValid;
                // An empty e-mail counts as valid until the user types something.
                do {
                    // The loop reads the state, builds a copy with the new e-mail validity and
                    // retries when compareAndSet loses to another writer, so no concurrent update
                    // is overwritten.
                    reportCurrent = reportState.getValue();
                    reportFormState = (ReportFormState) reportCurrent;
                    String email = reportFormState.email.text;
                    // The empty check comes first, so the validator never sees empty text. For
                    // example, "" gives true, and "a@" gives whatever isValid returns.
                    emailValid = email.length() == 0 || reportFormViewModel.emailValidator.isValid(email);
                } while (!reportState.compareAndSet(reportCurrent,
                        ReportFormState.copy(reportFormState, null, null,
                                EmailField.copy(reportFormState.email, null, emailValid, 1), null, null, false, false,
                                2031)));
                return unit;
            case 2:
                ReportFormViewModel reportFormViewModel2 = (ReportFormViewModel) this.receiver;
                EmailValidator emailValidator = reportFormViewModel2.emailValidator;
                MutableStateFlow reportState2 = reportFormViewModel2.uiState;
                // A valid e-mail launches the send coroutine in the view-model scope and leaves
                // the form state untouched.
                if (emailValidator.isValid(((ReportFormState) reportState2.getValue()).email.text)) {
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(reportFormViewModel2), null, null,
                            new SendReportLambda(reportFormViewModel2, null), 3);
                } else {
                    // The invalid path validates the latest text again and stores that result, so
                    // the field's validity flag matches what the validator saw.
                    boolean booleanValue = emailValidator.isValid(((ReportFormState) reportState2.getValue()).email.text);
                    Object reportCurrent2;
                    ReportFormState reportFormState2;
                    do {
                        reportCurrent2 = reportState2.getValue();
                        reportFormState2 = (ReportFormState) reportCurrent2;
                    } while (!reportState2.compareAndSet(reportCurrent2,
                            ReportFormState.copy(reportFormState2, null, null,
                                    EmailField.copy(reportFormState2.email, null, booleanValue, 1), null, null, false,
                                    false, 2031)));
                }
                return unit;
            // Kinds 3, 5, 6 and 7 share one action: the receiver's playerConfig goes back.
            case 3:
            case 5:
            case 6:
            case 7:
                ((PlayerPluginController) this.receiver).playerConfig.goBack();
                return unit;
            case 4:
                PlayerPluginController playerPluginController = (PlayerPluginController) this.receiver;
                PlayerViewModel playerViewModel = playerPluginController.player;
                AgeRestrictionLocker ageRestrictionLocker = playerPluginController.plugin.ageRestrictionLocker;
                // Unlocking runs only while locked, in this order: launch the unlock coroutine,
                // set lockedState to false, persist false to lockStore, then remove the
                // age-restriction locker from the registry. The analytics step after this runs
                // either way.
                if ((Boolean) ageRestrictionLocker.lockedState.getValue()) {
                    CoroutineLauncher.launch(ageRestrictionLocker.scope, null, null,
                            new UnlockAgeRestrictionLambda(ageRestrictionLocker, null), 3);
                    MutableStateFlow lockedState = ageRestrictionLocker.lockedState;
                    Object lockedCurrent;
                    do {
                        lockedCurrent = lockedState.getValue();
                    } while (!lockedState.compareAndSet(lockedCurrent, Boolean.FALSE));
                    ageRestrictionLocker.lockStore.setLocked(false);
                    ((PlaybackLockerRegistry) ageRestrictionLocker.lockerRegistry.getValue())
                            .removeLocker("AGE_RESTRICTION_PLAYBACK_LOCKER_ID", true);
                }
                // contentType stays null when there is no current item or its play options are not
                // a Video.
                MediaItem currentItem = playerViewModel.mediaPlayer.getCurrentMediaItem();
                PlayOptions playOptions = currentItem != null ? PlayOptionsUtils.getPlayOptions(currentItem) : null;
                PlayOptions.Video video2 = playOptions instanceof PlayOptions.Video ? (PlayOptions.Video) playOptions : null;
                ContentType contentType = video2 != null ? PlayOptionsUtils.toContentType(video2) : null;
                // The current item is read again. The click event is posted only when that item
                // exists and yields a video id.
                MediaItem currentItem2 = playerViewModel.mediaPlayer.getCurrentMediaItem();
                if (currentItem2 != null) {
                    String videoId = PlayOptionsUtils.getVideoId(currentItem2);
                    if (videoId != null) {
                        EventBus value = (EventBus) playerPluginController.analyticsTracker.getValue();
                        CurrentUser user = ((ListHolder) ((SearchViewModel) playerPluginController.searchViewModel
                                .getValue()).stateStore.state.getValue()).header.user;
                        // A missing user gives a null id, which is still sent as
                        // content_playlist_id.
                        String id = user != null ? user.getId() : null;
                        // With video id "42", LIVE content gives "/live/video/42". Any other type,
                        // including an unknown (null) type, gives "/video/42".
                        String concat = (contentType == ContentType.LIVE ? "/live/video/" : str).concat(videoId);
                        EventParam contentIdParam = new EventParam("content_id", videoId);
                        EventParam playlistParam = new EventParam("content_playlist_id", id);
                        if (contentType != null) {
                            // When contentType is null, this stays null and content_type is sent
                            // as null.
                            videoOrNull = contentType.getParamValue();
                        }
                        value.post(new AnalyticsEvent(null, "button_click", "event", "player", "content_18", null,
                                concat, new EventParam[]{contentIdParam, playlistParam,
                                        new EventParam("content_type", videoOrNull)}));
                    }
                }
                return unit;
            case 8:
                // Kind 8 starts the QR generation metric and kind 9 stops the same metric, so the
                // pair brackets the measured work.
                PerformanceMeasurer.startMeasure(
                        (PerformanceMeasurer) ((PlayerPluginController) this.receiver).performanceMeasurer.getValue(),
                        QrGenerationMetric.INSTANCE);
                return unit;
            case 9:
                PerformanceMeasurer value2 =
                        (PerformanceMeasurer) ((PlayerPluginController) this.receiver).performanceMeasurer.getValue();
                QrGenerationMetric qrGenerationMetric = QrGenerationMetric.INSTANCE;
                ((PerformanceAnalyticsManager) value2).stopMeasure(qrGenerationMetric);
                return unit;
            case 10:
                CodeInputViewModel codeInputViewModel = (CodeInputViewModel) this.receiver;
                // Removes the last entered character.
                if (codeInputViewModel.currentState().code.length() > 0) {
                    String code = codeInputViewModel.currentState().code;
                    // For code "1234", the range built here ends at index 2, so substring(0, 3)
                    // yields "123".
                    IndexRange range = Ranges.until(0, codeInputViewModel.currentState().code.length() - 1);
                    String trimmed = code.substring(range.first, range.last + 1);
                    TextState textState = TextState.copy(codeInputViewModel.currentState(), false, null, trimmed, false, 3);
                    MutableStateFlow stateFlow = codeInputViewModel.stateFlow;
                    // Unlike the other branches, this writes with setValue rather than a
                    // compareAndSet loop.
                    stateFlow.setValue(textState);
                }
                return unit;
            // Kinds 11 to 14 forward directly to a ScreenView callback.
            case 11:
                ((ScreenView) this.receiver).onSelect();
                return unit;
            case 12:
                ((ScreenView) this.receiver).onBack();
                return unit;
            case 13:
                ((ScreenView) this.receiver).onRefresh();
                return unit;
            case 14:
                ((ScreenView) this.receiver).onDismiss();
                return unit;
            case 15:
                SearchScreenViewModel searchScreenViewModel = (SearchScreenViewModel) this.receiver;
                // The search event is reported and the banner selection cleared before the state
                // reset.
                searchScreenViewModel.reportSearch("zakryt", "", "");
                ((CommunicationBannerStore) searchScreenViewModel.bannerStore).clearSelection();
                MutableStateFlow searchState = searchScreenViewModel.searchState;
                Object searchCurrent;
                SearchUiState searchUiState;
                do {
                    searchCurrent = searchState.getValue();
                    searchUiState = (SearchUiState) searchCurrent;
                } while (!searchState.compareAndSet(searchCurrent,
                        SearchUiState.copy(searchUiState, false, null, false, false, null, 23)));
                // The clearing coroutine is launched only after the state copy has been stored.
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(searchScreenViewModel), null, null,
                        new ClearSearchLambda(searchScreenViewModel, null), 3);
                return unit;
            case 16:
                // Kinds 16 and 17 run identical code: they copy the auth state with InputMode.NONE
                // and submit it in the view-model scope.
                BaseAuthViewModel authInputViewModel = (AuthInputViewModel) this.receiver;
                QueryState query = QueryState.copy(authInputViewModel.getAuthState(), null, false, false,
                        InputMode.NONE, null, false, false, false, null, 503);
                CoroutineScopeFactory.submit(authInputViewModel.authState,
                    ViewModelScopes.getViewModelScope(authInputViewModel), query);
                return unit;
            case 17:
                BaseAuthViewModel authInputViewModel2 = (AuthInputViewModel) this.receiver;
                QueryState query2 = QueryState.copy(authInputViewModel2.getAuthState(), null, false, false,
                        InputMode.NONE, null, false, false, false, null, 503);
                CoroutineScopeFactory.submit(authInputViewModel2.authState,
                    ViewModelScopes.getViewModelScope(authInputViewModel2), query2);
                return unit;
            case 18:
                ((AuthInputViewModel) this.receiver).validateAndSubmit();
                return unit;
            case 19:
                // Kind 19 hides the restart prompt, seeks to position 0 and then, for video
                // content, posts a click event.
                PlaybackRestartViewModel restartViewModel = (PlaybackRestartViewModel) this.receiver;
                MutableStateFlow restartVisible = restartViewModel.restartVisible;
                Object visibleCurrent;
                do {
                    visibleCurrent = restartVisible.getValue();
                } while (!restartVisible.compareAndSet(visibleCurrent, Boolean.FALSE));
                restartViewModel.getPlayer().seekTo(0L);
                MediaItem currentItem3 = restartViewModel.getPlayer().mediaPlayer.getCurrentMediaItem();
                PlayOptions playOptions2 = currentItem3 != null ? PlayOptionsUtils.getPlayOptions(currentItem3) : null;
                if (playOptions2 instanceof PlayOptions.Video) {
                    video = (PlayOptions.Video) playOptions2;
                    videoOrNull = video;
                }
                // videoOrNull is set only together with video, so this checks whether the current
                // item is a Video.
                if (videoOrNull != null) {
                    AnalyticsHolder analyticsHolder = (AnalyticsHolder) restartViewModel.analytics;
                    String videoId2 = video.getVideoId();
                    String paramValue = PlayOptionsUtils.toContentType(video).getParamValue();
                    // String.valueOf turns the author id into text, so even a null id gives a
                    // parameter value.
                    String valueOf = String.valueOf(video.getAuthor().getId());
                    EventBus value4 = analyticsHolder.eventBus;
                    EventParam[] eventParamArr = new EventParam[3];
                    // getClass() fails fast with NullPointerException when the video has no id.
                    videoId2.getClass();
                    eventParamArr[0] = new EventParam("content_id", videoId2);
                    eventParamArr[1] = new EventParam("channel_id", valueOf);
                    eventParamArr[2] = new EventParam("content_type", paramValue);
                    value4.post(new AnalyticsEvent(null, "button_click", "event", "player",
                        "smotret_snachala", null, "/video/".concat(videoId2), eventParamArr));
                }
                return unit;
            case 20:
                PaidContentViewModel paidContentViewModel = (PaidContentViewModel) this.receiver;
                // A kind-21 invoker bound to the same view model, used as the fallback when no
                // link is pending.
                final NoArgAction completeActivation = new PlayerActionInvoker(0, paidContentViewModel,
                    PaidContentViewModel.class, "completeActivation", "completeActivation()V", 0, (byte) 21);
                TitledSource titledSource = paidContentViewModel.titledSource;
                String link = titledSource.link;
                // The link is cleared before it is used, so the next invoke finds no link and
                // completes activation instead.
                titledSource.link = null;
                if (link != null) {
                    ContentLoader.load(titledSource.source.router, link, null, null, 124);
                } else {
                    completeActivation.invoke();
                }
                return unit;
            case 21:
                PaidContentViewModel paidContentViewModel2 = (PaidContentViewModel) this.receiver;
                PaidContentNavigator navigator = paidContentViewModel2.navigator;
                // A pending screen is opened directly. Otherwise config loading is launched,
                // deeplink subscriptions are removed and the navigator goes home.
                if (paidContentViewModel2.hasPendingScreen) {
                    ((CommunicationsViewModel) navigator).openScreen(paidContentViewModel2.pendingScreen);
                } else {
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(paidContentViewModel2), null, null,
                        new ConfigLoadContinuation(paidContentViewModel2, null), 3);
                    CommunicationsViewModel communicationsViewModel = (CommunicationsViewModel) navigator;
                    communicationsViewModel.removeDeeplinkSubscriptions();
                    communicationsViewModel.goHome();
                }
                return unit;
            case 22:
                ((CommunicationsViewModel) ((VideoInfoViewModel) this.receiver).navigator).goHome();
                return unit;
            case 23:
                // Kinds 23 to 28 share one pattern with different document keys: notify the
                // optional listener, open the document, then dismiss the dialog.
                ViewModelRef viewModelRef = (ViewModelRef) this.receiver;
                OpenListener openListener = viewModelRef.openListener;
                if (openListener != null) {
                    ((AuthPresenter) openListener).onDocumentOpened("agreement");
                }
                viewModelRef.openDocument("agreement");
                viewModelRef.dialog.dismiss();
                return unit;
            case 24:
                ViewModelRef viewModelRef2 = (ViewModelRef) this.receiver;
                OpenListener openListener2 = viewModelRef2.openListener;
                if (openListener2 != null) {
                    ((AuthPresenter) openListener2).onDocumentOpened("privacy");
                }
                viewModelRef2.openDocument("privacy");
                viewModelRef2.dialog.dismiss();
                return unit;
            case 25:
                ViewModelRef viewModelRef3 = (ViewModelRef) this.receiver;
                OpenListener openListener3 = viewModelRef3.openListener;
                if (openListener3 != null) {
                    ((AuthPresenter) openListener3).onDocumentOpened("legal");
                }
                viewModelRef3.openDocument("legal");
                viewModelRef3.dialog.dismiss();
                return unit;
            case 26:
                ViewModelRef viewModelRef4 = (ViewModelRef) this.receiver;
                OpenListener openListener4 = viewModelRef4.openListener;
                if (openListener4 != null) {
                    ((AuthPresenter) openListener4).onDocumentOpened("about_company");
                }
                viewModelRef4.openDocument("about_company");
                viewModelRef4.dialog.dismiss();
                return unit;
            case 27:
                ViewModelRef viewModelRef5 = (ViewModelRef) this.receiver;
                OpenListener openListener5 = viewModelRef5.openListener;
                if (openListener5 != null) {
                    ((AuthPresenter) openListener5).onDocumentOpened("marketplace");
                }
                viewModelRef5.openDocument("marketplace");
                viewModelRef5.dialog.dismiss();
                return unit;
            case 28:
                ViewModelRef viewModelRef6 = (ViewModelRef) this.receiver;
                OpenListener openListener6 = viewModelRef6.openListener;
                if (openListener6 != null) {
                    ((AuthPresenter) openListener6).onDocumentOpened("conditions_premier");
                }
                viewModelRef6.openDocument("conditions_premier");
                viewModelRef6.dialog.dismiss();
                return unit;
            default:
                // Every kind without its own case, such as 29, lands here; the receiver must be a
                // ViewModelRef.
                PerformanceMeasurer.startMeasure(((ViewModelRef) this.receiver).performanceMeasurer,
                        LegalDocumentsMetric.INSTANCE);
                return unit;
        }
    }

    /**
     * The general constructor lets a caller bind any method name and signature to any kind, as
     * kind 20 does.
     */
    public PlayerActionInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags,
            byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    public PlayerActionInvoker(Object receiver) {
        // Binds a PlaybackRestartViewModel to kind 19 under the name toTheStart.
        super(0, receiver, PlaybackRestartViewModel.class, "toTheStart", "toTheStart()V", 0);
        this.kind = 19;
    }
}
