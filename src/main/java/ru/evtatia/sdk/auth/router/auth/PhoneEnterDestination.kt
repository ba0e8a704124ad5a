/*
 * Shows the phone number entry screen. It decodes the PhoneEnter route and gets the store kept
 * under "PhoneEnter". PhoneEnterController receives them with Config, the mapper, the navigation
 * actions, ResultData and its OAuth link status. It also gets a callback that opens the
 * identification info screen on the held NavController.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

/**
 * Navigation destination for the phone number entry screen.
 */
internal class PhoneEnterDestination(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val navigator: NavController,
    private val component: AuthEntryActivityComponent
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val route = remember { backStackEntry.toRoute<AuthRoute.PhoneEnter>() }

        // Throws IllegalStateException if no owner is present, since the store below has no other
        // place to live.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.phoneEnterViewModelFactory)
            .get("PhoneEnter", AccountStore::class.java)

        // status is taken from data.oauthLinkStatus and passed alongside the whole ResultData. The
        // info callback is remembered with navigator as its key, so its identity stays stable
        // across recompositions.
        PhoneEnterController(
            viewModel = store,
            route = route,
            config = config,
            status = data.oauthLinkStatus,
            resourceMapper = mapper,
            resultData = data,
            navigationActions = navigationActions,
            showIdentificationInfo = remember(navigator) { { navigateToIdentificationInfo(navigator) } }
        )
    }

    private companion object {
        /**
         * Pushes the argument-free IdentificationInfo route onto the back stack; each call adds
         * another entry.
         */
        fun navigateToIdentificationInfo(navigator: NavController) {
            navigator.navigate(AuthRoute.IdentificationInfo)
        }
    }
}
