/*
 * Calls handler with the pipeline subject and context::proceed, so the handler decides when to
 * continue.
 */
package unnamed

private suspend fun ProceedHandlerContinuation(context: io.ktor.util.pipeline.PipelineContext<Any, Any>, handler: suspend (Any?, suspend () -> Any?) -> Any?) {
    handler.invoke(context.subject, context::proceed)
}
