/*
 * Suspend adapter that passes each input straight to transform.
 */
package unnamed

class TransformLambda(private val transform: (TransformInput) -> Unit) : suspend (TransformInput) -> Unit {
    override suspend fun invoke(intent: TransformInput) {
        transform(intent)
    }
}
