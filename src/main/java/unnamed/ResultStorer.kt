/*
 * Saves the given continuation result into the owner's store.
 */
package unnamed

internal class ResultStorer(
    private val owner: ResultStoreOwner,
    private val result: AsyncStepContinuation
) {
    suspend operator fun invoke() {
        owner.store.save(result)
    }
}
