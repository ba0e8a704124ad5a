package unnamed

import kotlinx.collections.immutable.ImmutableList

/** Loaded items, the index to focus first, and whether focus moves there by itself. */
data class ContentState(
    val list: ImmutableList<Any?>,
    val position: Int = 0,
    val needToAutoFocus: Boolean = false,
) : ItemState()
