/*
 * Screen view model that reads its login and mode from the saved arguments, with fallbacks, before
 * the base class is built. While its view model scope lives, it follows its own state flow through
 * a mapper and adapter chain that ends in a password-creation tracker. Errors go one of two ways:
 * state, I/O, server and captcha failures are sent to the event handler as an empty event. Any
 * other error is written into the screen state together with its formatted message.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

import java.io.IOException;

import ru.renritec.common.auth.shared.exception.RuPassException;

public final class AuthViewModel2 extends ScreenViewModel {
    public final ErrorListener2 callback2;
    public final ThrowableFormatter errorMapper2;
    public final Callback3 eventHandler;

    public AuthViewModel2(RequestHandleHolder requestHandleHolder, RequestFactory2 requestFactory2, SearchResultsFilter searchResultsFilter, ErrorListener2 errorListener2, ResourceProvider resourceProvider, ThrowableFormatter throwableFormatter, Context3 context3, Callback3 callback3, ScopeHolder scopeHolder, ArgsHolder argsHolder) {
        requestHandleHolder.getClass();
        // A missing login argument falls back to the fixed placeholder address.
        String str2 = (String) argsHolder.get("login");
        String str3 = "user@mail.example";
        if (str2 == null) {
            str2 = str3;
        }
        String str4 = (String) argsHolder.get("mode");
        String str;
        // Without a mode argument the mode is CREATE. A mode that is present must name a
        // ScreenMode constant, or valueOf throws before the base constructor runs.
        if (str4 == null) {
            str = "CREATE";
        } else {
            str = str4;
        }
        super(str2, ScreenMode.valueOf(str), requestHandleHolder, requestFactory2, searchResultsFilter, errorListener2, resourceProvider, throwableFormatter, context3, callback3, scopeHolder);
        this.callback2 = errorListener2;
        this.errorMapper2 = throwableFormatter;
        this.eventHandler = callback3;
        // The onEach pipeline is launched in the scope returned for this view model, so the
        // tracker sees each emission for as long as that scope is active.
        FlowKt.launchIn(FlowKt.onEach(new FlowCollectorAdapter(new StateFlowMapper(FlowKt.asStateFlow(stateFlow), (byte) 0), (byte) 1), new PasswordCreationTracker(this, null)), ViewModelScopes.getViewModelScope(this));
    }

    @Override
    public final void onError(Throwable th) {
        th.getClass();
        // The message is formatted before the error kind is checked, so it is ready for the state
        // update below.
        String message = this.errorMapper2.format(th);
        boolean z = th instanceof IllegalStateException;
        EmptyEvent event = EmptyEvent.INSTANCE;
        Callback3 callback3 = this.eventHandler;
        // An IllegalStateException and the I/O, server and captcha failures produce the same empty
        // event and leave the state untouched.
        if (z) {
            callback3.send(event);
        } else if ((th instanceof IOException) || (th instanceof RuPassException.ServerException) || (th instanceof RuPassException.InvalidCaptchaException)) {
            callback3.send(event);
        } else {
            // Any other error replaces the state with a copy of the current one that carries the
            // formatted message and has one flag set to true.
            setState(ScreenStateCopy.copy(getState(), null, null, false, false, false, true, message, null, false, 1311));
        }
        ErrorListener2 errorListener2 = this.callback2;
        if (errorListener2 != null) {
            login.getClass();
            this.mode.getClass();
            message.getClass();
        }
    }
}
