/*
 * Calls onPress with the press scope and the down position wrapped as PackedOffset.
 */
package unnamed

suspend fun PressGestureLambda(
    onPress: suspend (PressScope, PackedOffset) -> Unit,
    pressScope: PressScope,
    down: GestureState
): Unit {
    val position = down.position
    val offset = PackedOffset(position)
    return onPress.invoke(pressScope, offset)
}
