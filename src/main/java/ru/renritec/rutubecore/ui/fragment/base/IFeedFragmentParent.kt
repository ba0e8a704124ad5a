package ru.renritec.rutubecore.ui.fragment.base

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import ru.renritec.rutubecore.model.tab.Tab

interface IFeedFragmentParent {

    val presenter: IFeedFragmentParentPresenter

    /**
     * The default does nothing, so the observer is never called unless overridden.
     */
    fun observeOnContainerHeightChanged(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        observer: (height: Int) -> Unit
    ) {
    }

    fun lockScrollingContainer(tab: Tab, lock: Boolean) {

    }

    /**
     * Written from the feed fragment's call: the parent's fragment events (0 = shown again) for
     * [observer]; the default sends none, as observeOnContainerHeightChanged does.
     */
    fun onEvent(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        observer: (event: Int) -> Unit
    ) {
    }

    /** Written from the feed fragment's call: the profile feed's close button; nothing by default. */
    fun onAddChannelClicked() {
    }

    /** Written from the feed fragment's call: the feed changed its state; nothing by default. */
    fun onDismissed() {
    }
}
