/*
 * Hands the stored result list to the onFinish callback when run.
 */
package unnamed

class ResultDeliveryCoroutine2(
    private val onFinish: OneArgFunction<List<ResultItem>, Unit>,
    private val result: List<ResultItem>
) {
    fun run() {
        onFinish.invoke(result)
    }
}
