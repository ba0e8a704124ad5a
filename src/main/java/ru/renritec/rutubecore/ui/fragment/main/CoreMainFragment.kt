package ru.renritec.rutubecore.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.android.ext.android.inject
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.core.ui.BackPressHandler
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent
import unnamed.ActionListener
import unnamed.ComplainDialogState
import unnamed.DeviceUtils
import ru.renritec.rutubecore.databinding.FragmentMainBinding
import ru.renritec.rutubecore.model.tab.Tab
import unnamed.LoadState
import unnamed.MainFragmentView
import unnamed.MenuDialogController
import unnamed.MenuDialogSettings
import unnamed.SelectableItem
import ru.renritec.uikit.main.viewswitcher.ViewSwitcher
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.core.delegate.viewbinding.viewBinding
import ru.renritec.app.ui.fragment.main.TabsManager
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter

/**
 * Shared main screen: child classes supply the nav controller and the view model; the presenter is
 * bound by Moxy (CoreMainFragment$$PresentersBinder). The app's screen overrides onViewCreated, the
 * bottom menu, pushFragment and the tab click.
 */
abstract class CoreMainFragment :
    BaseFullFragment(),
    MainFragmentView,
    MainView,
    ActionListener,
    IFeedFragmentParent,
    MainFragmentViewModelProvider {

    val binding by viewBinding(FragmentMainBinding::bind)
    var shortAnimTime: Int = 0
    private val menuDialogController: MenuDialogController by inject()

    /** The tabs of the fragment's container, built in onViewCreated by getCoreMainNavController. */
    lateinit var navController: CoreMainNavController

    /** Shows the views of the screen's load state (progress, the tabs' container, the error stub), built in onViewCreated. */
    private lateinit var viewSwitcher: ViewSwitcher<LoadState>

    /** The app screen's view model, which holds the bottom menu. */
    abstract val mainFragmentViewModel: BottomNavigationMenuProvider

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentMainBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isEdgeToEdgeNeedsToBeHandled()) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> insets }
        }
        activity?.supportFragmentManager?.setFragmentResultListener(
            "CREATION_TAB_REQUEST",
            this
        ) { _, _ -> }
        // System short animation duration in milliseconds, read once the fragment's resources are
        // available.
        shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        val fragmentContainer = binding.fragmentContainer
        val bottomNavigation = binding.bottomNav
        val fragmentManager = childFragmentManager
        navController = getCoreMainNavController(
            fragmentContainer,
            bottomNavigation,
            fragmentManager,
            this,
            presenter.backStacks,
            presenter.tabsManager,
        )
        viewSwitcher = ViewSwitcher(
            setOf(LoadState.DATA),
            mapOf(
                LoadState.LOADING to setOf(binding.progressBar),
                LoadState.DATA to setOf(binding.fragmentContainer),
                LoadState.ERROR to setOf(binding.errorContainer, binding.stubView),
            ),
        )
    }

    /** The app's screen supplies the nav controller of the tabs in the fragment's container. */
    abstract fun getCoreMainNavController(
        container: FragmentContainerView,
        bottomNav: BottomNavigationView,
        childFragmentManager: FragmentManager,
        coreMainFragment: CoreMainFragment,
        backStacks: Set<String>,
        tabsManager: TabsManager
    ): CoreMainNavController

    // Set by the Moxy binder; until then every access fails as an uninitialized lateinit property.
    override lateinit var presenter: MainPresenter

    /** The host activity's root presenter. */
    fun rootPresenter(): RootPresenter = (requireActivity() as CoreRootActivity).presenter

    open fun pushFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String?,
        enter: Int,
        exit: Int,
        popEnter: Int,
        popExit: Int
    ) {
        navController.pushFragment(fragment, addToBackStack, tag, enter, exit, popEnter, popExit)
    }

    /** The root router asks the main screen: the screen on top of its container (the Ralratix page, a tab's own stack) answers. */
    override fun onBackPressed(): Boolean =
        when (val top = childFragmentManager.findFragmentById(R.id.fragmentContainer)) {
            is BaseFragment -> top.onBackPressed()
            is BackPressHandler -> top.onBackPressed()
            else -> false
        }

    abstract override fun isSearchFragmentOnScreen(isSearchFragment: Boolean)

    abstract override fun showNoInternetStub()

    abstract fun sendStreamCreatingEvent()

    open fun onTabClick(itemId: Int) {
        presenter.onTabClick(itemId)
    }

    final override fun onDismissed() {
        presenter
    }

    override fun createBottomNavigationMenu(navigationMenu: List<NavItem>) {
        val bottomNavigation = binding.bottomNav
        // Clearing first keeps repeated calls from appending duplicates, and it makes each item's
        // position equal its list index for getItem(index).
        bottomNavigation.menu.clear()
        navigationMenu.forEachIndexed { index, entry ->
            val menu = bottomNavigation.menu
            menu.add(Menu.NONE, index, Menu.NONE, entry.name)
            menu.getItem(index).setIcon(entry.icon)
        }
        bottomNavigation.setOnItemSelectedListener { true }
        bottomNavigation.setOnItemReselectedListener { }

        val onItemTouch: (Int) -> Unit = { }
        (bottomNavigation.getChildAt(0) as? ViewGroup)?.children?.forEachIndexed { index, currentItem ->
            currentItem.setOnTouchListener { _, _ ->
                onItemTouch(index)
                // Returning false leaves the touch unconsumed, so normal item selection still
                // runs.
                false
            }
        }

        showBottomNavigationMenu()
    }

    open fun showBottomNavigationMenu() {
        val bottomNavigationView = binding.bottomNav
        // An already visible bar returns early, so no second show is posted.
        if (bottomNavigationView.visibility == View.VISIBLE) {
            return
        }
        // A zero delay still defers showing to a later main-thread pass instead of doing it
        // inline.
        bottomNavigationView.postDelayed({ bottomNavigationView.isVisible = true }, 0L)
    }

    final override fun openCreateTab(showLive: Boolean) {
        val header = getString(2131951978)
        // SelectableItem(icon, text, selected, badge, actionValue, mask): mask 32 drops the badge;
        // the action value is the entry's id.
        val uploadItem = SelectableItem(
            2131232138,
            getString(2131951979),
            false,
            null,
            0,
            32,
        )
        val liveItem = SelectableItem(
            2131231836,
            getString(2131951977),
            false,
            null,
            1,
            32,
        )
        // listOfNotNull drops the live entry when showLive is false or the device is restricted,
        // so upload always stays first.
        val menuEntries = listOfNotNull(
            uploadItem,
            if (!showLive || DeviceUtils.isRestrictedDevice(requireContext())) null else liveItem,
        )
        val menuDialog =
            // ComplainDialogState(title, backEnabled, items, style, mask): mask 114 takes the default
            // SimpleMenuStyle(true) and a fresh key, as the other menu dialogs do; back is disabled.
            ComplainDialogState(
                header,
                false,
                menuEntries,
                null,
                114,
            )
        menuDialogController.show(menuDialog)
        menuDialogController.observeSelection(lifecycleScope, true) { }
    }

    /** The loaded tabs become the nav controller's tabs, in menu order. */
    override fun onTabsLoaded(tabs: List<Tab>) {
        navController.tabs = tabs
        switchTo(LoadState.DATA)
    }

    /** Marks the tab's item in the bottom menu; openCurrentTab opens it. */
    override fun switchToTab(position: Int) {
        navController.selectTabInBottomNavigationMenu(position)
    }

    final override fun openCurrentTab() {
        // Lost call (only `presenter` was left): opens the presenter's current tab from its root screen.
        navController.getTabSafety(presenter.currentTabPosition)?.let { navController.openNewTab(it) }
    }

    final override fun setNotificationBadgeValue(value: Int) {
        binding.fragmentContainer.findViewById<TextView>(R.id.main_menu__notifications_badge)?.let { badge ->
            badge.text = if (value > 99) "99+" else value.toString()
            badge.isVisible = value > 0
        }
    }

    final override fun switchTo(state: LoadState) {
        val refreshing = state == LoadState.LOADING
        // The spinner is kept only when it is already refreshing and the new state is LOADING; any
        // other case stops it and clears the loading flag.
        if (!binding.errorContainer.isRefreshing || !refreshing) {
            binding.errorContainer.isRefreshing = false
            binding.stubView.state = binding.stubView.state.copy(actionButtonEnabled = true)
            viewSwitcher.switchTo(state)
        }
    }
}
