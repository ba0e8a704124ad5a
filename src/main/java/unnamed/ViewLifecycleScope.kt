/*
 * Binds coroutine sessions to a view. Its coroutine context is the given scope's, so launches on
 * it share that scope's job. collectWhileAttached builds a SessionReplaceCoroutine from a
 * SessionInitializer and a SessionBlock and hands it to jr2.p.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleScope(
    @JvmField public val view: View,
    @JvmField public val callbackHolder: CallbackHolder,
    @JvmField public val scope: CoroutineScope
) : ViewLifecycleObserver, CoroutineScope {

    // Holds the currently running session so a new one can replace it
    @JvmField
    public val jobRef = AtomicReference<Any?>(null)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Every call passes the same jobRef, so all sessions started from this object share one slot.
     * The declared Nothing return means the call ends only by throwing.
     */
    public suspend fun collectWhileAttached(request: SessionRequest): Nothing {
        var innerCoroutineFactory = SessionInitializer(request, this)
        var statCollector = SessionBlock(this, null)

        return jr2.p(
            SessionReplaceCoroutine(
                innerCoroutineFactory,
                jobRef,
                statCollector,
                null
            )
        )
    }
}
