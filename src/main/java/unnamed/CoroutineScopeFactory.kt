// Written from its callers (the startup initializers of the token and theme mode stores): a scope over a dispatcher.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Builds the coroutine scope a start job is launched in. */
object CoroutineScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
