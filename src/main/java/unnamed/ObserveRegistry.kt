/*
 * Collects screen registry events through nested collectors, the innermost holding the context and
 * this scope.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.observeRegistry(context: Context) {
    ScreenRegistry.events.collect(OuterCollector(ForwardingCollector(ContextCollector(context, this)), false))
}
