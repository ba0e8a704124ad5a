/*
 * Suspending callback that ignores its Unit argument and calls the owner's refresh.
 */
package unnamed

class RefreshCoroutine(
    private val owner: RefreshHost,
) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(value: Unit) {
        owner.refresh()
    }
}
