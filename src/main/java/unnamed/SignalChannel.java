package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * One-off signals (player actions, playlist commands): send/dispatch hand a value to the
 * collectors of events. Nothing is replayed to a later collector; a buffer of 64 keeps a burst
 * sent before the collectors catch up, dropping the oldest when full. Written from ScreenState3,
 * PlaylistContentHolder and SessionController5 and the callers of their channels.
 */
public final class SignalChannel {
    private final MutableSharedFlow signals;
    public final SharedFlow events;
    /** The scope of the owner the signals belong to, when it hands one. */
    public final CoroutineScope scope;

    public SignalChannel() {
        this(null);
    }

    public SignalChannel(CoroutineScope scope) {
        this.scope = scope;
        this.signals = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
        this.events = FlowKt.asSharedFlow(this.signals);
    }

    public final void send(Object value) {
        this.signals.tryEmit(value);
    }

    public final void dispatch(Object value) {
        send(value);
    }
}
