/*
 * Collects owner.c.h's a with a pe5 built from owner. Its Nothing return type means it can end
 * only by throwing.
 */
package unnamed

class StateCollectTask(
    private val owner: se5
) : suspend (kotlinx.coroutines.CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Nothing {
        val state = owner.c.h
        val collector = pe5(owner, 0)
        state.a.a(collector)
    }
}
