/*
 * A flow collector that reloads its WatchNextRepository on every emitted lifecycle event, whatever
 * the event is; each emission must be a Lifecycle.Event, or the cast throws ClassCastException.
 */
package unnamed;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FlowSubscriber implements FlowCollector2 {
    public final WatchNextRepository owner;

    public FlowSubscriber(WatchNextRepository watchNextRepository) {
        this.owner = watchNextRepository;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        androidx.lifecycle.Lifecycle.Event lifecycleEvent = (androidx.lifecycle.Lifecycle.Event) obj;
        WatchNextRepository.reload(this.owner);
        return Unit.INSTANCE;
    }
}
