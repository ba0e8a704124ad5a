/*
 * Unwraps a ValueWrapper and hands its value to the handler, ignoring extra.
 */
package unnamed

class HandlerInvokeLambda(private val handler: suspend (Any?) -> Any?) {

    suspend fun invoke(wrapper: ValueWrapper, extra: Any?) {
        val value = wrapper.value
        
        handler(value)
    }
}
