package unnamed;

/**
 * Debug switch of the QoE SDK (written from its callers): the SDK's start copies its debug setting
 * into {@link #enabled}, and its steps read it before their log lines; {@link #tag} is the log tag.
 */
public final class DebugFlags {
    public static volatile boolean enabled;
    public static final String tag = "VigoSDK";

    private DebugFlags() {
    }
}
