/*
 * View model for a QR sign-in screen. It holds the UI in a MutableStateFlow of QrViewState and
 * exposes that flow read-only through getState. The constructor stores the source name on the auth
 * host and starts collecting the visibility owner's state on the view model scope. onStart
 * launches the code-fetching flow chain on a background dispatcher, and onStop cancels it, so the
 * chain runs only between those callbacks. User actions go to the navigator, the auth host's event
 * channel or the router. State writes use compareAndSet retry loops so concurrent writers don't
 * lose updates.
 */
package unnamed;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import ru.renritec.dranevik.impl.tv.DraneVikRouter;
import ru.renritec.dranevik.screen.qr.tv.ExpiredCodeCheck;
import androidx.lifecycle.ViewModel;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class QrAuthPresenter extends ViewModel implements ScreenView, DefaultLifecycleObserver {
    public final RequestFactory2 sourceRouter;
    public final MarkerType router;
    public final Navigator navigator;
    public final Context3 analyticsTracker;
    public final AuthListener analyticsHelper;
    public final Callback3 qrSource;
    public final LazyServiceProvider screenNameProvider;
    public final VisibilityOwner qrAuthFlow;
    public final QrToggleHost qrToggle;
    public final AnalyticsDelegate eventLogger;
    /**
     * The collection launched by onStart. It is null before the first start and after onStop.
     */
    public ErrorLoggingHandler job;
    public ErrorLoggingHandler pendingRequest;
    public final short timeoutMillis;
    /**
     * Starts as an empty string. The same instance is placed inside the initial QrViewState, so
     * both refer to one flow.
     */
    public final MutableStateFlow authState;
    public final MutableStateFlow uiState;
    /**
     * Both lazies read from the screen arguments only on first use, through
     * PreferenceValueSupplier.
     */
    public final SynchronizedLazy sourceName;
    public final SynchronizedLazy signInMode;

    public QrAuthPresenter(
            RequestFactory2 sourceRouter,
            MarkerType markerType,
            Navigator navigator,
            Context3 context3,
            AuthListener analyticsHelper,
            Callback3 callback3,
            LazyServiceProvider qrServiceProvider,
            VisibilityOwner visibilityOwner,
            QrToggleHost qrToggle,
            AnalyticsDelegate eventLogger,
            ArgumentsHolder argumentsHolder) {
        markerType.getClass();
        this.sourceRouter = sourceRouter;
        this.router = markerType;
        this.navigator = navigator;
        this.analyticsTracker = context3;
        this.analyticsHelper = analyticsHelper;
        this.qrSource = callback3;
        this.screenNameProvider = qrServiceProvider;
        this.qrAuthFlow = visibilityOwner;
        this.qrToggle = qrToggle;
        this.eventLogger = eventLogger;
        MutableStateFlow mutableStateWrapNullable = StateFlowKt.MutableStateFlow("");
        this.authState = mutableStateWrapNullable;
        this.uiState = StateFlowKt.MutableStateFlow(new QrViewState(mutableStateWrapNullable));
        PreferenceValueSupplier preferenceValueSupplier = new PreferenceValueSupplier(argumentsHolder, (byte) 4);
        this.signInMode = new SynchronizedLazy(preferenceValueSupplier);
        // When the arguments carry no sourceAnalyticsName, "profile" is stored. The casts and
        // dereference on that line need analyticsHelper to be a non-null AuthPresenter at
        // construction.
        String str = (String) argumentsHolder.get("sourceAnalyticsName");
        PreferenceValueSupplier preferenceValueSupplier2 = new PreferenceValueSupplier(argumentsHolder, (byte) 5);
        this.sourceName = new SynchronizedLazy(preferenceValueSupplier2);
        this.timeoutMillis = (short) 1000;
        ((AuthViewModel) ((AuthPresenter) analyticsHelper).host).sourceName = str == null ? "profile" : str;
        CoroutineScope viewModelScopeA = ViewModelKt.getViewModelScope(this);
        // This collector lives as long as the view model scope and is not tied to onStart or
        // onStop.
        Flow flowCollector3 = FlowKt.onEach(ReadOnlyFlows.of(visibilityOwner.visibleState), new StateFlowUpdater(this, null));
        FlowKt.launchIn(flowCollector3, viewModelScopeA);
    }

    public final void setQrActive(boolean z) {
        MutableStateFlow channel;
        Object value2;
        QrViewState qrViewState;
        // Copies with the new active flag and retries whenever another writer changed the value
        // between the read and the compareAndSet.
        do {
            channel = this.uiState;
            value2 = channel.getValue();
            qrViewState = (QrViewState) value2;
        } while (!channel.compareAndSet(value2, QrViewState.copy(qrViewState, z, null, null, null, false, null, 126)));
    }

    @Override
    public final StateFlow getState() {
        // Returns a read-only view, so callers cannot cast it back and write to uiState.
        return FlowKt.asStateFlow(this.uiState);
    }

    @Override
    public final String getSubtitle() {
        return (String) this.sourceName.getValue();
    }

    @Override
    public final String getTitle() {
        // The title is the provider's string cut at the '.' delimiter by
        // StringUtils.beforeDelimiter.
        return StringUtils.beforeDelimiter((String) this.screenNameProvider.invoke(), '.');
    }

    @Override
    public final void hideKeyboard() {
        ((CommunicationsViewModel) this.navigator).goBack();
    }

    @Override
    public final void onBack() {
        // The QR view is deactivated before the back event is sent. The event is sent only when a
        // listener exists.
        setQrActive(false);
        AuthListener authListener = this.analyticsHelper;
        if (authListener != null) {
            ((AuthViewModel) ((AuthPresenter) authListener).host).events().send(BackEvent.INSTANCE);
        }
    }

    @Override
    public final void onDetach() {
        navigateToSignIn();
    }

    @Override
    public final void onRetry() {
        // Switches the shown step to PHONE_AUTH before the sign-in navigation that onDetach also
        // performs.
        showError(AuthStep.PHONE_AUTH);
        navigateToSignIn();
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
        AuthListener authListener = this.analyticsHelper;
        // Everything below runs only with a listener. It sends a screen-show event with the SHOW
        // action, the first auth screen type and the mapped source name, then a screen report and
        // two tracking events.
        if (authListener != null) {
            AuthViewModel authViewModel = (AuthViewModel) ((AuthPresenter) authListener).host;
            AnalyticsProvider value = (AnalyticsProvider) authViewModel.analyticsFlow.getValue();
            Map mapOf =
                    Senders.mapOf(
                            new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW),
                            new EventParam(AnalyticsParam.SCREEN_TYPE, "auth_first_screen"),
                            new EventParam(
                                    AnalyticsParam.FROM,
                                    ViewUtils.mapSectionKey(authViewModel.sourceName)));
            ((AnalyticsProvider) value).sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, mapOf);
            ((SourceHolder4) authViewModel.sourceHolder.getValue()).report(EventType.screen);
            authViewModel.events().send(ScreenTrackingEvent.INSTANCE);
            authViewModel.events().send(new TrackingEvent((byte) 2, authViewModel.sourceName));
        }
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
        // Cancels a still-running chain first, so repeated onStart calls without onStop never
        // leave two collectors.
        Job activeJob = this.job;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        CoroutineScope viewModelScopeA = ViewModelKt.getViewModelScope(this);
        Flow flowCollector3 =
                FlowKt.onEach(new ContextGuardedFlow(
                                this.sourceRouter.observe(), new ResetModalStateCoroutine(this, null)), new UserCodeUpdateCoroutine(this, null));
        // The pipeline is built from the inside out. The observed source flow gets per-item
        // handlers and is merged with CombinedFlowBuilder's flow. It is then wrapped in the
        // retrying, ExpiredCodeCheck, ResolveUrlFlow and MigrationErrorHandler layers before the
        // QrSignInLambda handler.
        Flow flowA = FlowMerger.merge(flowCollector3, new CombinedFlowBuilder(this, null));
        Flow flowB =
                FlowKt.onEach(new QrAuthFlowLambda(
                                new HorizontalPagerStateEffect(
                                        new RetryingFlowWrapper(
                                                new RetryingCollector2(
                                                        new DelegatingHolder(
                                                                new FlowTransformContinuation(flowA, null)),
                                                        new ExpiredCodeCheck()),
                                                new ResolveUrlFlow(this, null),
                                                (byte) 1),
                                        (byte) 2),
                                new MigrationErrorHandler(this, null)), new QrSignInLambda(this, null));
        // Wraps the flow only if it is not already a CancellableMarker, which avoids stacking
        // cancellation wrappers.
        Flow cancellableFlow = !(flowB instanceof CancellableMarker) ? new CancellableFlowWrapper(flowB) : flowB;
        DispatcherProvider dispatcherProvider = DefaultDispatchers.instance;
        // flowOn moves the upstream work to the background worker dispatcher, while collection is
        // launched in the view model scope.
        Flow flowOn = kotlinx.coroutines.flow.FlowKt.flowOn(cancellableFlow, BackgroundDispatchers.worker);
        this.job = FlowKt.launchIn(flowOn, viewModelScopeA);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
        Job activeJob = this.job;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        // Clearing the reference lets the next onStart begin without a stale job.
        this.job = null;
    }

    @Override
    public final void refresh() {
        // Sets the TERMS step, tells the listener the agreement was accepted if one exists, then
        // opens the "about_us" page.
        showError(AuthStep.TERMS);
        AuthListener authListener = this.analyticsHelper;
        if (authListener != null) {
            ((AuthPresenter) authListener).onAgreementAccepted();
        }
        ((DraneVikRouter) this.router)
                .openPage("about_us", "");
    }

    @Override
    public final void setLoading(boolean z) {
        ((QrToggleController) this.qrToggle).setResult(z, ScreenKind.QR_AUTH_SCREEN);
        Navigator navigator = this.navigator;
        if (z) {
            VisibilityOwner visibilityOwner = this.qrAuthFlow;
            visibilityOwner.setVisible(true);
            visibilityOwner.handled = true;
            CommunicationsViewModel communicationsViewModel = (CommunicationsViewModel) navigator;
            communicationsViewModel.getClass();
            CommunicationsViewModel.openDeepLink$default(communicationsViewModel, "renritec://renritec.ru/main", false, null, null, 62);
            return;
        }
        CommunicationsViewModel communicationsViewModel2 = (CommunicationsViewModel) navigator;
        communicationsViewModel2.getClass();
        communicationsViewModel2.showFragment(
                UiHelpers6.createSafeModeExitFragment(false), "safe_mode_exit");
    }

    @Override
    public final void showError(AuthStep authStep) {
        QrViewState qrViewStateCopy;
        while (true) {
            MutableStateFlow channel = this.uiState;
            Object value = channel.getValue();
            QrViewState qrViewState = (QrViewState) value;
            // If the step is unchanged, the same object is written back. The compareAndSet
            // succeeds and StateFlow emits nothing for an equal value.
            if (qrViewState.getAuthMethod() == authStep) {
                qrViewStateCopy = qrViewState;
            } else {
                qrViewStateCopy =
                        QrViewState.copy(qrViewState, false, null, null, null, false, authStep, 63);
            }
            if (channel.compareAndSet(value, qrViewStateCopy)) {
                return;
            }
        }
    }

    @Override
    public final void trackEvent(AbstractMetricKey abstractMetricKey) {
        abstractMetricKey.getClass();
        ((ru.renritec.performanceanalytics.PerformanceTracker) this.eventLogger).startTrace(abstractMetricKey, ConfigKeys.INSTANCE);
    }

    @Override
    public final void reportEvent(AbstractMetricKey abstractMetricKey) {
        abstractMetricKey.getClass();
        ((ru.renritec.performanceanalytics.PerformanceTracker) this.eventLogger).stopTrace(abstractMetricKey);
    }

    public final void navigateToSignIn() {
        boolean zIsFullscreen = false;
        AuthListener authListener = this.analyticsHelper;
        if (authListener != null) {
            String subtitle = getSubtitle();
            ((AuthViewModel) ((AuthPresenter) authListener).host)
                    .events()
                    .send(
                            new TrackingEvent(
                                    (byte) 3, subtitle != null ? "voidite_v_profil" : "vhod_v_profil"));
        }
        // The flag posted to the router is true only for SignInByQrFullscreenContinuous and false
        // for every other destination.
        if ((DestinationId) this.signInMode.getValue() == DestinationId.SignInByQrFullscreenContinuous) {
            zIsFullscreen = true;
        }
        ((DraneVikRouter) this.router)
                .postFlag(zIsFullscreen);
    }
}
