/*
 * Reacts to each authorization outcome by clearing the pending player result or the pending
 * content action and then navigating. On success the cleared pending action decides what resumes:
 * a payment opens the deeplink payment, a promocode reopens its screen with auto-submit, and a
 * route resolves a path and hands off to DeeplinkRouteCoroutine. States not matched by any branch
 * are ignored.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.renritec.app.MainViewModel

/**
 * Handles the outcome of authorization and resumes the action that was pending before it.
 */
suspend fun MainViewModel.promocodeAction(authState: AuthState) {

    when (authState) {
        // Policy only clears the pending result; no navigation happens.
        AuthPolicy -> {
            this.playerSource.pendingResult = null
        }

        AuthDismissed -> {
            this.playerSource.pendingResult = null
            this.router.goHome()
            this.router.removeDeeplinkSubscriptions()
        }

        AuthCancelled -> {
            val localSource = this.contentSource
            val pendingPurchase = localSource.pendingAction
            // The pending action is cleared before any navigation, so it is resumed at most once.
            localSource.pendingAction = null
            this.router.removeDeeplinkSubscriptions()
            if (this.userSource.playerOpened) {
                this.router.closePlayer(false)
            }
            this.router.goHome()
            // A pending promocode reopens its screen in manual mode; any other pending action is
            // dropped.
            if (pendingPurchase is PendingPromocode) {
                this.router.showFragment(
                    PromocodeFragmentFactory.newPromocodeFragment(
                        pendingPurchase.promocode,
                        SubmitMode.MANUAL,
                    ),
                    "PromocodeFragment",
                )
            } else {
                this.playerSource.pendingResult = null
            }
        }

        is AuthSucceeded -> {
            val localSource = this.contentSource
            val configSource = this.configSource
            val pendingPurchase = localSource.pendingAction
            localSource.pendingAction = null
            when (pendingPurchase) {
                is PendingPayment -> {
                    (configSource as ConfigSourceImpl).events.send(ConfigEvent.AUTH_COMPLETED)
                    val keepCurrentScreen = authState.keepCurrentScreen
                    val level = true

                    // keepCurrentScreen true skips the trip home and is also passed on to
                    // openDeeplinkPayment.
                    if (!keepCurrentScreen) {
                        this.router.goHome()
                    }
                    val cart = EntryPointArgs(null, null, pendingPurchase.paymentId, null, 47)
                    this.router.openDeeplinkPayment(cart, keepCurrentScreen, level)
                }

                is PendingPromocode -> {
                    this.router.goHome()
                    this.router.showFragment(
                        PromocodeFragmentFactory.newPromocodeFragment(
                            pendingPurchase.promocode,
                            SubmitMode.AUTO_SUBMIT_AFTER_PHONE_BINDING,
                        ),
                        "PromocodeFragment",
                    )
                }

                is PendingRoute -> {
                    (configSource as ConfigSourceImpl).events.send(ConfigEvent.AUTH_COMPLETED)
                    // A route that is not a PendingRouteWithPath also uses defaultPath(), and a
                    // null default becomes an empty string.
                    val isLoading = authState.keepCurrentScreen
                    // A blank path from the pending route falls back to the default one.
                    val path = (pendingPurchase as? PendingRouteWithPath)?.path?.takeIf { !it.isBlank() }
                        ?: this.navigation.defaultPath()
                        ?: ""

                    // With keepCurrentScreen set, a loading screen is shown in place of going home
                    // before the route coroutine starts.
                    if (isLoading) {
                        this.router.showFragment(LoadingFragmentFactory.createLoadingFragment(), "Loading")
                    } else {
                        this.router.goHome()
                    }
                    // The route work runs in viewModelScope, so this function returns without
                    // waiting for it.
                    viewModelScope.launch(block = DeeplinkRouteCoroutine(pendingPurchase, this, path))
                }

                null -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }

        is RuPassClosed -> {
            this.playerSource.pendingResult = null
            this.router.getFragmentManager()?.W("RuPass")
        }

        else -> {}
    }
}
