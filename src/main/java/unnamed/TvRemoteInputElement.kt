/*
 * Holds four callbacks and copies them onto a TvRemoteInputNode. f creates a fresh node carrying
 * them, and h rewrites them onto an existing node. Equality and hashing depend only on the four
 * callbacks.
 */
package unnamed

internal class TvRemoteInputElement(
    val onSingleClick: Function1<Any?, Any?>,
    val onRewindStart: Function1<Any?, Any?>,
    val onRewindEnd: Function0<Any?>,
    val onPlayPauseClick: Function0<Any?>
) : vi8<TvRemoteInputNode>() {

    override fun f(): TvRemoteInputNode {
        val node = TvRemoteInputNode()
        // The mapping is fixed: onSingleClick goes to onKeyDown, onRewindStart to onKeyUp,
        // onRewindEnd to onCancel, and onPlayPauseClick to onClick. h must keep exactly this
        // mapping.
        node.onKeyDown = onSingleClick
        node.onKeyUp = onRewindStart
        node.onCancel = onRewindEnd
        node.onClick = onPlayPauseClick
        return node
    }

    /**
     * This must assign the same four fields as f, or a reused node would keep stale callbacks.
     */
    override fun h(node: TvRemoteInputNode) {
        node.onKeyDown = onSingleClick
        node.onKeyUp = onRewindStart
        node.onCancel = onRewindEnd
        node.onClick = onPlayPauseClick
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is TvRemoteInputElement) return false
        // Callbacks are compared with equals, which for plain lambda instances is reference
        // identity, so freshly created lambdas make two elements unequal.
        if (onSingleClick != obj.onSingleClick) return false
        if (onRewindStart != obj.onRewindStart) return false
        if (onRewindEnd != obj.onRewindEnd) return false
        if (onPlayPauseClick != obj.onPlayPauseClick) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the four hashes in field order with factor 31, matching the fields that equals
        // compares.
        var result = onSingleClick.hashCode()
        result = result * 31 + onRewindStart.hashCode()
        result = result * 31 + onRewindEnd.hashCode()
        return result * 31 + onPlayPauseClick.hashCode()
    }

    override fun toString(): String {
        return "TvRemoteInputElement(onSingleClick=$onSingleClick, onRewindStart=$onRewindStart, onRewindEnd=$onRewindEnd, onPlayPauseClick=$onPlayPauseClick)"
    }
}
