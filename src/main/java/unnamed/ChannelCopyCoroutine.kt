/*
 * Repeats e73.a1 with a dd2 step and then writerScope.a.c(), and closes the channel when the loop
 * ends.
 */
package unnamed

import java.nio.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive

internal suspend fun ig1.channelCopyCoroutine(writerScope: yeg, context: CoroutineContext, requestData: q06) {
    this.use { channel ->
        val readSize = Ref.IntRef()
        // The loop ends on a negative readSize, a closed channel or a cancelled context.
        while ((channel as Channel).isOpen && context.isActive && readSize.element >= 0) {
            e73.a1(writerScope.a, dd2(readSize, channel, requestData, context, 12))
            writerScope.a.c()
        }
    }
}
