/*
 * Marks the inline item at the given position as loading while the tab loader loads it, and clears
 * the mark before forwarding the result.
 */
package unnamed

private suspend fun InlineFeedPresenter.InlineFeedLoadCoroutine(
    position: Int,
    tabLoader: TabLoader,
    inlineFeedItem: InlineFeedItem,
    onFinish: (Any?) -> Unit
) {
    (viewState as InlineFeedView).setInlineLoading(position, true)
    tabLoader.load(inlineFeedItem) { result ->
        (viewState as InlineFeedView).setInlineLoading(position, false)
        onFinish(result)
    }
}
