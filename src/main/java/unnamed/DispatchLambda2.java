/*
 * Packs several no-argument actions into one class, chosen by opcode. Opcode 0 returns a
 * DrawerStateModel in the Closed state that holds callback, without calling it. Every other opcode
 * calls callback once with a fixed value and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchLambda2 implements NoArgAction {
    public final byte opcode;
    public final OneArgFunction callback;

    /**
     * Defaults opcode to 0, so invoke builds the closed drawer model.
     */
    public DispatchLambda2(OneArgFunction callback) {
        this.opcode = 0;
        this.callback = callback;
    }

    public DispatchLambda2(OneArgFunction callback, byte opcode) {
        this.opcode = opcode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0: return new DrawerStateModel(DrawerState.Closed, callback);
            case 1: { callback.invoke(AccountMenuEvent.INSTANCE); return Unit.INSTANCE; }
            case 2: { callback.invoke(SettingsMenuEvent.INSTANCE); return Unit.INSTANCE; }
            case 3: { callback.invoke(HelpMenuEvent.INSTANCE); return Unit.INSTANCE; }
            case 4: { callback.invoke(HistoryMenuEvent.INSTANCE); return Unit.INSTANCE; }
            case 5: { callback.invoke(SearchMenuEvent.INSTANCE); return Unit.INSTANCE; }
            case 6: { callback.invoke(ExitMenuEvent.INSTANCE); return Unit.INSTANCE; }
            case 7: { callback.invoke(RefreshEvent.INSTANCE); return Unit.INSTANCE; }
            case 8: { callback.invoke(CancelEvent.INSTANCE); return Unit.INSTANCE; }
            case 9: { callback.invoke(SubmitEvent.INSTANCE); return Unit.INSTANCE; }
            // Opcodes 10 and 11 both send a newly built FailureEvent wrapping ReasonLambda(15), so
            // each call delivers a fresh instance.
            case 10: { callback.invoke(new FailureEvent(new FailureReason(new ReasonLambda(15)))); return Unit.INSTANCE; }
            case 11: { callback.invoke(new FailureEvent(new FailureReason(new ReasonLambda(15)))); return Unit.INSTANCE; }
            case 12: { callback.invoke(Boolean.TRUE); return Unit.INSTANCE; }
            // Covers 13 and above and every negative byte, all of which send Boolean.FALSE.
            default: { callback.invoke(Boolean.FALSE); return Unit.INSTANCE; }
        }
    }
}
