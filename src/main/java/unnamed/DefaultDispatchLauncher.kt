/*
 * Ignores the given scope and has the owner dispatch a new DefaultDispatchBlock in Default mode.
 */
package unnamed

class DefaultDispatchLauncher(
    private val owner: KeyState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        owner.dispatch(DispatchMode.Default, DefaultDispatchBlock())
    }
}
