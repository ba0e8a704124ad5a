/*
 * A one-slot guard around encoding: matches succeeds only while the slot is empty and fills it
 * with LoadStates.NONE, and encode empties the slot and returns MapUtils.EMPTY, so a second
 * matches fails until encode runs.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSlotInterceptor extends EncoderBase {
    public final AtomicReference slot = new AtomicReference<>(null);

    @Override
    public final boolean matches(TaskContext context) {
        MutableStateFlow state = (MutableStateFlow) context;
        AtomicReference slot = this.slot;
        if (slot.get() != null) {
            return false;
        }
        slot.set(LoadStates.NONE);
        return true;
    }

    @Override
    public final rw2[] encode(TaskContext context) {
        MutableStateFlow state = (MutableStateFlow) context;
        this.slot.set(null);
        return MapUtils.EMPTY;
    }
}
