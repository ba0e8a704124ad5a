/*
 * Renders the account-selection destination. It decodes the SelectAccount route from the
 * back-stack entry and obtains an AccountStore keyed "SelectAccount" from the current
 * ViewModelStoreOwner through the component's factory. That store goes to SelectAccountController
 * with the config, mapper and navigation actions. Unlike the sibling routes, it takes no
 * NavController or result data, so it gives the controller no direct navigation callback.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

internal class SelectAccountRoute(
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent,
) : @Composable (
    (AnimatedVisibilityScope, NavBackStackEntry) -> Unit
) {

    @Composable
    override fun invoke(
        AnimatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Remembered with no keys, so decoding happens once while the entry stays composed.
        val route = remember {
            backStackEntry.toRoute<AuthRoute.SelectAccount>()
        }
        // The store is looked up in the current ViewModelStoreOwner under a fixed key
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The factory creates the store on first request only; later recompositions get the same
        // instance back from the ViewModelStore.
        val store = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.selectAccountViewModelFactory,
        ).get("SelectAccount", AccountStore::class.java)
        SelectAccountController(
            store,
            route,
            config,
            mapper,
            navigationActions,
        )
    }
}
