package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Written from the tabs fragment, which implements it: runs onIdle in scope each time the pager's
 * scrolling settles while lifecycle is at least started.
 */
interface TabsScrollHost {

    fun observeScrollIdle(lifecycle: Lifecycle, scope: CoroutineScope, onIdle: () -> Unit)
}
