package ru.renritec.rutubecore.ui.fragment.feed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The empty stub of a feed (written from its callers: the stubs FeedPresenter sets and the feed
 * fragment that shows them). The action button shows when it has a text unless told otherwise;
 * listener is its click. A stub without a description shows only its title.
 */
data class EmptyViewState(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int? = null,
    @DrawableRes val iconRes: Int? = null,
    @StringRes val actionButtonTextRes: Int? = null,
    val actionButtonVisible: Boolean = actionButtonTextRes != null,
    val pleaseWaitVisible: Boolean = false,
    val isVisible: Boolean = true,
    val listener: (() -> Unit)? = null
)
