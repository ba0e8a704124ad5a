/*
 * One function-reference class serves many no-argument callbacks: each instance stores a kind byte
 * and a receiver, and invoke() switches on kind to run the matching action against that receiver.
 * The constructors pass the reference's metadata to FunctionBase and fix the kind, either from an
 * argument or, in four convenience constructors, as 21, 23, 1 or 22. Each branch casts the
 * receiver to the type its action needs, so pairing a kind with the wrong receiver type fails with
 * a ClassCastException. Actions mostly update a view model's StateFlow, launch coroutines in its
 * scope or navigate. All of them return Unit except kind 20 and one failure path of kind 22.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import java.util.Iterator;
import java.util.List;

import ru.renritec.app.MainActivity;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment;
import ru.renritec.common.navigation.routers.SubtitlesRouter;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class FunctionReferenceAdapter extends FunctionBase implements Callback {
    /**
     * Selects the branch of invoke(): values 0 to 28 have their own case, and any other value runs
     * the default branch.
     */
    public final byte kind;

    @Override
    public final Object invoke() {
        String str2;
        switch (this.kind) {
            case 0:
                ThemeParams playerTheme = (ThemeParams) this.receiver;
                playerTheme.getClass();
                int i = BuildFlags.value;
                // Runs the action callback held by the player theme.
                playerTheme.action.invoke();
                return Unit.INSTANCE;
            case 1:
                ButtonClickModel buttonModel = (ButtonClickModel) this.receiver;
                // Starts DelayedAwaitCoroutine in the model's own scope and returns at once
                // without waiting for it.
                CoroutineLauncher.launch(buttonModel.scope, null, null, new DelayedAwaitCoroutine(buttonModel, null), 3);
                return Unit.INSTANCE;
            case 2:
                ((AuthContactViewModel) this.receiver).submit();
                return Unit.INSTANCE;
            case 3:
                AdSequenceController controller = (AdSequenceController) this.receiver;
                controller.getClass();
                EventDispatcher3 eventDispatcher3 = controller.eventSink;
                DispatcherProvider dispatcherProvider = DispatcherSource.provider;
                DispatcherSource.current().getClass();
                EventBatch eventBatch = controller.events;
                ((AdEventHolder) eventBatch.events).handler.setTarget(null);
                Ticker ticker = (ProgressTicker) eventBatch.eventData;
                if (ticker != null) {
                    ticker.stop();
                }
                eventBatch.eventData = null;
                // With no pending loader, the sequence is reported finished. Otherwise the loader
                // is taken out of its field before being dispatched in a SourcePair, so a second
                // call reports completion instead of reusing it.
                VastSequentialLoader vastSequentialLoader = controller.pendingLoader;
                if (vastSequentialLoader == null) {
                    DispatcherSource.current().getClass();
                    DispatcherSource.current().getClass();
                    eventDispatcher3.invoke(new SequenceCompleted(controller.sequence));
                } else {
                    controller.pendingLoader = null;
                    eventDispatcher3.invoke(new SourcePair(vastSequentialLoader, null));
                }
                return Unit.INSTANCE;
            case 4:
                kotlinx.coroutines.flow.MutableStateFlow searchState = ((SearchViewModel5) this.receiver).stateFlow;
                // Kinds 4 and 5 copy the search state and change only the fifth boolean argument,
                // which is true here and false in kind 5.
                searchState.setValue(SearchScreenState.copy((SearchScreenState) searchState.getValue(), false, null, null, false, true, null, 111));
                return Unit.INSTANCE;
            case 5:
                kotlinx.coroutines.flow.MutableStateFlow searchState2 = ((SearchViewModel5) this.receiver).stateFlow;
                searchState2.setValue(SearchScreenState.copy((SearchScreenState) searchState2.getValue(), false, null, null, false, false, null, 111));
                return Unit.INSTANCE;
            case 6:
                ((PaymentViewModel) this.receiver).resetState();
                return Unit.INSTANCE;
            case 7:
                PaymentViewModel paymentViewModel = (PaymentViewModel) this.receiver;
                kotlinx.coroutines.flow.MutableStateFlow paymentState = paymentViewModel.stateFlow;
                // Payment starts only when no payment is already processing and a card is
                // selected; otherwise the click does nothing.
                if (!((PaymentState) paymentState.getValue()).processing) {
                    PaymentCard paymentCard = paymentViewModel.currentItem;
                    if (paymentCard != null) {
                        ((AnalyticsRouter) paymentViewModel.navigator).tracker.track(PaymentButtonSpec.PAYMENT_BUTTON);
                        Object value;
                        // compareAndSet is retried with a freshly read value until it succeeds, so
                        // an update made by another thread in between is not lost.
                        while (!paymentState.compareAndSet(value = paymentState.getValue(),
                                PaymentState.copy((PaymentState) value, false, null, null, false, true, false, 47))) {}
                        FlowCollector errorsFlow = ((SessionReporter) paymentViewModel.resultMapper).errorsFlow();
                        kotlinx.coroutines.Job deferredJob = paymentViewModel.paymentFlow;
                        // Any earlier error collector is cancelled before a new one is launched,
                        // so only one collects the reporter's error flow at a time.
                        if (deferredJob != null) {
                            deferredJob.cancel(null);
                        }
                        paymentViewModel.paymentFlow = ScopeFactory.launchCollect(errorsFlow, ViewModelKt.getViewModelScope(paymentViewModel), new PlaybackEventHandler(paymentViewModel, null));
                        String str3 = paymentViewModel.tariffCode;
                        String paymentType = PaymentMethod.CARD.code();
                        String str4 = paymentCard.paymentId;
                        kotlinx.coroutines.Job deferredJob2 = paymentViewModel.pendingJob;
                        // The previous payment job is cancelled and cleared in the same way before
                        // the payment coroutine is launched with the tariff code, the card
                        // payment-type code and the card's paymentId.
                        if (deferredJob2 != null) {
                            deferredJob2.cancel(null);
                        }
                        paymentViewModel.pendingJob = null;
                        paymentViewModel.pendingJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(paymentViewModel), null, null, new TariffPaymentSuspend(paymentViewModel, str3, paymentType, str4, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 8:
                PaymentViewModel paymentViewModel2 = (PaymentViewModel) this.receiver;
                // Tears down both jobs that kind 7 starts: each is cancelled if present and its
                // field is cleared before the state is reset.
                kotlinx.coroutines.Job deferredJob3 = paymentViewModel2.pendingJob;
                if (deferredJob3 != null) {
                    deferredJob3.cancel(null);
                }
                paymentViewModel2.pendingJob = null;
                kotlinx.coroutines.Job deferredJob4 = paymentViewModel2.paymentFlow;
                if (deferredJob4 != null) {
                    deferredJob4.cancel(null);
                }
                paymentViewModel2.paymentFlow = null;
                paymentViewModel2.resetState();
                return Unit.INSTANCE;
            case 9:
                // Emits a closed event to the session sink, then asks the navigator to remove the
                // auth screen.
                QrAuthPresenter qrAuthPresenter = (QrAuthPresenter) this.receiver;
                ((SessionSink) qrAuthPresenter.sessionSink).events.emit(QrAuthClosed.INSTANCE);
                ((CommunicationsViewModel) qrAuthPresenter.navigator).removeGidAuth();
                return Unit.INSTANCE;
            case 10:
                // Empties the result list by swapping in EmptyList, using the same compareAndSet
                // retry as kind 7.
                kotlinx.coroutines.flow.MutableStateFlow itemsFlow = ((SearchViewModel4) this.receiver).source.items;
                Object itemsValue;
                do {
                    itemsValue = itemsFlow.getValue();
                    List list = (List) itemsValue;
                } while (!itemsFlow.compareAndSet(itemsValue, EmptyList.INSTANCE));
                return Unit.INSTANCE;
            case 11:
                // Flips the expanded flag, so a value read as false is written back as true and
                // the other way round; the swap is retried until it wins.
                kotlinx.coroutines.flow.MutableStateFlow panelState = ((SearchViewModel4) this.receiver).uiState;
                Object panelValue;
                SearchUiState typed;
                do {
                    panelValue = panelState.getValue();
                    typed = (SearchUiState) panelValue;
                } while (!panelState.compareAndSet(panelValue, SearchUiState.copy(typed, null, !typed.expanded, null, false, null, null, 125)));
                return Unit.INSTANCE;
            case 12:
                CacheViewModel cacheViewModel = (CacheViewModel) this.receiver;
                // Rebuilds the cache UI state around a fresh snapshot of the repository cache.
                kotlinx.coroutines.flow.MutableStateFlow cacheState = cacheViewModel.state;
                Object cacheValue;
                while (!cacheState.compareAndSet(cacheValue = cacheState.getValue(),
                        CacheUiState.copy((CacheUiState) cacheValue, null, false, null, null, cacheViewModel.repository.cache.snapshot(), false, false, 111))) {}
                return Unit.INSTANCE;
            case 13:
                CacheViewModel cacheViewModel2 = (CacheViewModel) this.receiver;
                CacheIndex cacheIndex = cacheViewModel2.repository.cache;
                // Entries are cleared while holding the index's monitor. The state refresh that
                // follows then publishes the emptied snapshot, in the same way as kind 12.
                synchronized (cacheIndex) {
                    cacheIndex.entries.clear();
                }
                kotlinx.coroutines.flow.MutableStateFlow cacheState2 = cacheViewModel2.state;
                Object cacheValue2;
                while (!cacheState2.compareAndSet(cacheValue2 = cacheState2.getValue(),
                        CacheUiState.copy((CacheUiState) cacheValue2, null, false, null, null, cacheViewModel2.repository.cache.snapshot(), false, false, 111))) {}
                return Unit.INSTANCE;
            case 14:
                ItemAvailabilityChecker itemAvailabilityChecker = (ItemAvailabilityChecker) this.receiver;
                // Kinds 14 and 15 each launch a coroutine in the receiver's own scope and return
                // without waiting.
                CoroutineLauncher.launch(itemAvailabilityChecker.scope, null, null, new ForEachItemContinuation(itemAvailabilityChecker, null), 3);
                return Unit.INSTANCE;
            case 15:
                PlaylistResolver playlistResolver = (PlaylistResolver) this.receiver;
                CoroutineLauncher.launch(playlistResolver.scope, null, null, new PlaylistSyncLambda(playlistResolver, null), 3);
                return Unit.INSTANCE;
            case 16:
                TypeGroupedState typeGroupedState = (TypeGroupedState) this.receiver;
                kotlinx.coroutines.flow.MutableStateFlow groupsState = typeGroupedState.uiState;
                // Handles back: with no group selected, the owner navigates back; otherwise the
                // state is replaced by buildGroups(), retried until compareAndSet succeeds.
                if (((GroupsUiState) groupsState.getValue()).selectedGroup == null) {
                    typeGroupedState.owner.goBack();
                } else {
                    while (true) {
                        Object value2 = groupsState.getValue();
                        GroupsUiState groups = (GroupsUiState) value2;
                        GroupsUiState buildGroups = typeGroupedState.buildGroups();
                        if (groupsState.compareAndSet(value2, buildGroups)) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 17:
                ((TypeGroupedState) this.receiver).owner.close();
                return Unit.INSTANCE;
            case 18:
                SpeechRecognitionConfigController speechRecognitionConfigController = (SpeechRecognitionConfigController) this.receiver;
                speechRecognitionConfigController.getClass();
                // Resets the config to its defaults before the refresh, so the refresh sees the
                // default values.
                speechRecognitionConfigController.setConfig(SpeechRecognitionConfigController.defaultConfig());
                speechRecognitionConfigController.refresh();
                return Unit.INSTANCE;
            case 19:
                SpeechRecognitionConfigController speechRecognitionConfigController2 = (SpeechRecognitionConfigController) this.receiver;
                ToastService toastService = speechRecognitionConfigController2.service;
                // The three numeric fields are parsed from text, and a blank or non-numeric field
                // gives null. Example: a results limit of "abc" yields null, and only the first
                // error toast is shown.
                Integer n0 = StringParsing.toIntOrNull(speechRecognitionConfigController2.getConfig().resultsLimit);
                Long o0 = StringParsing.toLongOrNull(speechRecognitionConfigController2.getConfig().initialSilenceMs);
                Long o02 = StringParsing.toLongOrNull(speechRecognitionConfigController2.getConfig().speechGapMs);
                // Fields are checked in order: results limit, then initial silence, then speech
                // gap. Only the first missing one is reported, and nothing is opened.
                if (n0 == null) {
                    ToastService.showError(toastService, "Поле \"Лимит результатов распознавания\" должно быть заполнено.");
                } else if (o0 == null) {
                    ToastService.showError(toastService, "Поле \"Начальное ожидание до завершения Мс\" должно быть заполнено.");
                } else if (o02 == null) {
                    ToastService.showError(toastService, "Поле \"Ожидание между высказываниями до завершения Мс\" должно быть заполнено.");
                } else {
                    String key = SpeechRecognitionConfigController.featureKey.value;
                    // The error name is set only when error emulation is on, with "AUDIO_ERROR" as
                    // the fallback when none is chosen; with emulation off it is null.
                    DebugConfiguration debugConfiguration = new DebugConfiguration(o0.longValue(), o02.longValue(), speechRecognitionConfigController2.getConfig().partialResults, n0.intValue(), speechRecognitionConfigController2.getConfig().preferOffline, speechRecognitionConfigController2.getConfig().continuous, speechRecognitionConfigController2.getConfig().errorEmulation ? speechRecognitionConfigController2.getConfig().errorName != null ? speechRecognitionConfigController2.getConfig().errorName : "AUDIO_ERROR" : null, speechRecognitionConfigController2.getConfig().verbose, speechRecognitionConfigController2.getConfig().model);
                    ChannelSettings settings = new ChannelSettings(debugConfiguration, key, 2);
                    CommunicationsViewModel navigator = speechRecognitionConfigController2.navigator;
                    androidx.fragment.app.Fragment fragment = new SpeechRecognitionFragment();
                    EventParam[] eventParamArr = new EventParam[1];
                    // The settings are put in a bundle under FRAGMENT_ARGS_KEY for the new
                    // fragment, which is added with the tag speech_recognition_debug_panel.
                    eventParamArr[0] = new EventParam("FRAGMENT_ARGS_KEY", settings);
                    fragment.T(IntrinsicCalc.toBundle(eventParamArr));
                    navigator.addFragment(fragment, "speech_recognition_debug_panel", false, true);
                }
                return Unit.INSTANCE;
            case 20:
                // The only kind whose result is not Unit: it returns the menu's data.
                return ((ContextMenuData) this.receiver).data();
            case 21:
                GridItemRenderer gridItemRenderer = (GridItemRenderer) this.receiver;
                kotlinx.coroutines.flow.MutableStateFlow state = gridItemRenderer.state;
                // Author data is read from the current state value. feedUrl is null-checked, while
                // a missing authorId or activity makes the click do nothing.
                Integer authorId = ((FeatureState) state.getValue()).authorId;
                String authorName = ((FeatureState) state.getValue()).authorName;
                String feedUrl = ((FeatureState) state.getValue()).feedUrl;
                feedUrl.getClass();
                CommunicationsViewModel communicationsViewModel = (CommunicationsViewModel) gridItemRenderer.navigator;
                // Builds the person URL from the environment key, "video/person/" and the id,
                // adding a trailing slash when feedUrl has one. Example: id 42 with a feedUrl
                // ending in '/' gives a URL ending in "video/person/42/".
                if (!(authorId == null || (str2 = String.valueOf(authorId.intValue())) == null)) {
                    boolean endsWith$default = StringHelper.endsWith(feedUrl, '/');
                    MainActivity mainActivity = communicationsViewModel.activity;
                    if (mainActivity != null) {
                        String concat = StringBuildersKt.concat3(LabeledKey.fullKey(mainActivity.getEnvironment()), "video/person/", str2);
                        if (endsWith$default) {
                            concat = concat.concat("/");
                        }
                        CommunicationsViewModel.openShowcase$default(communicationsViewModel, concat, null, false, false, null, 30);
                        androidx.fragment.app.FragmentManager fragmentManager = communicationsViewModel.getActiveFragmentManager();
                        if (fragmentManager != null) {
                            // Pending fragment transactions are executed before the player closes,
                            // so the showcase opened just above is already applied by then.
                            fragmentManager.executePendingTransactions();
                        }
                        communicationsViewModel.closePlayer(false);
                    }
                }
                return Unit.INSTANCE;
            case 22:
                PlayerSession session = (PlayerSession) ((CommunicationsViewModel) (SubtitlesRouter) this.receiver).getPlaybackViewModel().playerHolder.session.getValue();
                SubtitlesPlugin subtitlesPlugin;
                if (session != null) {
                    // Looks for the first SubtitlesPlugin among the session's plugins.
                    Object found = null;
                    Iterator iterator = session.pluginRegistry.plugins.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (((PlayerAwareComponent) next) instanceof SubtitlesPlugin) {
                                found = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (found instanceof SubtitlesPlugin) {
                        subtitlesPlugin = (SubtitlesPlugin) found;
                    } else {
                        subtitlesPlugin = null;
                    }
                    // A session without the plugin calls throwIllegalState with a message naming
                    // the plugin class, and this branch returns null. With no session at all, the
                    // click does nothing.
                    if (subtitlesPlugin == null) {
                        ErrorThrower.throwIllegalState(HashUtils.concatClassName(SubtitlesPlugin.class, " plugin not attached to the player"));
                        return null;
                    }
                } else {
                    subtitlesPlugin = null;
                }
                if (subtitlesPlugin != null) {
                    ru.renritec.core.ResourcesProvider resourceProvider = subtitlesPlugin.resources;
                    TaskScheduler taskScheduler = subtitlesPlugin.scheduler;
                    List list = ((TracksSource) subtitlesPlugin.tracks.getValue()).invoke();
                    // The selector opens only when the track list is non-empty. A task bound to
                    // the plugin's selection callback is launched first, then a dialog state
                    // holding the track list is submitted.
                    if (!list.isEmpty()) {
                        taskScheduler.launchTask(subtitlesPlugin.lifecycleScope, true, new ReferenceInvoker(2, new SubtitleSelection(subtitlesPlugin.currentSelection(), resourceProvider, subtitlesPlugin.selectionCallback), AppHelpers.class, "suspendConversion0", "openSubtitlesSelector$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/io/Serializable;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 3));
                        taskScheduler.submit(new ComplainDialogState(resourceProvider.getString(2131953022), false, list, null, 114));
                    }
                }
                return Unit.INSTANCE;
            case 23:
                ((SearchViewModel) this.receiver).loadNextPage();
                return Unit.INSTANCE;
            case 24:
                VerificationViewModel verificationViewModel = (Content) this.receiver;
                verificationViewModel.setState(OtpViewState.copy(verificationViewModel.getState(), false, false, false, null, null, false, null, false, false, 65471));
                return Unit.INSTANCE;
            case 25:
                VerificationViewModel verificationViewModel2 = (Content) this.receiver;
                // This listener branch only null-checks the login and the auth flow and makes no
                // call.
                if (verificationViewModel2.listener != null) {
                    LoginData login = verificationViewModel2.getState().currentLogin;
                    AuthFlow authFlow = verificationViewModel2.scenario;
                    login.getClass();
                    authFlow.getClass();
                }
                // Resending sends a new code and then clears the entered code.
                verificationViewModel2.sendCode();
                verificationViewModel2.onCodeChanged("");
                return Unit.INSTANCE;
            case 26:
                ScreenViewModel authViewModel2 = (AuthViewModel2) this.receiver;
                LoginData account = authViewModel2.account;
                // Input is validated first. A code is requested only when the login text is
                // non-empty and the state's otpCodeLength flag is true.
                authViewModel2.validateInput(authViewModel2.getState().availableLogins, authViewModel2.getState().title);
                if (!(authViewModel2.getState().availableLogins.length() == 0) && authViewModel2.getState().otpCodeLength) {
                    AuthCallback authCallback = authViewModel2.callback;
                    if (authCallback != null) {
                        AuthMode authMode = authViewModel2.mode;
                        AuthPresenter authPresenter = (AuthPresenter) authCallback;
                        account.getClass();
                        authMode.getClass();
                        ((AuthStateHolder) authPresenter.host).analytics().track(AuthEvent.INSTANCE);
                    }
                    // In the request pipeline, the code flow is wrapped with the first state
                    // updater and each emission runs the second. Errors go to the error-handling
                    // job, and the result is collected in the view model scope, so it is cancelled
                    // along with the view model.
                    FlowSource codeFlow = authViewModel2.router.requestCode(account, authViewModel2.getState().availableLogins);
                    ScreenStateUpdater updater = new ScreenStateUpdater(authViewModel2, null);
                    ScreenStateUpdater2 updater2 = new ScreenStateUpdater2(authViewModel2, null);
                    ErrorHandlingJob errorHandler = new ErrorHandlingJob(authViewModel2, null);
                    ColorUtils.launchCollector(new CatchingFlow(FlowKt.onEach(new ContextGuardedFlow(codeFlow, updater), updater2), errorHandler), ViewModelKt.getViewModelScope(authViewModel2));
                }
                return Unit.INSTANCE;
            case 27:
                AuthViewModel2 authViewModel22 = (AuthViewModel2) this.receiver;
                authViewModel22.getClass();
                // Retries the login in a coroutine in the view model scope.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(authViewModel22), null, null, new RetryLoginCoroutine(authViewModel22, null), 3);
                return Unit.INSTANCE;
            case 28:
                BaseAuthViewModel authModel = (AuthViewModelHolder) this.receiver;
                LoginData account2 = authModel.account;
                AuthListener authListener = authModel.callback;
                if (authListener != null) {
                    AuthPresenter presenter = (AuthPresenter) authListener;
                    account2.getClass();
                    ((AuthStateHolder) presenter.host).analytics().track(AuthEvent2.INSTANCE);
                }
                // Verification follows kind 26: the entered code is sent for the account, and the
                // flow gets the same emit, per-item and error-handling wrapping.
                FlowSource verifyFlow = authModel.router.verifyCode(account2, authModel.getState().code);
                EmitScreenStateCoroutine emitter = new EmitScreenStateCoroutine(authModel, null);
                RefreshTokenContinuation refresher = new RefreshTokenContinuation(authModel, null);
                HandleErrorCoroutine errorCoroutine = new HandleErrorCoroutine(authModel, null);
                ColorUtils.launchCollector(new CatchingFlow(FlowKt.onEach(new ContextGuardedFlow(verifyFlow, emitter), refresher), errorCoroutine), ViewModelKt.getViewModelScope(authModel));
                return Unit.INSTANCE;
            default:
                BaseAuthViewModel authModel2 = (AuthViewModelHolder) this.receiver;
                LoginData account3 = authModel2.account;
                AuthListener authListener2 = authModel2.callback;
                if (authListener2 != null) {
                    AuthPresenter presenter2 = (AuthPresenter) authListener2;
                    account3.getClass();
                    ((AuthStateHolder) presenter2.host).analytics().track(AuthEventCategory.AUTH_EVENT);
                }
                // Any kind not matched above ends up here. It tracks an auth event when a callback
                // exists and passes the account's login to the login handler.
                authModel2.loginHandler.handle(account3.getLogin());
                return Unit.INSTANCE;
        }
    }

    /**
     * Binds the grid renderer's author-avatar click to kind 21.
     */
    public FunctionReferenceAdapter(GridItemRenderer gridItemRenderer) {
        super(0, gridItemRenderer, GridItemRenderer.class, "onAuthorAvatarClick", "onAuthorAvatarClick()V", 0);
        this.kind = 21;
    }

    /**
     * General form: the arguments are the FunctionBase metadata, and the final byte chooses the
     * invoke() branch.
     */
    public FunctionReferenceAdapter(int i, Object obj, Class cls, String str, String str2, int i2, byte b2) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b2;
    }

    public FunctionReferenceAdapter(SearchViewModel searchViewModel) {
        super(0, searchViewModel, SearchViewModel.class, "loadMore", "loadMore()V", 0);
        this.kind = 23;
    }

    public FunctionReferenceAdapter(ButtonClickModel buttonModel) {
        super(0, buttonModel, ButtonClickModel.class, "onButtonClicked", "onButtonClicked()V", 0);
        this.kind = 1;
    }

    /**
     * Takes an untyped receiver, which kind 22 casts to SubtitlesRouter and then to
     * CommunicationsViewModel; any other type fails at invoke() rather than here.
     */
    public FunctionReferenceAdapter(Object obj) {
        super(0, obj, SubtitlesRouter.class, "toSubtitlesScreenRouter", "toSubtitlesScreenRouter()V", 0);
        this.kind = (byte) 22;
    }
}
