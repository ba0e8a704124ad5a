/*
 * Volatile linked node holding a thread: the no-argument constructor stores the current thread
 * through FutureState.HELPER, and UNOWNED is a shared thread-less sentinel.
 */
package unnamed;

public final class WaitNode {

    public static final WaitNode UNOWNED = new WaitNode(0);
    public volatile WaitNode next;
    public volatile Thread thread;

    public WaitNode() {
        FutureState.HELPER.putThread(this, Thread.currentThread());
    }

    // Sentinel constructor; leaves 'thread' unset
    public WaitNode(int ignored) {
    }
}
