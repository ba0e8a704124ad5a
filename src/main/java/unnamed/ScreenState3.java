package unnamed;

import androidx.compose.runtime.MutableState;

public final class ScreenState3 {

    public final MutableState isLoading;
    public final MutableState currentPage;

    public final MutableState visibility;

    public final EventBus eventBus;

    public final MutableState counter;

    public final MutableState title;

    public final MutableState isExpanded;
    public final MutableState retryCount;

    public final MutableState uiState;

    public final MutableState elapsedTime;

    public final MutableState lastResult;

    public final MutableState selectedItem;
    public final MutableState email;

    public final MutableState selectedId;

    public final MutableState isSubmitting;

    public final MutableState errorState;

    public final MutableState pendingAction;

    public final MutableState isEnabled;

    public final MutableState isVisible;
    public final MutableState isChecked;

    public final MutableState phone;

    public final MutableState password;

    public final SignalChannel actionsA;

    public final SignalChannel actionsB;

    public final SignalChannel actionsC;

    public final SignalChannel actionsD;

    public final ActionHandler2 eventsA;
    public final ActionHandler2 eventsB;

    public final ActionHandler2 eventsC;
    public final ActionHandler2 eventsD;

    public final StateFlow uiStateFlow;
    public final StateFlow uiEmail;
    public final StateFlow uiPhone;
    public final StateFlow uiError;
    public final StateFlow uiExpanded;
    public final StateFlow uiTitle;
    public final StateFlow uiCounter;
    public final StateFlow uiThirdToggle;
    public final StateFlow uiVisibility;
    public final StateFlow uiEnabled;
    public final StateFlow uiFirstToggle;
    public final StateFlow uiSecondToggle;
    public final StateFlow uiCurrentPage;
    public final StateFlow uiElapsed;
    public final StateFlow uiRetryCount;
    public final StateFlow uiSelected;
    public final StateFlow uiPending;
    public final StateFlow uiChecked;
    public final StateFlow uiPassword;

    public final SignalChannel actionsE;

    public final ActionHandler2 eventsE;

    public final SignalChannel actionsF;
    public final SignalChannel actionsG;

    public final ActionHandler2 eventsF;
    public final SignalChannel actionsH;

    public final ActionHandler2 eventsG;

    public final SignalChannel actionsI;

    public final StateFlow uiSubmitting;

    public final StateFlow uiSelectedId;

    public ScreenState3() {
        Boolean initialState = Boolean.FALSE;

        this.isLoading = LoadStates.wrapNullable(initialState);
        this.email = LoadStates.wrapNullable(null);
        this.phone = LoadStates.wrapNullable(null);
        this.password = LoadStates.wrapNullable(null);
        this.isChecked = LoadStates.wrapNullable(initialState);
        this.isSubmitting = LoadStates.wrapNullable(initialState);
        this.errorState = LoadStates.wrapNullable(null);
        this.pendingAction = LoadStates.wrapNullable(null);
        this.selectedItem = LoadStates.wrapNullable(null);
        this.lastResult = LoadStates.wrapNullable(null);
        this.retryCount = LoadStates.wrapNullable(null);
        this.elapsedTime = LoadStates.wrapNullable(0L);
        this.currentPage = LoadStates.wrapNullable(null);
        this.isVisible = LoadStates.wrapNullable(initialState);
        this.isEnabled = LoadStates.wrapNullable(initialState);
        this.uiState = LoadStates.wrapNullable(NullFormatter.INSTANCE);
        MutableState firstToggle = LoadStates.wrapNullable(initialState);
        MutableState secondToggle = LoadStates.wrapNullable(initialState);
        this.visibility = LoadStates.wrapNullable(Visibility.Hidden);
        MutableState thirdToggle = LoadStates.wrapNullable(initialState);
        LoadStates.wrapNullable(initialState);
        this.eventBus = new EventBus();

        MediaPosition position = MediaPosition.DEFAULT;
        this.counter = LoadStates.wrapNullable(0);
        LoadStates.wrapNullable(initialState);
        this.title = LoadStates.wrapNullable(null);
        this.isExpanded = LoadStates.wrapNullable(initialState);
        this.actionsA = new SignalChannel();
        this.actionsB = new SignalChannel();
        this.actionsC = new SignalChannel();
        this.actionsD = new SignalChannel();
        this.actionsE = new SignalChannel();
        this.actionsF = new SignalChannel();
        this.actionsG = new SignalChannel();
        this.actionsH = new SignalChannel();
        this.actionsI = new SignalChannel();
        this.selectedId = LoadStates.wrapNullable(null);
        this.eventsA = this.actionsA.events;
        this.eventsB = this.actionsC.events;
        this.uiEmail = ResultKt.asStateFlow(this.email);
        this.uiPhone = ResultKt.asStateFlow(this.phone);
        this.uiPassword = ResultKt.asStateFlow(this.password);
        this.uiChecked = ResultKt.asStateFlow(this.isChecked);
        this.uiSubmitting = ResultKt.asStateFlow(this.isSubmitting);
        this.uiError = ResultKt.asStateFlow(this.errorState);
        this.uiPending = ResultKt.asStateFlow(this.pendingAction);
        this.uiSelected = ResultKt.asStateFlow(this.selectedItem);
        this.uiRetryCount = ResultKt.asStateFlow(this.retryCount);
        this.uiElapsed = ResultKt.asStateFlow(this.elapsedTime);
        this.uiCurrentPage = ResultKt.asStateFlow(this.currentPage);
        this.uiEnabled = ResultKt.asStateFlow(this.isEnabled);
        this.uiStateFlow = ResultKt.asStateFlow(this.uiState);
        this.uiFirstToggle = ResultKt.asStateFlow(firstToggle);
        this.uiSecondToggle = ResultKt.asStateFlow(secondToggle);
        this.uiVisibility = ResultKt.asStateFlow(this.visibility);
        this.uiThirdToggle = ResultKt.asStateFlow(thirdToggle);
        this.uiCounter = ResultKt.asStateFlow(this.counter);
        this.uiTitle = ResultKt.asStateFlow(this.title);
        this.eventsC = this.actionsD.events;
        this.eventsD = this.actionsE.events;
        this.eventsE = this.actionsG.events;
        this.eventsF = this.actionsH.events;
        this.eventsG = this.actionsI.events;
        this.uiSelectedId = ResultKt.asStateFlow(this.selectedId);
        this.uiExpanded = ResultKt.asStateFlow(this.isExpanded);
    }

    public final void setLoading(boolean value) {
        MutableState mutableState = this.isVisible;

        // retried until the swap succeeds
        while (true) {
            Object current = mutableState.getValue();
            if (mutableState.m(current, Boolean.valueOf(value))) {
                return;
            }
        }
    }

    public final void setVisibility(Visibility visibility) {
        MutableState mutableState = this.visibility;

        // retried until the swap succeeds
        while (true) {
            Object current = mutableState.getValue();
            if (mutableState.m(current, visibility)) {
                return;
            }
        }
    }

}
