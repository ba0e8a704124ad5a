package unnamed

import kotlin.coroutines.Continuation
import ru.renritec.app.RtApp

/** Hears each remote config update while the app scope lives. */
@Suppress("FunctionName")
fun RemoteConfigUpdateHandler(app: RtApp, completion: Continuation<*>?): suspend (Any?) -> Unit = { update ->
    AppLog.info("remote config updated: $update")
}
