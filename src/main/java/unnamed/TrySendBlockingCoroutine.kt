/*
 * Sends an element through the channel and returns a wrapper holding Unit on success, or a
 * ClosedState carrying the thrown exception.
 */
package unnamed

class TrySendBlockingCoroutine(
    private val channel: Resumable,
    private val element: Any?
) {
    suspend operator fun invoke(): ResultWrapper2 {
        val result = runCatching { channel.send(element) }
        var channelResult: Any = Unit
        val exception = result.exceptionOrNull()
        if (exception != null) {
            channelResult = ClosedState(exception)
        }
        return ResultWrapper2(channelResult)
    }
}
