/*
 * Shows an onboarding pager whose pages come from a remote-config JSON value, and closes itself
 * when they run out. When the view is created, the presenter's gson parses that value into
 * OnboardingScreenConfig and disabled pages are dropped. The remaining pages feed
 * MainOnboardingPagesAdapter, and a TabLayout mirrors the pager. Both the empty-config case and
 * the last page's button close the screen through onBackPressed, which removes the fragment
 * synchronously and then calls the presenter's router. On configuration changes the tab indicators
 * are restyled by hand to match the current page.
 */
package ru.renritec.onboarding.main.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import ru.renritec.core.ui.BackPressHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.MainOnboardingPresenter
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData
import ru.renritec.app.R
import ru.renritec.onboarding.core.base.OnboardingScreenConfig
import ru.renritec.onboarding.main.databinding.OnboardingMainBinding
import ru.renritec.uikit.utils.InsetSide as InsetEdge
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge as applyInsets
import screenaware.ScreenAware
import screens.Screen

class MainOnboardingFragment :
    Fragment(R.layout.onboarding_main),
    BackPressHandler,
    ScreenAware {

    /**
     * Koin-provided view model, which supplies the router, remote config and gson that this
     * fragment reads.
     */
    private val presenter: MainOnboardingPresenter by viewModel()
    private val binding: OnboardingMainBinding by viewBinding(OnboardingMainBinding::bind)

    override val currentScreen: Screen
        get() = presenter.currentScreen

    /**
     * Always returns true, so the back press counts as handled; onViewCreated and the last page's
     * button also call it to close the screen.
     */
    override fun onBackPressed(): Boolean {
        // Removed first: the root's back that the router asks for then no longer finds this screen on top (and asks it again).
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.remove(this)
        // commitNow applies the removal at once, before router.back() runs; a plain commit would
        // still be pending at that point.
        transaction.commitNow()
        presenter.router.back()
        return true
    }

    /**
     * Restyles the tab indicators in two passes: first every tab gets the unselected width and a
     * right margin, then each tab's background and width follow its place relative to the current
     * page.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.viewPager.adapter?.notifyDataSetChanged()
        for (i in 0 until binding.tabLayout.tabCount) {
            // The tab views sit inside the TabLayout's first child; if that child is missing, or a
            // tab has no layout params, error throws IllegalStateException.
            val tabStrip = binding.tabLayout.getChildAt(0)
                ?: error("Index out error. There is no appropriate child at 0 index")
            val tab = (tabStrip as ViewGroup).getChildAt(i)
            val params = tab.layoutParams
            if (params != null) {
                (params as MarginLayoutParams).setMargins(
                    0,
                    0,
                    resources.getInteger(R.integer.tab_margin),
                    0
                )
                params.width = resources.getInteger(R.integer.tab_unselected_width)
                tab.requestLayout()
            } else {
                error("No parameters have been set yet")
            }
        }
        // Example: with 4 tabs and currentItem 1, tab 0 gets the "before" background, tab 1 the
        // selected background and width, and tabs 2 and 3 the plain unselected look.
        val currentPosition = binding.viewPager.currentItem
        for (i in 0 until binding.tabLayout.tabCount) {
            val tabStrip = binding.tabLayout.getChildAt(0)
                ?: error("No child was found at index 0")
            val tab = (tabStrip as ViewGroup).getChildAt(i)
            val params = tab.layoutParams
            if (params != null) {
                params as MarginLayoutParams
                if (i < currentPosition) {
                    val drawableResId = R.drawable.ic_tab_unselected_before
                    val drawable = ResourcesCompat.getDrawable(resources, drawableResId, null)
                    tab.background = drawable
                    params.width = resources.getInteger(R.integer.tab_unselected_width)
                } else if (i == currentPosition) {
                    val drawableResId2 = R.drawable.ic_tab_selected
                    val drawable2 = ResourcesCompat.getDrawable(resources, drawableResId2, null)
                    tab.background = drawable2
                    params.width = resources.getInteger(R.integer.tab_selected_width)
                } else if (i > currentPosition) {
                    val drawableResId3 = R.drawable.ic_tab_unselected
                    val drawable3 = ResourcesCompat.getDrawable(resources, drawableResId3, null)
                    tab.background = drawable3
                    params.width = resources.getInteger(R.integer.tab_unselected_width)
                }
                tab.requestLayout()
            } else {
                error("No parameters have been set yet")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomView.applyInsets(InsetEdge.BOTTOM)
        // Passes the opening time to the presenter, in epoch milliseconds.
        presenter.onScreenOpened(System.currentTimeMillis())

        // The cast throws ClassCastException if the presenter's remoteConfig is of another type.
        val remoteConfig = presenter.remoteConfig as RemoteConfig
        val screenJson = remoteConfig.getFeatureValue(CoreConfigData.ANDROID_ONBOARDING_SCREEN)
        // runCatching swallows a parse failure; that failure, like a null pages list, leaves an
        // empty list, and pages with enable false are filtered out.
        val pages = runCatching { presenter.gson.fromJson(screenJson, OnboardingScreenConfig::class.java) }.getOrNull()
            ?.pages.orEmpty().filter { it.enable }
        // A config with no enabled page has nothing to show: the screen closes.
        if (pages.isEmpty()) { onBackPressed(); return }
        // Each page's button goes to the next page; the last one's closes the screen.
        binding.viewPager.adapter = MainOnboardingPagesAdapter(pages) { position ->
            if (position < pages.lastIndex) binding.viewPager.currentItem = position + 1 else onBackPressed()
        }
        // The mediator makes one tab per adapter page and keeps it in sync with the pager; the
        // empty lambda leaves the tabs without text or icon.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }
}
