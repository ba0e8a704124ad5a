/*
 * Reports the offset to the node's content callback when one is set, then forwards the click to
 * the provider.
 */
package unnamed

suspend fun ClickOffsetLambda(
    node: CoordinatorHolderNode,
    offset: Long,
    provider: ClickDataProvider,
    dataProvider: ClickDataSource
): Unit {
    val content = node.content
    if (content != null) {
        content(PackedOffset(offset))
    }
    provider.handleClick(dataProvider)
}
