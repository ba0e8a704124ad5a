/*
 * Marks the shared boolean reference as completed for any cause, including null.
 */
package unnamed

suspend fun CompletionFlagLambda(
    completed: kotlin.jvm.internal.Ref.BooleanRef,
    collector: FlowCollector2,
    cause: Throwable?
): Unit {
    completed.element = true
}
