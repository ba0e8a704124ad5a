/*
 * ViewModel for the onboarding communication popup. The constructor builds a
 * CommunicationPopupPresenter from the repository and a back-event handler, then starts two
 * collections in viewModelScope: presenter state feeds updateState, and presenter commands run
 * EmitEventJob; both stop when the scope is cancelled. onConfirm reads the current screen and
 * popup, sends an analytics event, navigates home and then launches PopupStatCoroutine.
 * truncateFormattedText is a standalone helper that builds display text from HTML.
 */
package unnamed;
import kotlin.text.StringsKt;

import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;

public final class UserCommunicationOnboardingViewModel extends ViewModel {
    /**
     * Property metadata for the delegated onboardingId property.
     */
    public static final DelegatedProperty[] DELEGATES = {new PropertyRef(UserCommunicationOnboardingViewModel.class, "onboardingId", "getOnboardingId()I", 0)};
    public final OnboardingNavigator communicationsViewModel;
    public final ConfigStore2 appNavigator;
    public final OnboardingAnalytics analytics;
    public final CommunicationPopupPresenter popupPresenter;
    public final IdQueue popupIdsQueue;
    public final MutableValueFlow screenState;

    public UserCommunicationOnboardingViewModel(CommunicationPopupRepository notificationPopupManager, OnboardingNavigator communicationsViewModel, ConfigStore2 library, OnboardingAnalytics analytics) {
        this.communicationsViewModel = communicationsViewModel;
        this.appNavigator = library;
        this.analytics = analytics;
        TaskDispatcher dispatcher = Dispatchers2.background;
        // Function reference to this instance's handleBackEvent, which the presenter calls with a
        // close event.
        FunctionRef backEventHandler = new FunctionRef(1, this, UserCommunicationOnboardingViewModel.class, "handleBackEvent",
                "handleBackEvent(Lru/renritec/communicationpopup/base/domain/UserCommunicationManager$CloseEvent;)V", 0,
                (byte) 12);
        this.popupPresenter = new CommunicationPopupPresenter(notificationPopupManager, backEventHandler);
        this.popupIdsQueue = new IdQueue((byte) 1);
        // Starts as ViewState.INITIAL; onConfirm reads screenName from whatever value it holds.
        this.screenState = ValueFlows.of(ViewState.INITIAL);
        TaskScope stateScope = ViewModelKt.getViewModelScope(this);
        SuspendFunctionRef updateState = new SuspendFunctionRef(2, this, UserCommunicationOnboardingViewModel.class, "updateState",
                "updateState(Lru/renritec/communicationpopup/base/domain/UserCommunicationPopupManager$PopupScreenState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0, (byte) 5);
        // Subscribes only after the presenter exists, since its state flow is the source.
        FlowKt.launchIn(FlowKt.onEach(this.popupPresenter.state, updateState), stateScope);
        TaskScope eventScope = ViewModelKt.getViewModelScope(this);
        EmitEventJob emitEventJob = new EmitEventJob(this, null);
        // Commands are collected separately so event handling does not wait on state updates.
        FlowKt.launchIn(FlowKt.onEach(this.popupPresenter.commandHandler, emitEventJob), eventScope);
    }

    // Makes sup/sub tags smaller, parses the HTML and cuts the result to the given length.
    public static FormattedText truncateFormattedText(int length, String text) {
        int flags = FormattedText.FLAGS;
        // Example: "x<sup>2</sup>" becomes "x<sup><small>2</small></sup>" before parsing; matching
        // is case-sensitive, so "<SUP>" is left alone.
        FormattedText formattedText = HtmlText.fromHtml(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(text, "<sup>", "<sup><small>", false), "</sup>", "</small></sup>",
                false), "<sub>", "<sub><small>", false), "</sub>", "</small></sub>", false), null, 6);
        // The limit applies to the parsed text, not the HTML source, so tags do not count toward
        // the length.
        if (formattedText.text.length() > length) {
            return formattedText.subSequence(0, length);
        }
        return formattedText;
    }

    public final void onConfirm(boolean isHideAll, boolean withSystemAuthorization) {
        String screenName = ((ViewState) this.screenState.getValue()).screenName;
        StateHolder state = this.popupPresenter.state;
        // popupScreen may be null, in which case typeId, name and id reach analytics as null.
        UserCommunication userCommunication = ((PopupScreenState) state.source.getValue()).popupScreen;
        Integer typeId = userCommunication != null ? Integer.valueOf(userCommunication.typeId) : null;
        UserCommunication userCommunication2 = ((PopupScreenState) state.source.getValue()).popupScreen;
        String name = userCommunication2 != null ? userCommunication2.name : null;
        UserCommunication userCommunication3 = ((PopupScreenState) state.source.getValue()).popupScreen;
        Integer id = userCommunication3 != null ? Integer.valueOf(userCommunication3.id) : null;
        // The event is sent before navigation, while the popup state is still current.
        this.analytics.tracker.send(new OnboardingPopupInteractEvent(typeId, screenName, id, name));
        ((OnboardingNavigatorImpl) this.communicationsViewModel).goHome();
        // Runs in viewModelScope with both flags, so it is cancelled if the ViewModel is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new PopupStatCoroutine(this, isHideAll, withSystemAuthorization, null), 3);
    }
}
