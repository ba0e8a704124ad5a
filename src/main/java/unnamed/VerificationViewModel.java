/*
 * ViewModel for a one-time-code verification screen: the constructor takes the first contact,
 * builds the initial OtpViewState into stateFlow, then either starts the resend countdown, shows a
 * given error or requests a code. sendCode and onCodeChanged each build a flow from authRepository
 * and launch it in the view-model scope with loading, result and error actions attached.
 * handleError turns failures into a close event, a locked state through setErrorState, or an
 * inline error with the resend flags recomputed. canResend and buildResendText both read the
 * canResend field, which setErrorState clears.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.List;

import ru.renritec.common.auth.shared.exception.OtpErrorType;
import ru.renritec.common.auth.shared.exception.OtpExceptionMapper;
import ru.renritec.common.auth.shared.exception.RuPassException;
import androidx.lifecycle.ViewModel;

public abstract class VerificationViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final AuthMethod authMethod;
    public final AuthFlow scenario;
    public final ViewStateListener listener;
    public final RequestFactory2 authRepository;
    public final ResourceProvider resources;
    public final ThrowableFormatter errorMapper;
    public final Context3 tracker;
    public final Callback3 eventChannel;
    /**
     * Starts true and in this class is cleared only by setErrorState, after which the resend text
     * is empty and e-mail contacts can no longer resend.
     */
    public boolean canResend;
    /**
     * Holds the current OtpViewState; getState reads it and setState replaces it whole.
     */
    public final MutableStateFlow stateFlow;
    /**
     * Starts as the submit button text and is set to the resend text by setErrorState.
     */
    public final MutableStateFlow messageFlow;
    /**
     * While this countdown is active, canResend answers false for every contact.
     */
    public final ProgressSink resendTimer;
    public final boolean canRetry;
    public final boolean isPhoneVerified;

    public VerificationViewModel(String login, AuthMethod authMethod, AuthFlow scenario, Integer secondsLeft, String initialOtpErrorMessage, ViewStateListener listener, RequestFactory2 authRepository, Logger4 contactsUseCase, ResourceProvider resources, ThrowableFormatter errorMapper, Context3 tracker, Callback3 eventChannel, ExtraArgs extra, boolean canRetry, boolean isPhoneVerified) {
        super();
        List contacts;
        this.authMethod = authMethod;
        this.scenario = scenario;
        this.listener = listener;
        this.authRepository = authRepository;
        this.resources = resources;
        this.errorMapper = errorMapper;
        this.tracker = tracker;
        this.eventChannel = eventChannel;
        this.canRetry = canRetry;
        this.isPhoneVerified = isPhoneVerified;
        // this is cast to Content, so a subclass that is not a Content fails here during
        // construction.
        this.resendTimer = new ProgressSink(ViewModelScopes.getViewModelScope(this), new EventDispatcher3((Content) this));
        this.canResend = true;
        // Change-password uses a list of two null entries in place of contacts; other flows wrap
        // getContacts(login) in DelayHelper2.orEmpty.
        if (scenario == AuthFlow.CHANGE_PASSWORD) {
            contacts = ArrayUtils.toList(new ContactInfo[]{null, null});
        }
        else {
            contacts = DelayHelper2.orEmpty(contactsUseCase.getContacts(login));
        }
        // The first contact becomes the current login, and its type picks the label and submit
        // texts; a contact that is neither EmailContact nor PhoneContact goes to
        // throwNoWhenBranchMatched.
        final ContactInfo currentLogin = (ContactInfo) CollectionUtils.first(contacts);
        final ReadOnlyList immutableContacts = kotlinx.collections.immutable.ExtensionsKt.toPersistentList((Iterable) contacts);
        final boolean isEmail = currentLogin instanceof EmailContact;
        final int labelRes;
        if (isEmail) {
            labelRes = 2131953279;
        }
        else {
            if (!(currentLogin instanceof PhoneContact)) {
                ExceptionThrower.throwNoWhenBranchMatched();
                throw null;
            }
            labelRes = 2131953280;
        }
        final String label = resources.getString(labelRes);
        final String subtitle;
        if (scenario == AuthFlow.CHANGE_PASSWORD) {
            // Both subtitle branches pass the login value through RuPhoneFormatter.formatPhone,
            // e-mail included; only the format resource depends on the scenario.
            if (!isEmail && !(currentLogin instanceof PhoneContact)) {
                ExceptionThrower.throwNoWhenBranchMatched();
                throw null;
            }
            subtitle = resources.getFormattedString(2131953277, RuPhoneFormatter.formatPhone(currentLogin.getValue()));
        }
        else {
            subtitle = resources.getFormattedString(2131953278, RuPhoneFormatter.formatPhone(currentLogin.getValue()));
        }
        // This runs before stateFlow is assigned, which works because buildResendText reads only
        // canResend, already true, and resources.
        final String resendText = this.buildResendText(0, true);
        final int submitRes;
        if (isEmail) {
            submitRes = 2131953274;
        }
        else {
            if (!(currentLogin instanceof PhoneContact)) {
                ExceptionThrower.throwNoWhenBranchMatched();
                throw null;
            }
            submitRes = 2131953273;
        }
        final String submitText = resources.getString(submitRes);
        // The contact switch is offered only when there is more than one contact, and canResend
        // reads the timer before start is called below.
        final OtpViewState initialState = new OtpViewState(currentLogin, immutableContacts, label, subtitle, resendText, submitText, contacts.size() > 1, this.canResend(currentLogin));
        this.stateFlow = ild.a(initialState);
        // stateFlow must be assigned first, because getState reads it.
        this.messageFlow = ild.a(this.getState().getSubmitButtonText());
        // Exactly one start path runs: a given countdown wins over a given error message, and with
        // neither a code is requested at once.
        if (secondsLeft != null) {
            this.resendTimer.start(secondsLeft);
        }
        else if (initialOtpErrorMessage != null) {
            this.setErrorState(initialOtpErrorMessage);
        }
        else {
            this.sendCode();
        }
    }

    public final boolean canResend(final ContactInfo contactInfo) {
        // For a phone contact emailCanResend becomes null and the ternary gives true; for e-mail
        // with the field false it gives false, so with the timer idle only the field can block an
        // e-mail resend.
        if (!this.resendTimer.isActive()) {
            // Only e-mail logins depend on the resend flag
            Boolean emailCanResend = this.canResend;
            if (!(contactInfo instanceof EmailContact)) {
                emailCanResend = null;
            }
            if (emailCanResend != null ? emailCanResend.booleanValue() : true) {
                return true;
            }
        }
        return false;
    }

    public String buildResendText(final int seconds, final boolean ready) {
        // Empty once resending is disabled; ready picks the plain string, otherwise seconds is
        // formatted into the other resource, so 30 yields that text with 30 in it.
        if (!this.canResend) {
            return "";
        }
        if (ready) {
            return this.resources.getString(2131953276);
        }
        return this.resources.getFormattedString(2131953275, seconds);
    }

    public final void sendCode() {
        // Phone logins ask for SMS; any other login passes null as the method.
        final ContactMethod contactMethod = (this.getState().getCurrentLogin() instanceof PhoneContact) ? ContactMethod.SMS : null;
        g25 flow;
        // The switch uses the enum's ordinal, so reordering AuthFlow constants changes which
        // request each scenario makes: 3 asks for a bind-phone code with the login value and SMS,
        // 1 uses requestOtp, and 0, 2 and 4 use requestCode.
        switch (this.scenario.ordinal()) {
            case 4: {
                flow = this.authRepository.requestCode(this.getState().getCurrentLogin(), contactMethod);
                break;
            }
            case 3: {
                flow = this.authRepository.requestBindPhoneCode(this.getState().getCurrentLogin(), this.getState().getCurrentLogin().getValue(), ContactMethod.SMS);
                break;
            }
            case 2: {
                flow = this.authRepository.requestCode(this.getState().getCurrentLogin(), contactMethod);
                break;
            }
            case 1: {
                flow = this.authRepository.requestOtp(this.getState().getCurrentLogin(), contactMethod);
                break;
            }
            case 0: {
                flow = this.authRepository.requestCode(this.getState().getCurrentLogin(), contactMethod);
                break;
            }
            // Any other ordinal goes to throwNoWhenBranchMatched and no request is started.
            default:
                ExceptionThrower.throwNoWhenBranchMatched();
                return;
        }
        // The flow is wrapped with the loading action, then the result action, then an error
        // catcher, and launched in the view-model scope, which cancels it when the ViewModel is
        // cleared.
        final ContextCoroutine contextCoroutine = new ContextCoroutine(flow, new SendCodeLoadingAction(this, null));
        final FlowCollector2 flowCollector = new FlowCollector2(contextCoroutine, new SendCodeResultAction(this, null), (byte) 2);
        FlowKt.launchIn(new CatchingFlow(flowCollector, new SendCodeErrorAction(this, null)), ViewModelScopes.getViewModelScope(this));
    }

    public final void setState(final OtpViewState otpViewState) {
        final MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.setValue(otpViewState);
    }

    public final void setErrorState(final String str) {
        // The timer is stopped and resending disabled before the text is built, so buildResendText
        // returns an empty string and messageFlow receives that empty string as well.
        this.resendTimer.reset();
        this.canResend = false;
        final String resendText = this.buildResendText(0, true);
        // The new state carries str as the message and an empty code input.
        this.setState(OtpViewState.copy$default(this.getState(), false, true, false, str, "", false, resendText, false, false, 25167));
        final MutableStateFlow messageFlow = this.messageFlow;
        messageFlow.setValue(resendText);
    }

    public final OtpViewState getState() {
        return (OtpViewState) this.stateFlow.getValue();
    }

    public void handleError(final boolean reportError, final Throwable t) {
        // The mapped message is computed once and reused by every branch that shows one.
        final String format = this.errorMapper.format(t);
        final AuthFlow scenario = this.scenario;
        final ViewStateListener listener = this.listener;
        // Logging happens only when reportError is true and a listener is present.
        if (reportError) {
            if (listener != null) {
                this.getState().getCurrentLogin();
                if (scenario == AuthFlow.SIGN_IN || scenario == AuthFlow.RESTORE_PASSWORD) {
                    ErrorLogger3.log(t);
                }
                ErrorLogger3.log(t);
            }
        }
        else if (listener != null) {
            this.getState().getCurrentLogin();
        }
        // An IllegalStateException closes the screen before any scenario is checked.
        if (t instanceof IllegalStateException) {
            this.eventChannel.send(CloseAction.INSTANCE);
            return;
        }
        final ProgressSink resendTimer = this.resendTimer;
        // For bind-phone, a ServerException keeps the screen open and only recomputes the retry
        // and resend flags.
        if (scenario == AuthFlow.BIND_PHONE && t instanceof RuPassException.ServerException) {
            this.setState(OtpViewState.copy$default(this.getState(), false, false, true, null, null, false, null, !resendTimer.isActive(), this.canResend(this.getState().getCurrentLogin()), 28591));
            return;
        }
        if (scenario == AuthFlow.BIND_PHONE && t instanceof RuPassException.UserBlockedException) {
            // For a bind-phone blocked-user error the detail message decides: WRONG_CODE shows an
            // inline error and keeps the screen usable, anything else locks it through
            // setErrorState.
            final OtpErrorType fromMessage = OtpExceptionMapper.fromMessage(((RuPassException.UserBlockedException) t).getDetailMessage());
            if (fromMessage == OtpErrorType.WRONG_CODE) {
                final OtpViewState state = this.getState();
                final boolean canResend = this.canResend(this.getState().getCurrentLogin());
                this.setState(OtpViewState.copy$default(state, false, true, false, format, null, false, null, !resendTimer.isActive(), canResend, 28495));
                return;
            }
            this.setErrorState(format);
            return;
        }
        else {
            // These errors close the screen in every scenario; a bind-phone ServerException never
            // gets here because it returned above.
            if (t instanceof IOException || t instanceof RuPassException.ServerException || t instanceof RuPassException.UserNotFoundException || t instanceof RuPassException.InvalidCaptchaException) {
                this.eventChannel.send(CloseAction.INSTANCE);
                return;
            }
            if (scenario != AuthFlow.BIND_PHONE && t instanceof RuPassException.UserBlockedException) {
                this.setErrorState(format);
                return;
            }
            // These two errors lock the screen and, when a listener exists, send a TrackingEvent
            // with the transliterated message through the listener's host; a listener that is not
            // an AuthPresenter throws ClassCastException.
            if (t instanceof RuPassException.PhoneRegionNotSupportedException || t instanceof RuPassException.TooManyCodeRequestedException) {
                this.setErrorState(format);
                if (listener != null) {
                    ((AuthViewModel) ((AuthPresenter) listener).host).getEvents().send(new TrackingEvent((byte) 8, CyrillicTransliterator.transliterate(format)));
                }
                return;
            }
            // Any remaining error shows its message inline, and resend stays governed by the timer
            // and canResend.
            this.setState(OtpViewState.copy$default(this.getState(), false, true, false, format, null, false, null, !resendTimer.isActive(), this.canResend(this.getState().getCurrentLogin()), 28495));
            return;
        }
    }

    public final void onCodeChanged(final String otpCodeInput) {
        // The input is stored first; verification starts only when its length equals the expected
        // code length, so shorter or longer input only updates the state, and each change that
        // reaches full length launches a new check.
        this.setState(OtpViewState.copy$default(this.getState(), false, false, false, null, otpCodeInput, false, null, false, false, 65247));
        if (this.getState().getOtpCodeInput().length() == this.getState().getOtpCodeLength()) {
            final AuthFlow scenario = this.scenario;
            // Bind-phone verifies with the login value and the code read back from state; other
            // flows call verifyCode with the raw argument.
            if (scenario == AuthFlow.BIND_PHONE) {
                final g25 verifyBindPhoneCode = this.authRepository.verifyBindPhoneCode(this.getState().getCurrentLogin(), this.getState().getCurrentLogin().getValue(), this.getState().getOtpCodeInput());
                final ContextCoroutine contextCoroutine = new ContextCoroutine(verifyBindPhoneCode, new BindPhoneLoadingAction(this, null));
                final FlowCollector2 flowCollector = new FlowCollector2(contextCoroutine, new BindPhoneResultAction(this, null), (byte) 2);
                FlowKt.launchIn(new CatchingFlow(flowCollector, new BindPhoneErrorAction(this, null)), ViewModelScopes.getViewModelScope(this));
                return;
            }
            final g25 verifyResetPasswordCode = this.authRepository.verifyCode(this.getState().getCurrentLogin(), otpCodeInput);
            final ContextCoroutine contextCoroutine2 = new ContextCoroutine(verifyResetPasswordCode, new VerifyCodeLoadingAction(this, null));
            final FlowCollector2 flowCollector2 = new FlowCollector2(contextCoroutine2, new VerifyCodeResultAction(this, null), (byte) 2);
            FlowKt.launchIn(new CatchingFlow(flowCollector2, new VerifyCodeErrorAction(this, null)), ViewModelScopes.getViewModelScope(this));
        }
    }

    @Override
    public final void onResume(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
        final ViewStateListener listener = this.listener;
        if (listener != null) {
            this.getState().getCurrentLogin();
        }
    }
}
