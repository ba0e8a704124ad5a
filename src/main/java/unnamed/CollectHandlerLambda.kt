/*
 * Wraps the collector in a FlowWrapper and calls the handler with that wrapper and the collector's
 * b() result.
 */
package unnamed

import io.ktor.client.statement.HttpResponse as FlowValue2

suspend fun CollectHandlerLambda(
    handler: suspend (FlowWrapper, Any?) -> Unit,
    collector: hu9,
    value: FlowValue2
) {
    val scope = collector
    val wrapper = FlowWrapper(scope)
    val subject = scope.b()
    return handler.invoke(wrapper, subject)
}
