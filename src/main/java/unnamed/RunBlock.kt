/*
 * Invokes the block on the owner's builder, passing the extra scope value as its argument.
 */
package unnamed

private suspend fun ScopeOwner.runBlock(scope: ScopeExtra, block: suspend ScopeBuilder.(ScopeExtra) -> Unit) {
    block(builder, scope)
}
