/*
 * Immutable snapshot of the channel search screen, replaced by copies on each change.
 */
package ru.renritec.app.ui.fragment.search.channel

import ru.renritec.app.model.feeditems.FeedItem

/**
 * results is null until a search succeeds and again after clearing.
 */
data class ChannelSearchViewState(
    val isLoading: Boolean = false,
    val searchString: String = "",
    val results: List<FeedItem>? = null,
    val isRationaleDialogOpened: Boolean = false,
    val isKeyboardVisible: Boolean = true,
    val searchStringFrom: SearchFrom = SearchFrom.KEYBOARD
)
