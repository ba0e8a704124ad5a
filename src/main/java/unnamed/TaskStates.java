/*
 * Two named StateMarker sentinels, REMOVED_TASK and CLOSED_EMPTY, shared as static constants.
 */
package unnamed;

public abstract class TaskStates {

    public static final StateMarker removedTask = new StateMarker((byte) 7, "REMOVED_TASK");
    public static final StateMarker closedEmpty = new StateMarker((byte) 7,"CLOSED_EMPTY");
}
