package unnamed

/**
 * Оборачивает контекст и передаёт его вместе с содержимым в handler.
 */
class HandlerSuspend(
    private val handler: suspend (MutableStateImpl, Any?) -> Unit
) {
    suspend operator fun invoke(context: HandlerContext, input: HandlerInput) {
        // Each call wraps the context in a new MutableStateImpl.
        val state = MutableStateImpl(context)
        handler(state, context.payload)
    }
}
