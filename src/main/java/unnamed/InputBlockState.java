/*
 * One ready state and three blocked states, each naming what blocks input.
 */
package unnamed;

public enum InputBlockState {
    READY_FOR_INPUT,
    BLOCKED_BY_SERVER,
    BLOCKED_BY_BROADCAST_END,
    BLOCKED_BY_TIMEOUT;

    private InputBlockState() {
    }
}
