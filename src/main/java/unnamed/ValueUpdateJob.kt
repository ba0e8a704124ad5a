/*
 * Calls animatable.c(), then stores the result of b(targetValue) in both vad holders.
 */
package unnamed

class ValueUpdateJob(
    private val animatable: g80,
    private val targetValue: Any?,
) {
    suspend fun update() {
        animatable.c()
        val mutationResult: Any? = animatable.b(targetValue)
        (animatable.c.b as vad).value = mutationResult
        (animatable.e as vad).value = mutationResult
    }
}
