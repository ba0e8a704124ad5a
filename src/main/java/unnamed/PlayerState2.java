package unnamed;

/**
 * Lifecycle state of a process-bound component (ProcessStateBase): IDLE before start, RUNNING
 * while started and resumed, STOPPED after a pause. PlayerStateMerger combines two of them;
 * CoroutineAction switches on the ordinal (0 nothing, 1 attach, 2 detach), so the order matters.
 */
public enum PlayerState2 {
    IDLE,
    RUNNING,
    STOPPED
}
