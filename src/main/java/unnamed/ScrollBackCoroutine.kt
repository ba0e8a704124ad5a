/*
 * Scrolls by the offset minus 40, minus the offset read again, which is -40 when the offset has
 * not changed.
 */
package unnamed

suspend fun ScrollBackCoroutine(scrollState: ScrollPosition) {
    val px = scrollState.currentOffset() - 40
    ComposeUtils3.scrollBy(scrollState, px - scrollState.currentOffset())
}
