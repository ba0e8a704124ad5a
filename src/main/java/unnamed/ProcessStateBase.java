/*
 * Lifecycle-aware base that tracks two flags, started and running, as MutableStateFlows that both
 * start IDLE, and merges them into one state flow with PlayerStateMerger in a scope of its own.
 * onStart marks started as RUNNING, while onResume and onPause switch running between RUNNING and
 * STOPPED. A StateCollectJob is launched in the same scope at construction.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class ProcessStateBase extends ProcessStateRoot {
    public final ScopeHandle scope;
    public final MutableStateFlow startedState;
    public final MutableStateFlow runningState;
    public final StateFlow state;

    public ProcessStateBase(kotlin.coroutines.CoroutineContext coroutineContextHolder) {
        coroutineContextHolder.getClass();
        // The given context is folded with CoroutineLauncher.dispatcher() to build the scope that
        // the merged flow and the collector job share.
        kotlin.coroutines.CoroutineContext context = ContextFactory.foldContext(CoroutineLauncher.dispatcher(), coroutineContextHolder);
        this.scope = ScopeFactory.newScope(context);
        PlayerState2 playerState2 = PlayerState2.IDLE;
        this.startedState = StateFlowKt.MutableStateFlow(playerState2);
        this.runningState = StateFlowKt.MutableStateFlow(playerState2);
        PlayerStateMerger playerStateMerger = new PlayerStateMerger(3, null);
        // Both source flows must exist before this line; the merged flow holds IDLE until its
        // upstream emits.
        this.state = FlowKt.stateIn(new PlayerSource(this.startedState, this.runningState, playerStateMerger, (byte) 1), this.scope, AndroidHelper.KIND_1, playerState2);
        CoroutineLauncher.launch(this.scope, null, null, new StateCollectJob(this, null), 3);
    }

    @Override
    public final void onStart() {
        MutableStateFlow startedState = this.startedState;
        startedState.getClass();
        startedState.setValue(PlayerState2.RUNNING);
    }

    @Override
    public final void onResume() {
        MutableStateFlow runningState = this.runningState;
        runningState.getClass();
        runningState.setValue(PlayerState2.RUNNING);
    }

    @Override
    public final void onPause() {
        MutableStateFlow runningState = this.runningState;
        runningState.getClass();
        runningState.setValue(PlayerState2.STOPPED);
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
