/*
 * Calls onPress with pressScope as receiver and the download item's position wrapped in a
 * PackedOffset.
 */
package unnamed

internal suspend fun PressActionCoroutine(
    onPress: suspend PressScope2.(PackedOffset) -> Unit,
    pressScope: PressScope2, down: DownloadItem
) {
    onPress(pressScope, PackedOffset(down.position))
}
