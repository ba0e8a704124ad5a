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
}
