package unnamed

private suspend fun ProceedHandlerContinuation(context: hu9, handler: suspend (Any?, suspend () -> Any?) -> Any?) {
    // Gives the handler context.a and a reference to context.proceed.
    handler.invoke(context.a, context::proceed)
}
