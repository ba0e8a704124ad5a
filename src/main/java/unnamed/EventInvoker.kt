/*
 * Invokes the stored callback synchronously whenever run is awaited.
 */
package unnamed

class EventInvoker(
    private val event: () -> Unit,
) {
    suspend fun run() {
        event.invoke()
    }
}
