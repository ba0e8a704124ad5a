/*
 * Sets the target's value, then hands block, wrapped with that same target, to
 * ViewModelExtensions.runBlock.
 */
package unnamed

suspend fun setValueAndRunCoroutine(target: StateHolder, targetValue: Any, block: FourArgFunction) {
    target.setValue(targetValue)
    val actionContinuation = ActionContinuation(target, 3)
    val blockCoroutine = BlockInvokeCoroutine2(block, target, null)
    ViewModelExtensions.runBlock(actionContinuation, blockCoroutine)
}
