package unnamed

import androidx.lifecycle.Lifecycle
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubecore.application.RtApp

/** Start work of the base application registered by features. */
object AppStartup {
    @JvmField
    val onProcessStart = CopyOnWriteArrayList<suspend (RtApp) -> Unit>()

    @JvmField
    val deferred = CopyOnWriteArrayList<suspend () -> Unit>()

    @JvmField
    val lifecycleStates = CopyOnWriteArrayList<suspend (Lifecycle.State) -> Unit>()
}

/** Runs on the process lifecycle scope in the main process. */
@Suppress("FunctionName")
fun AppStartupTask(app: RtApp, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    for (task in AppStartup.onProcessStart) task(app)
}

/** Runs in the TV app scope once startup is done. */
@Suppress("FunctionName")
fun DeferredStartupTask(kind: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    for (task in AppStartup.deferred) task()
}

/** Hears each process lifecycle state. */
@Suppress("FunctionName")
fun LifecycleStateHandler(kind: Int, completion: Continuation<*>?): suspend (Lifecycle.State) -> Unit = { state ->
    for (listener in AppStartup.lifecycleStates) listener(state)
}

/** The lifecycle states, each handed to the handler as it comes. */
@Suppress("FunctionName")
fun LifecycleStateFlow(
    states: Flow<Lifecycle.State>,
    handler: suspend (Lifecycle.State) -> Unit,
    kind: Int,
): Flow<Lifecycle.State> = states.onEach(handler)
