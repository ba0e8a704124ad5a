/*
 * Coroutine body that sends the ON_STOP lifecycle event, encoded as its enum ordinal in a Bundle,
 * to the owner's controller as a command request.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

internal class SendStopEventCoroutine(
    private val owner: ScopedJob,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val event = LifecycleEvent.ON_STOP
        val bundle = Bundle(1).apply {
            putInt("LIFECYCLE_EVENT_KEY", event.ordinal)
        }
        owner.controller.requestData(
            "COMMAND_COMPONENT_LIFECYCLE_EVENT",
            bundle,
        )
    }
}
