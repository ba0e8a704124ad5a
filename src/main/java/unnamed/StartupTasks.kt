package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.RtApp

/** Start work registered by features: background work runs on the IO dispatcher, default work on Default. */
object StartupTasks {
    @JvmField
    val background = CopyOnWriteArrayList<suspend (RtApp) -> Unit>()

    @JvmField
    val default = CopyOnWriteArrayList<suspend (RtApp) -> Unit>()
}

@Suppress("FunctionName")
fun BackgroundStartupTask(app: RtApp, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    for (task in StartupTasks.background) task(app)
}

@Suppress("FunctionName")
fun DefaultStartupTask(app: RtApp, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    for (task in StartupTasks.default) task(app)
}
