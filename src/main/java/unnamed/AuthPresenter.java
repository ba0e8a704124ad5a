/*
 * Turns authentication screen events into work on the host view model: it sets the auth method,
 * posts analytics and navigation objects to the host's event bus, and records clicks through the
 * host's analytics tracker. Every handler except onError casts host to AuthViewModel, so a host of
 * another type fails with ClassCastException. The document handlers share the view model's
 * sourceHolder: openDocument stores a request there, and openDocumentWithTracking reads that
 * holder's source text to build the screen it opens.
 */
package unnamed;

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class AuthPresenter implements AuthListener, ScreenCallbacks, ViewStateListener, ChannelListener, ErrorListener2, LifecycleHandler, OpenListener {

    public final HostView host;

    public AuthPresenter(HostView host) {
        this.host = host;
    }

    @Override
    public final void onCodeRequested(ContactInfo contactInfo, AuthFlow authFlow) {
        // The getClass() calls act as null checks, so a null argument throws NullPointerException
        // before the method is changed.
        contactInfo.getClass();
        authFlow.getClass();

        ((AuthViewModel) host).method = AuthMethod.OTP;

        AuthMethod method = channelOf(contactInfo);
        boolean isReg = authFlow == AuthFlow.SIGN_UP;

        // Only the sign-up flow posts analytics, and it posts two events in order: a type-5 event
        // named for the channel, then a type-6 event with the short channel word. For example, an
        // EmailContact on SIGN_UP posts "samplevideo_email" and then "email".
        if (isReg) {
            AuthViewModel authViewModel = (AuthViewModel) host;
            AnalyticsEvent analyticsEvent;
            String description;
            if (method == AuthMethod.EMAIL) {
                analyticsEvent = new AnalyticsEvent((byte) 5, "samplevideo_email");
                description = "email";
            } else {
                analyticsEvent = new AnalyticsEvent((byte) 5, "samplevideo_telefon");
                description = "telefon";
            }
            authViewModel.eventBus().post(analyticsEvent);
            authViewModel.eventBus().post(new AnalyticsEvent((byte) 6, description));
        }
    }

    @Override
    public final void onError(ContactInfo contactInfo, Throwable error, String send) {
        // Only send is null-checked; a null error is allowed and is simply not logged.
        send.getClass();
        if (error != null) {
            ErrorLogger3.log(error);
        }
    }

    public static AuthMethod channelOf(ContactInfo contactInfo) {
        // Any ContactInfo that is not an EmailContact, including a subclass of some other kind,
        // counts as PHONE.
        return contactInfo instanceof EmailContact ? AuthMethod.EMAIL : AuthMethod.PHONE;
    }

    @Override
    public final void openDocument(String which) {
        which.getClass();

        AuthViewModel authViewModel = (AuthViewModel) host;

        EventParam openDocumentEvent;
        // Each known key pairs a navigation target with its document request; any other key
        // returns with no change to the holder and nothing posted.
        switch (which) {
            case "privacy":
                openDocumentEvent = new EventParam(PrivacyPolicyScreen.INSTANCE, PrivacyPolicyRequest.INSTANCE);
                break;
            case "legal":
                openDocumentEvent = new EventParam(LegalInfoScreen.INSTANCE, LegalInfoRequest.INSTANCE);
                break;
            case "agreement":
                openDocumentEvent = new EventParam(TermsOfUseScreen.INSTANCE, TermsOfUseRequest.INSTANCE);
                break;
            case "about_company":
                openDocumentEvent = new EventParam(AboutCompanyScreen.INSTANCE, AboutCompanyRequest.INSTANCE);
                break;
            default:
                return;
        }
        NavigationTarget target = (NavigationTarget) openDocumentEvent.getFirst();
        DocumentRequest request = (DocumentRequest) openDocumentEvent.getSecond();
        ((SourceHolder4) authViewModel.sourceHolder.getValue()).setSource(request);
        authViewModel.eventBus().post(target);
    }

    /**
     * There is no null check here: a null key throws NullPointerException at the switch, and the
     * holder is read even when the key turns out to be unknown.
     */
    public final void openDocumentWithTracking(String which) {
        AuthViewModel authViewModel = (AuthViewModel) host;
        String sourceText = ((SourceHolder4) authViewModel.sourceHolder.getValue()).getSourceText();

        EventParam openDocumentEvent;
        switch (which) {
            case "privacy":
                // The same four keys as openDocument map to an analytics event and a
                // WebDocumentScreen whose byte selects the document, built with the holder's
                // current source text.
                openDocumentEvent = new EventParam(AnalyticsEvent7.USER_AGREEMENT_CONFIDENTIALITY, new WebDocumentScreen((byte) 2, sourceText));
                break;
            case "legal":
                openDocumentEvent = new EventParam(AnalyticsEvent7.USER_AGREEMENT_LEGAL_INFORMATION, new WebDocumentScreen((byte) 1, sourceText));
                break;
            case "agreement":
                openDocumentEvent = new EventParam(AnalyticsEvent7.USER_AGREEMENT_TERMS_OF_USE, new WebDocumentScreen((byte) 4, sourceText));
                break;
            case "about_company":
                openDocumentEvent = new EventParam(AnalyticsEvent7.USER_AGREEMENT_ABOUT_US, new WebDocumentScreen((byte) 0, sourceText));
                break;
            default:
                return;
        }
        AnalyticsEvent7 event = (AnalyticsEvent7) openDocumentEvent.getFirst();
        NavigationTarget navigationTarget = (NavigationTarget) openDocumentEvent.getSecond();

        ((AnalyticsTrackerImpl) authViewModel.analyticsTracker.getValue())
                .track(event, MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK)));

        authViewModel.eventBus().post(navigationTarget);
    }

    @Override
    public final void onAgreementAccepted() {
        AuthViewModel authViewModel = (AuthViewModel) host;
        ((AnalyticsTrackerImpl) authViewModel.analyticsTracker.getValue())
                .track(AnalyticsEvent7.USER_AGREEMENT_CLICK, MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK)));

        // After tracking the agreement click, the screen is closed by posting NavigateBack.
        authViewModel.eventBus().post(NavigateBack.INSTANCE);
    }
}
