/*
 * Reports whether a lifecycle state is STARTED or RESUMED, using enum order.
 */
package unnamed

import androidx.lifecycle.Lifecycle.State as ng7

class IsStartedCheck {
    suspend fun check(state: ng7): Boolean {
        return state >= ng7.STARTED
    }
}
