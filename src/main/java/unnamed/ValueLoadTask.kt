/*
 * Calls b() on owner.c and returns the b field of the result.
 */
package unnamed

class ValueLoadTask(
    private val owner: tg3
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        val c = owner.c
        return c.b().b
    }
}
