/*
 * Runs the suspending block with the owner's receiver as its argument.
 */
package unnamed

public suspend fun ScopedBlockCoroutine(
    owner: ScopeOwner,
    block: SuspendFunction2,
) {
    val receiver = owner.receiver
    block.invoke(receiver)
}
