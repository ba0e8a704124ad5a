/*
 * Lets responseHandler observe a response while the pipeline carries on with it. The response is
 * observed only if filter is null or accepts response.c0().
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ObserveResponseTask(
    private val filter: nf5?,
    private val thisCreateClientPlugin: r82,
    private val responseHandler: bg5
) : suspend (np, y06) -> Unit {

    override suspend fun invoke(pipeline: np, response: y06) {
        // When the filter returns false, neither the handler nor pipeline.a.d runs in this task.
        if (filter == null || (filter.invoke(response.c0()) as Boolean)) {
            val saved = n34.a(response)
            val emptyContext = dc4.a
            val key = du7.b
            // The caller's context element under du7.b is used when present, and dc4.a otherwise.
            if (saved) {
                var observerContext: z03? = coroutineContext[key]
                if (observerContext == null) {
                    observerContext = emptyContext
                }
                // In this branch the handler and the pipeline both get the same response object.
                uo8.z0(observerContext, odb(null, responseHandler, response))
                pipeline.a.d(response)
            } else {
                // The body is split into two channels: one for the observer, one for the pipeline
                val content = response.b()
                val firstChannel = pk1(true)
                val secondChannel = pk1(true)
                uo8.Q(response, null, null, yk1(content, firstChannel, secondChannel, null), 3)
                    .x(a0(firstChannel, secondChannel, 12.toByte()))
                // The two channels are filled from response.b() by the job started on the
                // response.
                val channels = di9(firstChannel, secondChannel)
                val observerContent = channels.a() as bl1
                val pipelineContent = channels.b() as bl1
                // Each response is rebuilt from response.c0() around its own channel, so the
                // observer and the pipeline read separate copies of the body.
                val pipelineResponse = gqg.o0(response.c0(), uk1(pipelineContent, 1.toByte())).d()
                val observedResponse = gqg.o0(response.c0(), uk1(observerContent, 1.toByte())).d()
                val pluginScope = thisCreateClientPlugin.a
                var observerContext: z03? = coroutineContext[key]
                if (observerContext == null) {
                    observerContext = emptyContext
                }
                // The handler gets observedResponse in the plugin's scope, while the pipeline goes
                // on at once with pipelineResponse.
                uo8.Q(pluginScope, observerContext, null, pdb(null, responseHandler, observedResponse), 2)
                pipeline.a.d(pipelineResponse)
            }
        }
    }
}
