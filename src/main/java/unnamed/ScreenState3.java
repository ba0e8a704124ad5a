/*
 * Holds the state of a player screen as MutableStateFlows and exposes most of them through
 * read-only StateFlow views made with asStateFlow. It also owns nine SignalChannels, and seven of
 * their event flows are republished as SharedFlow fields. Everything is created in the
 * constructor. Each view reads the same value as the mutable flow behind it. The two setters write
 * with compare-and-set loops, so concurrent writers cannot leave a write half-done.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode;

public final class ScreenState3 {

    /**
     * Starts FALSE. No read-only view of it is built here.
     */
    public final MutableStateFlow isLoading;
    public final MutableStateFlow currentPage;

    /**
     * Starts as PlayerUiMode.Hidden. It is written by setVisibility and read through uiVisibility.
     */
    public final MutableStateFlow visibility;

    /**
     * An anonymous EventBus subclass with no overrides.
     */
    public final EventBus eventBus;

    /**
     * Starts at boxed Integer 0, not null, and is exposed as uiCounter.
     */
    public final MutableStateFlow counter;

    public final MutableStateFlow title;

    public final MutableStateFlow isExpanded;
    public final MutableStateFlow retryCount;

    /**
     * Starts as NullFormatter.INSTANCE and not null, so uiStateFlow always has a formatter-typed
     * value at first.
     */
    public final MutableStateFlow uiState;

    /**
     * Starts at Long 0L, so uiElapsed begins with a number and not null.
     */
    public final MutableStateFlow elapsedTime;

    public final MutableStateFlow lastResult;

    public final MutableStateFlow selectedItem;
    /**
     * Like phone and password, it starts null, which readers must handle until a value is set.
     */
    public final MutableStateFlow email;

    public final MutableStateFlow selectedId;

    public final MutableStateFlow isSubmitting;

    public final MutableStateFlow errorState;

    public final MutableStateFlow pendingAction;

    public final MutableStateFlow isEnabled;

    public final MutableStateFlow isVisible;
    public final MutableStateFlow isChecked;

    public final MutableStateFlow phone;

    public final MutableStateFlow password;

    /**
     * The events fields are not paired by letter. eventsA comes from actionsA, eventsB from
     * actionsC, eventsC from actionsD, eventsD from actionsE, eventsE from actionsG, eventsF from
     * actionsH and eventsG from actionsI. actionsB and actionsF have no events field.
     */
    public final SignalChannel actionsA;

    public final SignalChannel actionsB;

    public final SignalChannel actionsC;

    public final SignalChannel actionsD;

    public final SharedFlow eventsA;
    public final SharedFlow eventsB;

    public final SharedFlow eventsC;
    public final SharedFlow eventsD;

    /**
     * Collectors of these views see every value set on the backing MutableStateFlow but cannot
     * write through them.
     */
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

    public final SharedFlow eventsE;

    public final SignalChannel actionsF;
    public final SignalChannel actionsG;

    public final SharedFlow eventsF;
    public final SignalChannel actionsH;

    public final SharedFlow eventsG;

    public final SignalChannel actionsI;

    public final StateFlow uiSubmitting;

    public final StateFlow uiSelectedId;

    public ScreenState3() {
        // One shared FALSE is the initial value of every boolean flow here.
        Boolean initialState = Boolean.FALSE;

        this.isLoading = StateFlowKt.MutableStateFlow(initialState);
        this.email = StateFlowKt.MutableStateFlow(null);
        this.phone = StateFlowKt.MutableStateFlow(null);
        this.password = StateFlowKt.MutableStateFlow(null);
        this.isChecked = StateFlowKt.MutableStateFlow(initialState);
        this.isSubmitting = StateFlowKt.MutableStateFlow(initialState);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.pendingAction = StateFlowKt.MutableStateFlow(null);
        this.selectedItem = StateFlowKt.MutableStateFlow(null);
        this.lastResult = StateFlowKt.MutableStateFlow(null);
        this.retryCount = StateFlowKt.MutableStateFlow(null);
        this.elapsedTime = StateFlowKt.MutableStateFlow(0L);
        this.currentPage = StateFlowKt.MutableStateFlow(null);
        this.isVisible = StateFlowKt.MutableStateFlow(initialState);
        this.isEnabled = StateFlowKt.MutableStateFlow(initialState);
        this.uiState = StateFlowKt.MutableStateFlow(NullFormatter.INSTANCE);
        // These three toggles are locals, so the only references kept are uiFirstToggle,
        // uiSecondToggle and uiThirdToggle. No method of this class writes them.
        MutableStateFlow firstToggle = StateFlowKt.MutableStateFlow(initialState);
        MutableStateFlow secondToggle = StateFlowKt.MutableStateFlow(initialState);
        this.visibility = StateFlowKt.MutableStateFlow(PlayerUiMode.Hidden);
        MutableStateFlow thirdToggle = StateFlowKt.MutableStateFlow(initialState);
        StateFlowKt.MutableStateFlow(initialState);
        this.eventBus = new EventBus() {};

        MediaPosition position = MediaPosition.DEFAULT;
        this.counter = StateFlowKt.MutableStateFlow(0);
        StateFlowKt.MutableStateFlow(initialState);
        this.title = StateFlowKt.MutableStateFlow(null);
        this.isExpanded = StateFlowKt.MutableStateFlow(initialState);
        this.actionsA = new SignalChannel();
        this.actionsB = new SignalChannel();
        this.actionsC = new SignalChannel();
        this.actionsD = new SignalChannel();
        this.actionsE = new SignalChannel();
        this.actionsF = new SignalChannel();
        this.actionsG = new SignalChannel();
        this.actionsH = new SignalChannel();
        this.actionsI = new SignalChannel();
        this.selectedId = StateFlowKt.MutableStateFlow(null);
        // Must follow the channel constructions: before that the actionsX fields are still null,
        // and reading .events would throw a NullPointerException.
        this.eventsA = this.actionsA.events;
        this.eventsB = this.actionsC.events;
        // Each view is created after its backing flow is assigned. Moving one of these lines above
        // its assignment would pass null to asStateFlow.
        this.uiEmail = FlowKt.asStateFlow(this.email);
        this.uiPhone = FlowKt.asStateFlow(this.phone);
        this.uiPassword = FlowKt.asStateFlow(this.password);
        this.uiChecked = FlowKt.asStateFlow(this.isChecked);
        this.uiSubmitting = FlowKt.asStateFlow(this.isSubmitting);
        this.uiError = FlowKt.asStateFlow(this.errorState);
        this.uiPending = FlowKt.asStateFlow(this.pendingAction);
        this.uiSelected = FlowKt.asStateFlow(this.selectedItem);
        this.uiRetryCount = FlowKt.asStateFlow(this.retryCount);
        this.uiElapsed = FlowKt.asStateFlow(this.elapsedTime);
        this.uiCurrentPage = FlowKt.asStateFlow(this.currentPage);
        this.uiEnabled = FlowKt.asStateFlow(this.isEnabled);
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
        this.uiFirstToggle = FlowKt.asStateFlow(firstToggle);
        this.uiSecondToggle = FlowKt.asStateFlow(secondToggle);
        this.uiVisibility = FlowKt.asStateFlow(this.visibility);
        this.uiThirdToggle = FlowKt.asStateFlow(thirdToggle);
        this.uiCounter = FlowKt.asStateFlow(this.counter);
        this.uiTitle = FlowKt.asStateFlow(this.title);
        this.eventsC = this.actionsD.events;
        this.eventsD = this.actionsE.events;
        this.eventsE = this.actionsG.events;
        this.eventsF = this.actionsH.events;
        this.eventsG = this.actionsI.events;
        this.uiSelectedId = FlowKt.asStateFlow(this.selectedId);
        this.uiExpanded = FlowKt.asStateFlow(this.isExpanded);
    }

    /**
     * Stores value in isVisible. compareAndSet fails only if another writer changed the value
     * between getValue and the swap. The new value does not depend on the current one, so the loop
     * ends with the same result as a plain set, and an equal value succeeds on the first try.
     */
    public final void setLoading(boolean value) {
        MutableStateFlow mutableState = this.isVisible;

        // retried until the swap succeeds
        while (true) {
            Object current = mutableState.getValue();
            if (mutableState.compareAndSet(current, Boolean.valueOf(value))) {
                return;
            }
        }
    }

    /**
     * Same loop as setLoading: the given mode replaces whatever mode is current, whichever writer
     * got there first.
     */
    public final void setVisibility(PlayerUiMode visibility) {
        MutableStateFlow mutableState = this.visibility;

        // retried until the swap succeeds
        while (true) {
            Object current = mutableState.getValue();
            if (mutableState.compareAndSet(current, visibility)) {
                return;
            }
        }
    }

}
