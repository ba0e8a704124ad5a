/*
 * Runs the app's main screen: a bottom-navigation host that adds device-specific behaviour to
 * CoreMainFragment. When the view is created it sets up system-bar insets, the VPN blocking stub,
 * the notification badge and the offline stub. It then waits one frame and passes the launch
 * intent URI to EntryPointsManager. User communications are shown only when no URI was passed. It
 * also replaces the upload tab's icon with an animated or static view, fills in the offline stub,
 * and pushes a Ralratix web screen onto the child stack that is popped again on every tab click.
 */
package ru.renritec.app.ui.fragment.main

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import animations.startLoadingAnimation

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import connectivity.isConnected
import connectivity.sendNoInternetConnectionErrorToast

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.renritec.rutubecore.ui.fragment.main.NavItem

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.renritec.app.R
import ru.renritec.app.manager.entrypoints.EntryPointsManager
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.search.SearchFragment
import ru.renritec.app.ui.fragment.ralratix.RalratixWebFragment
import ru.renritec.app.utils.MainFragmentOfflineException
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.main.showUserCommunications
import ru.renritec.onboarding.main.ui.MainOnboardingFragment
import ru.renritec.core.managers.ToastManager
import ru.renritec.core.permissions.FragmentRequestPermissionLauncherDelegate
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate
import unnamed.CrashLogger
import ru.renritec.multiplatform.core.utils.coroutines.collectInLifecycle
import ru.renritec.app.ui.view.px
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainNavController
import ru.renritec.uikit.utils.HackedFragmentLifecycleDelegate
import ru.renritec.uikit.utils.applyEdgeToEdgeInsets
import ru.renritec.uikit.utils.doOnApplyWindowInsets
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

import unnamed.LoadState

import streamlogging.StreamLogger

import stubstate.NoInternetStubEvent

class MainFragment : CoreMainFragment() {
    companion object {
        private const val INTENT_URI_KEY = "INTENT_URI_ARGUMENT"
        private const val MAIN_FRAGMENT_RESET_KEY = "MAIN_FRAGMENT_RESET_KEY"

        /**
         * Both values go into the arguments bundle; a null intentUri is stored as a null entry,
         * and onViewCreated reads the pair back with getSerializable.
         */
        fun newInstance(intentUri: String?, isMainFragmentReset: Boolean): MainFragment {
            val fragment = MainFragment()
            val args = arrayOf(
                INTENT_URI_KEY to intentUri,
                MAIN_FRAGMENT_RESET_KEY to isMainFragmentReset,
            )
            fragment.arguments = bundleOf(*args)
            return fragment
        }
    }

    /**
     * Built while the fragment itself is constructed, so one instance exists for the fragment's
     * whole life and is handed to EntryPointsManager below.
     */
    private val permissionLauncherDelegate: RequestPermissionLauncherDelegate = FragmentRequestPermissionLauncherDelegate(this)

    private val customLifecycleOwner: LifecycleOwner by HackedFragmentLifecycleDelegate(this)

    private val streamLogger: StreamLogger by inject()
    private val router by inject<NewRootActivityRouter>()
    private val downloadedVideosRouter: DownloadedVideosRouter by inject()
    private val toastManager by inject<ToastManager>()
    /**
     * The parameters are evaluated lazily, on first access. That happens inside the posted
     * coroutine in onViewCreated, after the view exists, so viewLifecycleOwner can be read there.
     * Touching this property before onCreateView returns would throw, because viewLifecycleOwner
     * has no view yet.
     */
    private val entryPointsAppDelegate by inject<EntryPointsManager> {
        parametersOf(
            permissionLauncherDelegate,
            viewLifecycleOwner,
            parentFragmentManager,
            presenter.isTabsSuccessfullyLoaded,
        )
    }
    private val userCommunicationManager by inject<UserCommunicationManager>()

    override val mainFragmentViewModel: MainFragmentViewModel by viewModel()

    /**
     * The observers are registered before the posted intent handling, so their flows are already
     * being collected when the entry point manager runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleEdgeToEdge(view)
        checkVpn()
        observeUnreadNotificationsCount()
        observeNoInternetStubActionBtnVisible()

        // API 33 and later use the typed getSerializable overload. Older versions use the untyped
        // call with a safe cast, so a value of another type becomes null.
        val intentUri = arguments?.let {
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(INTENT_URI_KEY, String::class.java)
            } else {
                it.getSerializable(INTENT_URI_KEY) as? String
            }
        }

        // Deferring with post lets the first layout pass finish first. The view can be destroyed
        // before the runnable runs, and reading viewLifecycleOwner then would throw, which is why
        // the view is checked for null first.
        view.post {
            if (this.view == null) return@post
            viewLifecycleOwner.lifecycleScope.launch {
                // A missing bundle or a missing key both count as false.
                val isMainFragmentReset = arguments?.let {
                    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(MAIN_FRAGMENT_RESET_KEY, Boolean::class.java)
                    } else {
                        it.getSerializable(MAIN_FRAGMENT_RESET_KEY) as? Boolean
                    }
                } ?: false

                // A non-null saved state means the fragment was recreated, for example after a
                // configuration change, and not opened fresh.
                val isRestored = savedInstanceState != null

                entryPointsAppDelegate.handleIntentUri(
                    intentUri,
                    isRestored,
                    isMainFragmentReset,
                )
            }
        }

        // Коммуникации показываются, только если не пришёл пуш или диплинк
        if (intentUri.isNullOrBlank()) {
            val communications = presenter.communications
            showUserCommunications(this, router, userCommunicationManager, communications)
        }
    }

    /**
     * The cast holds because getCoreMainNavController below always builds a MainNavController; any
     * other controller would throw ClassCastException here.
     */
    override fun pushFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String?,
        enter: Int,
        exit: Int,
        popEnter: Int,
        popExit: Int
    ) {
        (navController as MainNavController).pushFragment(
            fragment,
            addToBackStack,
            tag,
            enter,
            exit,
            popEnter,
            popExit
        )
    }

    override fun getCoreMainNavController(
        container: FragmentContainerView,
        bottomNav: BottomNavigationView,
        childFragmentManager: FragmentManager,
        coreMainFragment: CoreMainFragment,
        backStacks: Set<String>,
        tabsManager: TabsManager
    ): CoreMainNavController {
        return MainNavController(
            container = container,
            bottomNav = bottomNav,
            childFragmentManager = childFragmentManager,
            mainFragment = coreMainFragment,
            backStacks = backStacks,
            tabsManager = tabsManager
        )
    }

    /**
     * The search fragment is looked up by tag in the child stack; if it is absent, nothing
     * happens. childFragmentManager throws IllegalStateException while the fragment is not
     * attached; that case is only printed.
     */
    override fun isSearchFragmentOnScreen(isSearchFragment: Boolean) {
        try {
            (childFragmentManager.findFragmentByTag("search_fragment_tag") as? SearchFragment)
                ?.setFragmentVisibility(isSearchFragment)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Every emitted count is written straight to the bottom navigation badge.
     */
    private fun observeUnreadNotificationsCount() {
        mainFragmentViewModel.unreadNotificationCount
            .collectInLifecycle(viewLifecycleOwner) { unreadNotificationsCount ->
                setNotificationBadgeValue(unreadNotificationsCount)
            }
    }

    /**
     * Keeps an already shown offline stub in sync: each new value switches the action button on or
     * off and picks the matching subtitle. Collection runs only while the view lifecycle is at
     * least STARTED, but the job itself is launched in the fragment's lifecycleScope.
     */
    private fun observeNoInternetStubActionBtnVisible() {
        mainFragmentViewModel.noInternetStubActionBtnVisible
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { noInternetStubActionBtnVisible ->
                with(binding.stubView) {
                    setActionButtonVisible(noInternetStubActionBtnVisible)
                    setSubtitleText(
                        calculateSubtitleText(
                            noInternetStubActionBtnVisible = noInternetStubActionBtnVisible,
                        ),
                    )
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The subtitle and the action visibility both come from the same current flag, so they match
     * when the stub first appears; the observer above updates them later.
     */
    override fun showNoInternetStub() {
        val title = requireContext().getString(R.string.offline_screen_title)
        val subtitle = calculateSubtitleText(
            noInternetStubActionBtnVisible = mainFragmentViewModel.noInternetStubActionBtnVisible.value,
        )
        val actionText =
            requireContext().getString(R.string.offline_button_open_downloaded)
        val actionVisibility = mainFragmentViewModel.noInternetStubActionBtnVisible.value
        val retryText = requireContext().getString(R.string.offline_button_check_connection)
        val noInternetStubEvent = NoInternetStubEvent(
            title = title,
            subtitle = subtitle,
            image = R.drawable.ic_placeholder_empty,
            headerShown = true,
            actionText = actionText,
            actionVisible =  actionVisibility,
            retryText = retryText,
            onActionClicked = {
                downloadedVideosRouter.toDownloadedVideosScreen(DownloadedVideosRouter.DownloadsScreenSource.OfflineStub)
            },
            onRetryClicked = {
                presenter.retryFromOfflineMode()
            },
        )
        // Each time the offline stub is shown, an exception is logged so the event is counted,
        // then the stub is filled in and the screen switches to the error state.
        CrashLogger.logException(MainFragmentOfflineException())
        binding.stubView.setState(noInternetStubEvent)
        switchTo(LoadState.ERROR)
    }

    /**
     * For example, true picks the subtitle that mentions downloaded videos, and false picks the
     * one without them.
     */
    private fun calculateSubtitleText(noInternetStubActionBtnVisible: Boolean): String {
        val subtitleId = if (noInternetStubActionBtnVisible) {
            R.string.offline_screen_subtitle_with_downloaded_video
        } else {
            R.string.offline_screen_subtitle_without_downloaded_video
        }
        return requireContext().getString(subtitleId)
    }

    /**
     * A null value from isAppNeedToBlock is skipped, so the controller only ever gets true or
     * false. Each value shows or hides the blocking stub while the view is STARTED.
     */
    private fun checkVpn() {
        val vpnBlockedViewController = VpnBlockedViewController(
            binding = binding,
            bottomNav = binding.bottomNav,
            onBlockingScreenShown = mainFragmentViewModel::onBlockingScreenShown,
            onUpdateButtonClick = mainFragmentViewModel::onUpdateButtonClick,
            onSettingsButtonClick = mainFragmentViewModel::onSettingsButtonClick,
            onCheckAgain = mainFragmentViewModel::checkVpnStatus,
        )
        mainFragmentViewModel.isAppNeedToBlock
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach(vpnBlockedViewController::toogleVpnStubVisibility)
            .launchIn(lifecycleScope)
    }

    /**
     * Only an explicit true blocks; null or false lets the base class show the menu.
     */
    override fun showBottomNavigationMenu() {
        // Пока приложение заблокировано, нижняя навигация не показывается
        if (mainFragmentViewModel.isAppNeedToBlock.value == true) return
        super.showBottomNavigationMenu()
    }

    /**
     * The base class builds the menu first, because the upload icon is replaced afterwards inside
     * its item view. The animation flag is read in a coroutine, so the replacement can happen
     * after the menu is already visible.
     */
    override fun createBottomNavigationMenu(navItems: List<NavItem>) {
        super.createBottomNavigationMenu(navItems)
        lifecycleScope.launch {
            val isAnimated = mainFragmentViewModel.isNewUploadAnimationEnabled()
            addNewUploadIconAnimation(navItems, isAnimated)
        }
    }

    /**
     * The position of the nav item with the upload id is also the index of its menu item and of
     * its view inside BottomNavigationMenuView, the first child of bottomNav. If no item has that
     * id, nothing changes.
     */
    @SuppressLint("RestrictedApi")
    private fun addNewUploadIconAnimation(navItems: List<NavItem>, isIconAnimated: Boolean) {
        // Пункт меню загрузки ищется по его id
        val uploadPosition = navItems.indexOfFirst { it.id == 199123999239292L }
        if (uploadPosition < 0) return

        // The standard icon is cleared so it does not draw under the replacement view.
        binding.bottomNav.menu.getItem(uploadPosition).run { setIcon(null) }
        val bottomNavMenuVView = binding.bottomNav.getChildAt(0) as BottomNavigationMenuView
        // Any replacement view left from an earlier menu build is removed, so rebuilding the menu
        // does not stack views.
        bottomNavMenuVView.removeAnimView()

        val bottomNavItemVView = bottomNavMenuVView.getChildAt(uploadPosition) as BottomNavigationItemView

        // The animated layout is inflated against the menu view to get its layout params, but it
        // is attached to the item view. Its id is changed so removeAnimView can find it later.
        // Inserting it at index 0 keeps it behind the item's other children.
        if (isIconAnimated) {
            val animatedUpload = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_nav_upload, bottomNavMenuVView, false)
            animatedUpload.id = R.id.upload_anim_view_id

            bottomNavItemVView.addView(animatedUpload, 0)

            val imageView: ImageView = animatedUpload.findViewById(R.id.image)
            (imageView.background as Animatable).startLoadingAnimation(customLifecycleOwner)
        } else {
            // A 30 by 30 view, top-centred, with an 8 top margin, all converted with px.
            val imageView = ImageView(requireContext()).run {
                layoutParams = FrameLayout.LayoutParams(
                    30.px(requireContext()),
                    30.px(requireContext()),
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL
                ).apply {
                    topMargin = 8.px(context)
                }
                // run returns the configured ImageView itself, not the layout params.
                this
            }

            imageView.setImageResource(R.drawable.ic_upload)
            // It gets the same id as the animated view, so both variants are removed the same way.
            imageView.id = R.id.upload_anim_view_id

            bottomNavItemVView.addView(imageView, 0)
        }
    }

    /**
     * Only direct ViewGroup children, the item views, are searched. removeView works because the
     * replacement view is a direct child of its item view.
     */
    private fun ViewGroup.removeAnimView() {
        children.forEach { view ->
            if (view is ViewGroup) {
                view.findViewById<View?>(R.id.upload_anim_view_id)?.let { view.removeView(it) }
            }
        }
    }

    /** The main onboarding opens over the root screen through the root activity's router. */
    override fun showOnboarding() {
        router.pushFragment { MainOnboardingFragment() }
    }

    /**
     * This only forwards the event to StreamLogger.
     */
    override fun sendStreamCreatingEvent() {
        streamLogger.logStreamCreating()
    }

    /**
     * When the platform needs it, the root is padded by the system bar heights at the top and
     * bottom. The insets are consumed there, so child views get none, and the bottom navigation
     * then sets up its own insets separately.
     */
    private fun handleEdgeToEdge(view: View) {
        if (isEdgeToEdgeNeedsToBeHandled()) {
            view.doOnApplyWindowInsets { root, insets, _ ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                root.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom)
                // Инсеты поглощаются и дальше не передаются
                WindowInsetsCompat.CONSUMED
            }
            binding.bottomNav.applyEdgeToEdgeInsets()
        }
    }

    override fun onTabClick(itemId: Int) {
        // The Ralratix screen is popped before the tab switch, so it does not stay on top of the new
        // tab.
        closeRalratix()
        super.onTabClick(itemId)
    }

    /** Switches to the shorts tab of the bottom menu, if the menu has one. */
    fun openBottomTabShorts() {
        // The position is an index into the controller's tabs. switchToTab selects the tab, and
        // onTabClick runs the normal click path, which also closes Ralratix.
        val position = navController.tabs.indexOfFirst { it.isShorts }
        if (position < 0) return
        switchToTab(position)
        onTabClick(position)
    }

    /**
     * The call returns silently when the fragment is detached. Without a connection it shows a
     * toast and pushes nothing. Otherwise the web screen is pushed onto the back stack with fade
     * animations in both directions.
     */
    fun showRalratix(url: String) {
        val context = context ?: return
        if (!context.isConnected) {
            toastManager.sendNoInternetConnectionErrorToast()
            return
        }

        pushFragment(
            fragment = createRalratixFragment(url),
            addToBackStack = true,
            tag = "RalratixFragmentTag",
            enter = R.anim.fragment_fade_in,
            exit = R.anim.fragment_fade_out,
            popEnter = R.anim.fragment_fade_in,
            popExit = R.anim.fragment_fade_out
        )
    }

    fun closeRalratix() {
        // The tag checked here must match the one used in showRalratix; otherwise popBackStack
        // would remove whatever entry is on top.
        if (childFragmentManager.findFragmentByTag("RalratixFragmentTag") != null) {
            // Pops only while a Ralratix fragment is present. The pop is asynchronous, so the
            // fragment can still be found by tag until it runs.
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Only the URL is passed to the web fragment's params.
     */
    private fun createRalratixFragment(url: String): RalratixWebFragment {
        return RalratixWebFragment.ralratixWebFragmentFragmentWithParams(
            RalratixWebFragment.RalratixWebFragmentParams(
                url = url,
            )
        )
    }
}
