/*
 * Wraps the context in a new InterceptScope and calls the stored handler on it with the context's
 * subject.
 */
package unnamed

class WrappedHandlerInvoker(private val handler: suspend InterceptScope.(Any?) -> Unit) {
    suspend operator fun invoke(context: InterceptContext, ignored: Any?) {
        handler(InterceptScope(context), context.subject)
    }
}
