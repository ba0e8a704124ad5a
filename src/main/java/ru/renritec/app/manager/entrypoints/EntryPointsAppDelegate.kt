/*
 * Decides which screen opens at app start once deep link handling reports back: the start screen
 * on first launch, a promo or onboarding when their resolvers agree, otherwise a notification
 * prompt or auth snackbar. A fragment result under "HasDeeplinksHandled" starts resolveEntryPoint
 * in a main-thread coroutine, which waits for the tabs to load and for VPN to be off before
 * routing. After routing to an entry screen, a lifecycle observer waits for MainFragment to return
 * to the top and then shows the prompt or snackbar once.
 */
package ru.renritec.app.manager.entrypoints

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import auth.AuthSnackBarInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import performance.PerformanceEvent
import ru.renritec.performanceanalytics.PerformanceManager
import unnamed.AppPreferences
import promo.PromoShowResolver
import router.ProcessorManager
import ru.renritec.main.feature.startscreen.StartScreenFragment
import ru.renritec.onboarding.core.base.OnboardingShowResolver
import ru.renritec.onboarding.main.ui.MainOnboardingFragment
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.rutubepromo.main.ui.PromoFragment
import vpn.VpnAccessManager

internal class EntryPointsAppDelegate(
    lifecycle: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val vpnAccessManager: VpnAccessManager,
    private val isTabsSuccessfullyLoaded: StateFlow<Boolean>,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val prefs: AppPreferences,
    private val authSnackBarInteractor: AuthSnackBarInteractor,
    private val entryPointsRouter: ProcessorManager,
    private val promoShowResolver: PromoShowResolver,
    private val onboardingShowResolver: OnboardingShowResolver,
    private val permissionResolver: NotificationPermissionsResolver,
    private val performanceManager: PerformanceManager,
) {
    /**
     * The resolution in progress; each new fragment result cancels it, so only the latest result
     * routes.
     */
    private var job: Job? = null

    /**
     * Entry screen types; in the deep link branch the observer is registered only when one of
     * these is the top fragment.
     */
    private val fragmentClasses = listOf(
        MainOnboardingFragment::class.java,
        PromoFragment::class.java,
        StartScreenFragment::class.java
    )

    /**
     * Main dispatcher keeps fragment manager calls and routing on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        // The listener is tied to the given lifecycle; the received flag is passed as both the
        // deep link and the vote dialog argument.
        fragmentManager.setFragmentResultListener("HasDeeplinksHandled", lifecycle) { _, bundle ->
            val hasDeeplinksHandled = bundle.getBoolean("HasDeeplinksHandled")
            job?.cancel()
            job = scope.launch {
                resolveEntryPoint(playerEventsHolder.getPendingPlayerEventAsJson(), hasDeeplinksHandled, hasDeeplinksHandled)
            }
        }
    }

    /**
     * Returns the last-added fragment that is not one of the two player fragments, so a playing
     * video does not hide the screen beneath it; null when only player fragments or none exist.
     */
    private fun findTopFragment(): Fragment? {
        return fragmentManager.fragments.findLast {
            it.tag != "NewPlayerFragment" && it.tag != "ShortsPlayerFragment"
        }
    }

    private suspend fun resolveEntryPoint(
        pendingPlayerEvent: String?,
        deepLinkWasOpen: Boolean,
        voteDialogWasShown: Boolean
    ) {
        val canOpenPendingPlayerEvent = !pendingPlayerEvent.isNullOrBlank()
        val topFragment = findTopFragment()

        // Routing runs only with no non-blank pending player event, some non-player fragment
        // present and the flag false; for example, a pending event string makes the whole call do
        // nothing.
        if (!canOpenPendingPlayerEvent && topFragment != null && !voteDialogWasShown) {
            // Suspends until the tabs flow holds true.
            isTabsSuccessfullyLoaded.first { it }
            when {
                canOpenPendingPlayerEvent || topFragment == null || voteDialogWasShown -> {
                    performanceManager.trackEvent(PerformanceEvent.MAIN_SCREEN)
                }
                deepLinkWasOpen -> {
                    if (topFragment::class.java in fragmentClasses) {
                        fragmentManager.registerFragmentLifecycleCallbacks(
                            FragmentLifecycleObserver(),
                            false
                        )
                    }
                }
                // A launch count of exactly 1 means first launch, which takes priority over promo
                // and onboarding.
                prefs.getLaunchCount() == 1L -> {
                    performanceManager.trackEvent(PerformanceEvent.MAIN_SCREEN)
                    isTabsSuccessfullyLoaded.first { it }
                    // Keeps waiting while the VPN flow emits anything other than false.
                    vpnAccessManager.observeVpnEnabled().first { it == false }
                    entryPointsRouter.toStartScreen()
                    // Registered after routing so the observer sees the entry screen leave and
                    // MainFragment come back.
                    fragmentManager.registerFragmentLifecycleCallbacks(
                        FragmentLifecycleObserver(),
                        false
                    )
                }
                // A missing APP_UPDATED flag reads as false; promo is checked before onboarding,
                // so onboarding is asked only when promo is declined.
                promoShowResolver.shouldShowPromo(prefs.getSharedPreferences().getBoolean("APP_UPDATED", false)) -> {
                    performanceManager.trackEvent(PerformanceEvent.MAIN_SCREEN)
                    vpnAccessManager.observeVpnEnabled().first { it == false }
                    entryPointsRouter.toPromoScreen()
                    fragmentManager.registerFragmentLifecycleCallbacks(
                        FragmentLifecycleObserver(),
                        false
                    )
                }
                onboardingShowResolver.shouldShowOnboarding(prefs.getSharedPreferences().getBoolean("APP_UPDATED", false)) -> {
                    performanceManager.trackEvent(PerformanceEvent.MAIN_SCREEN)
                    vpnAccessManager.observeVpnEnabled().first { it == false }
                    entryPointsRouter.toOnboardingScreen()
                    fragmentManager.registerFragmentLifecycleCallbacks(
                        FragmentLifecycleObserver(),
                        false
                    )
                }
                else -> {
                    showAuthSnackbarOrNotificationPopup()
                }
            }
        }
    }

    private suspend fun showAuthSnackbarOrNotificationPopup() {
        // The popup wins over the snackbar; the snackbar needs the permission check to return
        // exactly false.
        if (permissionResolver.shouldShowNotificationPopup()) {
            permissionResolver.showNotificationPopup()
        } else if (permissionResolver.isPermissionGranted() == false) {
            // Launched on the scope rather than stored in job, so a later fragment result does not
            // cancel a pending snackbar.
            scope.launch {
                isTabsSuccessfullyLoaded.first { it }
                vpnAccessManager.observeVpnEnabled().first { it == false }
                authSnackBarInteractor.showAuthSnackBar()
            }
        } else {
            // Reached when the permission check returns true or null.
            permissionResolver.requestPermission()
        }
    }

    private inner class FragmentLifecycleObserver : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            val topFragment = findTopFragment()
            // Fires only when a non-player fragment leaves and MainFragment is the top fragment
            // afterwards.
            if (
                topFragment?.tag == "MainFragment" &&
                fragment.tag != "NewPlayerFragment" &&
                fragment.tag != "ShortsPlayerFragment"
            ) {
                scope.launch {
                    showAuthSnackbarOrNotificationPopup()
                }
                // Unregistering after the first match makes the prompt or snackbar appear once per
                // registration.
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }
}
