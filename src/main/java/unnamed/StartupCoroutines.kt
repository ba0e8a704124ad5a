package unnamed

import androidx.lifecycle.Lifecycle
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.rutubecore.application.RtApp

/** Start work of the base application registered by features. */
object AppStartup {
    @JvmField
    val onProcessStart = CopyOnWriteArrayList<suspend (RtApp) -> Unit>()

    @JvmField
    val deferred = CopyOnWriteArrayList<suspend () -> Unit>()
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

/**
 * Hears each process lifecycle state: the network connectivity provider follows the network
 * while the process is started (some activity visible) and stops when it is no longer.
 */
@Suppress("FunctionName")
fun LifecycleStateHandler(kind: Int, completion: Continuation<*>?): suspend (Lifecycle.State) -> Unit {
    var registered = false
    return { state ->
        val provider = DependencyContext.container?.koin?.getOrNull<AndroidNetworkConnectivityProvider>()
        if (provider != null) {
            val started = state.isAtLeast(Lifecycle.State.STARTED)
            if (started && !registered) {
                provider.register()
                registered = true
            } else if (!started && registered) {
                provider.unregister()
                registered = false
            }
        }
    }
}

/** The lifecycle states, each handed to the handler as it comes. */
@Suppress("FunctionName")
fun LifecycleStateFlow(
    states: Flow<Lifecycle.State>,
    handler: suspend (Lifecycle.State) -> Unit,
    kind: Int,
): Flow<Lifecycle.State> = states.onEach(handler)
