/*
 * Hands block to AppHelpers.invokeSuspending together with a DragPositionProvider for this state.
 */
package unnamed

private suspend fun AnchoredDragState.DispatchBlockContinuation(block: suspend (Any?, Any?) -> Any?) {
    AppHelpers.invokeSuspending(DragPositionProvider(this, 2), WithContextContinuation(this, null, block))
}
