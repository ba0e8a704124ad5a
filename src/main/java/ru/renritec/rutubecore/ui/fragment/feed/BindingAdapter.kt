/*
 * Puts the generated view bindings of four feed fragment layouts behind one sealed type, so feed
 * code can reach the recycler, progress view, swipe-refresh, stub container and stub the same way
 * whatever layout was inflated. Each subclass copies those views out of its own binding once, at
 * construction, and the base class takes the root from the same binding. Only the profile variant
 * adds a view of its own, the close button. Because the class is sealed, a `when` over it has
 * exactly these four cases to cover.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import ru.renritec.rutubecore.databinding.FragmentFeedBinding
import ru.renritec.rutubecore.databinding.FragmentFeedHeaderBinding
import ru.renritec.rutubecore.databinding.FragmentFeedPlayerBinding
import ru.renritec.rutubecore.databinding.FragmentFeedProfileBinding
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView
import ru.renritec.uikit.stub.RenritecStubView
import ru.renritec.uikit.view.container.DisplayLimitedScrollContainer

/**
 * The binding is used only to read its root; subclasses keep their own typed reference for the
 * remaining views.
 */
sealed class BindingAdapter(viewBinding: ViewBinding) {
    abstract val ffRecycler: BetterRecyclerView
    abstract val ffProgress: NestedScrollView
    abstract val ffSwipeRefresh: SwipeRefreshLayout
    abstract val stubContainer: DisplayLimitedScrollContainer
    abstract val stub: RenritecStubView

    /**
     * The cast throws ClassCastException at construction if a layout's root view is not a
     * ViewGroup.
     */
    val root: ViewGroup = viewBinding.root as ViewGroup

    /**
     * As a data class, two adapters compare equal when their wrapped bindings are equal, and the
     * overridden view properties play no part in equals or hashCode.
     */
    data class PlayerBindingAdapter(
        val playerBinding: FragmentFeedPlayerBinding
    ) : BindingAdapter(playerBinding) {
        override val ffRecycler: BetterRecyclerView = playerBinding.ffRecycler
        override val ffSwipeRefresh: SwipeRefreshLayout = playerBinding.ffSwipeRefresh
        override val ffProgress: NestedScrollView = playerBinding.ffProgress
        /**
         * The stub views sit inside the included stubContainer binding, not at the top level of
         * the layout.
         */
        override val stubContainer: DisplayLimitedScrollContainer =
            playerBinding.stubContainer.ffStubViewScrollContainer
        override val stub: RenritecStubView = playerBinding.stubContainer.ffStubView
    }

    data class ProfileBindingAdapter(
        val profileBinding: FragmentFeedProfileBinding
    ) : BindingAdapter(profileBinding) {
        override val ffRecycler: BetterRecyclerView = profileBinding.ffRecycler
        override val ffSwipeRefresh: SwipeRefreshLayout = profileBinding.ffSwipeRefresh
        override val ffProgress: NestedScrollView = profileBinding.ffProgress
        override val stubContainer: DisplayLimitedScrollContainer =
            profileBinding.stubContainer.ffStubViewScrollContainer
        override val stub: RenritecStubView = profileBinding.stubContainer.ffStubView
        /**
         * Only this variant has a close button, so callers must check for ProfileBindingAdapter
         * before they touch it.
         */
        val ffCloseBtn: ImageButton = profileBinding.ffCloseBtn
    }

    data class HeaderBindingAdapter(
        val headerBinding: FragmentFeedHeaderBinding
    ) : BindingAdapter(headerBinding) {
        override val ffRecycler: BetterRecyclerView = headerBinding.ffRecycler
        override val ffSwipeRefresh: SwipeRefreshLayout = headerBinding.ffSwipeRefresh
        override val ffProgress: NestedScrollView = headerBinding.ffProgress
        override val stubContainer: DisplayLimitedScrollContainer =
            headerBinding.stubContainer.ffStubViewScrollContainer
        override val stub: RenritecStubView = headerBinding.stubContainer.ffStubView
    }

    /**
     * Wraps the plain FragmentFeedBinding layout and maps the same five views as the other
     * variants.
     */
    data class DefaultBindingAdapter(
        val headerBinding: FragmentFeedBinding
    ) : BindingAdapter(headerBinding) {
        override val ffRecycler: BetterRecyclerView = headerBinding.ffRecycler
        override val ffSwipeRefresh: SwipeRefreshLayout = headerBinding.ffSwipeRefresh
        override val ffProgress: NestedScrollView = headerBinding.ffProgress
        override val stubContainer: DisplayLimitedScrollContainer =
            headerBinding.stubContainer.ffStubViewScrollContainer
        override val stub: RenritecStubView = headerBinding.stubContainer.ffStubView
    }
}
