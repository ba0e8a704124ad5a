/*
 * When the node is enabled and has a source, runs a PressHandler at the unpacked position.
 */
package unnamed

suspend fun GestureNode.throttledActionContinuation(scope: GestureScope, offset: PackedOffset) {
    val position = offset.packedValue
    if (!this.enabled) return

    val source = this.source ?: return
    val handler = PressHandler(scope, position, source, this, null)

    CoroutineScopeFactory.runScoped(handler)
}
