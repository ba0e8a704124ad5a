/*
 * Lists five lifecycle states a thread can be in.
 */
package unnamed;

public enum ThreadState {
    CPU_ACQUIRED(),
    BLOCKING(),
    PARKING(),
    DORMANT(),
    TERMINATED();

    ThreadState() {

    }
}
