// The block ScopedStateBinder.setPlayer runs on each app player state, written from that caller: it clears the holder's flag.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResetFlagCollector implements Function2 {
    public final PlaybackStateHolder holder;

    public ResetFlagCollector(PlaybackStateHolder holder, Continuation continuation) {
        this.holder = holder;
    }

    /** Never suspends: each new state clears the flag and returns unit. */
    @Override
    public final Object invoke(Object state, Object continuation) {
        this.holder.flag = false;
        return Unit.INSTANCE;
    }
}
