/*
 * Reads a network response body as an RtResourceResponse, timing the fetch and logging its name,
 * start id and a recorded value. With analytics on, it also tracks the response, reports a
 * main-thread exception, and nests a second timed fetch inside an outer measurement.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientOnMainThreadException
import ru.renritec.showcase.data.model.resource.RtResourceResponse

class ResponseBodyCoroutine(
    private val withAnalytics: Boolean,
    private val response: NetworkResponse2,
    private val owner: ResourceLoader
) {
    suspend operator fun invoke(): RtResourceResponse {
        if (!withAnalytics) {
            // Without analytics the name comes from nameOnBackground, and the recorder fills data,
            // whose element is logged after the fetch.
            val name = HashUtils.nameOnBackground(response, "NetworkClientResponse.body() should only be called on a background thread")
            val id = HashUtils.measureStart(response, name)
            val data = IntHolder()
            val result = response.fetch(ElementRecorder(data, 8.toByte()))
            ResponseLogger.log(name, id, data.element)
            return result as RtResourceResponse
        }
        val name = response.getName()
        val id = HashUtils.measureStart(response, name)
        BasicTag.track(owner.analytics.value, response)
        ContextMenuColors.report(NetworkClientOnMainThreadException("NetworkClientResponse.body() should only be called on a background thread"))
        val name2 = response.getName()
        val id2 = HashUtils.measureStart(response, name2)
        val data2 = IntHolder()
        val result2 = response.fetch(ElementCaptor(data2, 1.toByte())) as RtResourceResponse
        ResponseLogger.log(name2, id2, data2.element)
        // The outer measurement logs the size of the response data instead of a recorded element.
        ResponseLogger.log(name, id, response.getData().size)
        return result2
    }
}
