/*
 * Wraps one item and a suspend transform so that invoking it returns transform(item).
 */
package unnamed

class InvokeTransformLambda(
    private val transform: suspend (Any?) -> Any?,
    private val item: Any?
) {

    suspend operator fun invoke(): Any? {
        return transform(item)
    }

}
