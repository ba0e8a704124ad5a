package unnamed

import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

/**
 * The tabs fragment's click and stub actions; id selects which. The actions that the screen's
 * presenter answers go to the fragment's presenter.
 */
class TabsAction(private val fragment: CoreTabsFragment, private val id: Int) : NoArgAction {

    override fun invoke(): Any? {
        when (id) {
            // The retry buttons of the error stubs.
            0, 15 -> fragment.onRetry()
            // The toolbar's back button.
            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            // Subscribe and bell clicks, the offline stub's button, the clean-history confirmation
            // and the share button.
            2, 3, 4, 6, 7, 8, 9, 11 -> fragment.presenter()
            // The clean-history dialog's cancel closes it without more.
            5 -> Unit
            10 -> fragment.showFastFilters()
            12 -> fragment.openSearch(null)
            // Tabs are driven by the fragment itself when the inflated tab content holds a strip.
            13 -> return fragment.tabLayout != null
            14 -> Unit
            else -> error("No tabs action is known for id $id")
        }
        return Unit
    }
}
