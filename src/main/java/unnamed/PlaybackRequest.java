/*
 * Immutable playback request whose mode is derived from its kind at construction and whose source
 * is handed out through the listener.
 */
package unnamed;

public final class PlaybackRequest {
    public static final Dispatcher2 Companion = new Dispatcher2((byte) 9);
    public final boolean enabled;
    public final PlaybackKind kind;
    public final PlaybackListener listener;
    public final Separator mode;
    public final int priority;
    public final boolean repeat;
    public final FragmentUtils source;

    public PlaybackRequest(FragmentUtils source, PlaybackKind kind, int priority, boolean enabled, boolean repeat, PlaybackListener listener) {
        this.source = source;
        this.kind = kind;
        int ordinal = kind.ordinal();
        // The mode follows the kind's ordinal: 1 gives ENABLED, 3 gives DESTROYED, and any other
        // ordinal, such as 0 or 2, gives DISABLED.
        this.mode = ordinal != 1 ? ordinal != 3 ? Separator.DISABLED : Separator.DESTROYED : Separator.ENABLED;
        this.priority = priority;
        this.enabled = enabled;
        this.repeat = repeat;
        this.listener = listener;
    }

    /**
     * Each call notifies the listener with this request before returning the source, so the
     * listener sees every resolution.
     */
    public final FragmentUtils resolveSource() {
        this.listener.onRequest(this);
        return this.source;
    }
}
