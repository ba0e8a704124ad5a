/*
 * Stores this scope on the owner before running the block against the owner's scopeLike receiver.
 */
package unnamed

internal suspend fun FlowScope.scopedBlockLambda(
    owner: ScopeOwner,
    block: suspend CoroutineScopeLike.() -> Unit
) {
    owner.scope = this
    block.invoke(owner.scopeLike)
}
