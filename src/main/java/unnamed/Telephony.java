package unnamed;

import android.util.SparseArray;

import vigo.sdk.VigoLifecycleObserver;

/**
 * Process-wide state of the QoE SDK (written from its callers; the application context is
 * vigo.sdk.VigoGlobals.context). A throwable in the SDK's start or session steps sets
 * {@link #disabled}, one in its lifecycle handlers {@link #failed}; both stay set for the process.
 */
public final class Telephony {
    /** Set by a throwable in the SDK's start or session steps; the SDK then does nothing more. */
    public static volatile boolean disabled;
    /** Set by a throwable in the lifecycle observer's handlers, which then return at once. */
    public static volatile boolean failed;
    /** The SDK's debug setting, copied into DebugFlags.enabled at start and sent with the boot request. */
    public static volatile boolean debug;
    /** Read by the lifecycle observer when the key store holds a key. */
    public static volatile boolean ready;
    /** The client id the sessions were last started under. */
    public static volatile String clientId;
    /** The observer the SDK's start registers with the process lifecycle. */
    public static final VigoLifecycleObserver lifecycleObserver = new VigoLifecycleObserver();
    /** The SDK's sessions, by index. */
    public static final SparseArray sessions = new SparseArray();

    private Telephony() {
    }
}
