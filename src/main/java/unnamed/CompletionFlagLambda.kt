package unnamed

suspend fun CompletionFlagLambda(
    completed: k2b,
    collector: FlowCollector2,
    cause: Throwable?
): Unit {
    // Sets the flag for any cause, including null; collector is ignored.
    completed.element = true
}
