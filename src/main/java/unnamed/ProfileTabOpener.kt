/*
 * Chooses where to navigate from the profile entry point based on whether the account is frozen.
 * The frozen flag comes from the repository's cached state, or, when that cache is null, from a
 * loader run inside a scope for the current user's id. One of three navigation sequences then runs
 * on the communications view model; their order of calls differs per case.
 */
package unnamed

import ru.renritec.app.MainActivity
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

class ProfileTabOpener(
    private val activity: MainActivity,
    private val thisApply: CommunicationsViewModel,
) {

    suspend fun run() {
        val frozenManager = activity.viewModel.frozenRepository as FrozenRepositoryImpl
        val isFrozenCache = frozenManager.frozenState.value

        val isFrozen: Boolean? = if (isFrozenCache == null) {
            // With no signed-in user, the safe call yields null and toString() turns it into the
            // string "null", which is what the loader receives.
            val userId = (activity.authorizationManager() as RuPassAuthorizationManager).getUser()?.userId.toString()
            SharedUtils.withScope(FrozenStatusLoader(null, frozenManager, userId))
        } else {
            isFrozenCache
        }

        when {
            // Status still unknown after loading: go home first, then open the profile tab and
            // paid subscriptions.
            isFrozen == null -> {
                thisApply.goHome()
                thisApply.openTab(
                    tag = "PROFILE_TAB",
                    isTopLevel = true,
                    payload = null
                )
                thisApply.openPaidSubscriptions()
            }

            // Frozen: profile tab and paid subscriptions open first and going home comes last, the
            // reverse of the unknown case.
            isFrozen -> {
                thisApply.openTab(
                    tag = "PROFILE_TAB",
                    isTopLevel = true,
                    payload = null
                )
                thisApply.openPaidSubscriptions()
                thisApply.goHome()
            }

            else -> {
                val tab = thisApply.getTabContainer()
                // Not frozen: the profile tab is reopened only if it is already the current
                // container, then the product payment deeplink opens without forcing.
                if (tab?.tag == "PROFILE_TAB") {
                    thisApply.openTab(
                        tag = "PROFILE_TAB",
                        isTopLevel = true,
                        payload = null
                    )
                }
                val productCode = ProductPlatform.RENRITEC.code()
                thisApply.openDeeplinkPayment(
                    payload = EntryPointArgs(productCode = productCode),
                    forceOpen = false,
                    isProductDeeplink = false
                )
            }
        }
    }
}
