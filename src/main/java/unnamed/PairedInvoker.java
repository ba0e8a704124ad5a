/*
 * Runs the action stored in first, then moves owner to a choice taken from the interactive state
 * stored in second. Kind 0 uses the first available choice and any other kind uses the second.
 * Both FocusState values are read on each call, so changes made to them after construction are
 * picked up.
 */
package unnamed;

public final class PairedInvoker implements NoArgAction {
    public final byte kind;
    public final FocusState first;
    public final AnnotationManager owner;
    public final FocusState second;

    public PairedInvoker(AnnotationManager owner, FocusState singleChoiceModeState, FocusState progressBarState, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = singleChoiceModeState;
        this.second = progressBarState;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        zff result = zff.a;
        FocusState second = this.second;
        FocusState first = this.first;
        AnnotationManager owner = this.owner;

        switch (kind) {
            case 0:
                ((NoArgAction) first.getValue()).invoke();
                InteractiveState state = (InteractiveState) second.getValue();
                // Passes the choice's targetPositionMs, with 1 for the first choice or 2 for the
                // second, and 2 as the last argument in both branches.
                AnnotationManager.selectChoice(owner, ((InteractiveChoice) state.availableChoices.get(0)).targetPositionMs, 1, 2);
                return result;
            default:
                ((NoArgAction) first.getValue()).invoke();
                InteractiveState otherState = (InteractiveState) second.getValue();
                AnnotationManager.selectChoice(owner, ((InteractiveChoice) otherState.availableChoices.get(1)).targetPositionMs, 2, 2);
                return result;
        }
    }
}
