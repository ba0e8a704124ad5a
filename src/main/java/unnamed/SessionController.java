/*
 * Runs session work in its own coroutine scope: the constructor starts a StartupJob on
 * initDispatcher, and each dispatch launches a DispatchEventContinuation for one event on
 * dispatcher. The state reference starts as an empty list, and the store is held in a
 * SynchronizedLazy built around a PreferencesInitializer.
 */
package unnamed;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class SessionController {
    public final Repository repository;
    public final CoroutineContext dispatcher;
    public final SynchronizedLazy store$delegate;
    public final CoroutineScope scope;
    public final AtomicReference state;

    public SessionController(Repository repository, CoroutineContext dispatcher, CoroutineContext initDispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.store$delegate = new SynchronizedLazy(new PreferencesInitializer((byte) 24));
        this.scope = CoroutineScopeKt.CoroutineScope(CoroutineLauncher.defaultScope());
        this.state = new AtomicReference<>(EmptyList.INSTANCE);
        // The startup job is launched last, once every field is set, since it receives this
        // controller.
        CoroutineLauncher.launch(this.scope, initDispatcher, null, new StartupJob(this, null), 2);
    }

    public final void dispatch(VastEvent action) {
        DispatchEventContinuation continuation = new DispatchEventContinuation(this, action, null);
        // dispatch returns without waiting; the event is handled inside the launched coroutine.
        CoroutineLauncher.launch(this.scope, this.dispatcher, null, continuation, 2);
    }
}
