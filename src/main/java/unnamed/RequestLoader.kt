/*
 * Runs the stored image request through the executor with the fixed argument 0; scope is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RequestLoader(
    private val request: ImageState,
    private val imageRequestExecutor: ImageRequestExecutor
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return imageRequestExecutor.executeInternal(request, 0)
    }
}
