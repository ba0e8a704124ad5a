/*
 * Scrolls the list state by the given pixel step.
 */
package unnamed

suspend fun LazyListScrollCoroutine(
    lazyListState: KeyState,
    scrollStepPx: Float
) {
    ComposeUtils3.scrollBy(lazyListState, scrollStepPx)
}
