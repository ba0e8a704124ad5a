/*
 * Drives the contact step of sign-in: it seeds the input state from navigation arguments, can
 * submit at once, and reports analytics through the owning presenter. The constructor reads
 * "login" and "shouldAutologin" and writes the login into the shared state. It then starts a flow
 * on the view-model scope that maps the state flow and hands each item to a LoginStateHandler.
 * submit and onResume first run the base behavior. Only when screenCallbacks is non-null do they
 * go on to send a tracked event or a screen-show event.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import java.util.Objects;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class AuthContactViewModel extends AuthScreenViewModel {
    public final AuthAction screen;
    public final ResourceProvider resourceProvider;
    public final ThrowableFormatter throwableFormatter;
    public final AuthInteractor interactor;
    public final Callback3 callback;
    public final ScreenCallbacks screenCallbacks;
    public final AuthConfig config;
    public final SynchronizedLazy lazyArguments;

    public AuthContactViewModel(RequestFactory2 requestFactory, Logger4 logger, ResourceProvider resourceProvider, ThrowableFormatter throwableFormatter, AuthInteractor interactor, Callback3 callback, ScreenCallbacks screenCallbacks, AuthConfig config, StateArguments arguments, AuthDependencies dependencies) {
        // A null interactor throws here, before any field of this class is set.
        super(Objects.requireNonNull(interactor), requestFactory, logger, resourceProvider, throwableFormatter, dependencies);
        this.resourceProvider = resourceProvider;
        this.throwableFormatter = throwableFormatter;
        this.interactor = interactor;
        this.callback = callback;
        this.screenCallbacks = screenCallbacks;
        this.config = config;
        String login = (String) arguments.get("login");
        Boolean bool = (Boolean) arguments.get("shouldAutologin");
        // A missing or null flag counts as false, so autologin needs an explicit true.
        boolean shouldAutologin = bool != null ? bool.booleanValue() : false;
        this.lazyArguments = new SynchronizedLazy(new PreferenceValueSupplier(arguments, (byte) 6));
        // A null login is replaced by the empty string, so the initial text here is either the
        // login or "".
        AuthInputViewModel.updateState(this, login == null ? "" : login, false, null, false, null, 58);
        // Autologin submits only when the login is non-empty and the flag is true. For example,
        // login "" with the flag set does not submit. This submit runs before the flow below is
        // launched and before screen is assigned.
        if (login != null && login.length() != 0 && shouldAutologin) {
            submit();
        }
        // launchIn ties the collection to the view-model scope, so it is cancelled together with
        // that scope.
        FlowKt.launchIn(FlowKt.onEach(new FlowCollectorAdapter(new FlowMapper(FlowKt.asStateFlow(this.stateFlow), (byte) 2), (byte) 6), new LoginStateHandler(this, null)), ViewModelScopes.getViewModelScope(this));
        this.screen = AuthAction.SIGN_IN;
    }

    @Override
    public final AuthAction getScreen() {
        return this.screen;
    }

    @Override
    public final void submit() {
        super.submit();
        ScreenCallbacks screenCallbacks = this.screenCallbacks;
        // The cast assumes the callbacks object is an AuthPresenter whose owner is an
        // AuthViewModel.
        if (screenCallbacks != null) {
            ((AuthViewModel) ((AuthPresenter) screenCallbacks).owner).getEventTracker().track(AuthAnalyticsEvent.SUBMIT_CONTACT);
        }
    }

    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Objects.requireNonNull(lifecycleOwner);
        super.onResume(lifecycleOwner);
        ScreenCallbacks screenCallbacks = this.screenCallbacks;
        // The show event carries three parameters: the show action, the fixed screen type
        // "auth_contact", and the owning view model's source mapped to a section key.
        if (screenCallbacks != null) {
            EventParam[] eventParamArr = new EventParam[3];
            AuthViewModel authViewModel = (AuthViewModel) ((AuthPresenter) screenCallbacks).owner;
            AnalyticsProvider analyticsSource = (AnalyticsProvider) authViewModel.analytics.getValue();
            eventParamArr[0] = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW);
            eventParamArr[1] = new EventParam(AnalyticsParam.SCREEN_TYPE, "auth_contact");
            eventParamArr[2] = new EventParam(AnalyticsParam.FROM, ViewUtils.mapSectionKey(authViewModel.source));
            ((AnalyticsProvider) analyticsSource).sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, MapUtils2.toMap(eventParamArr));
        }
    }
}
