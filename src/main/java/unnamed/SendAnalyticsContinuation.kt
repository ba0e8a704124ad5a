/*
 * Forwards a map of analytics parameters to the reporter's sendEventParams.
 */
package unnamed

class SendAnalyticsContinuation(
    private val owner: EventParamsReporter
) : suspend (Map<String, String>) -> Unit {

    override suspend fun invoke(params: Map<String, String>) {
        owner.sendEventParams(params)
    }
}
