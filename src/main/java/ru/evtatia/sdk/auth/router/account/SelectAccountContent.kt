/*
 * Builds the composable body for the account-selection destination. It combines the decoded
 * SelectAccount route, Config, ResourceMapper and the navigation actions with a store whose
 * factory comes from AccountEntryActivityComponent.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.select.presentation.SelectAccountController
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

/**
 * remember keeps the decoded route across recompositions of this entry. The key SelectAccount
 * makes the owner's ViewModelStore return the same AccountStore each time, creating it with
 * selectAccountViewModelFactory only on first use. A composition without a ViewModelStoreOwner
 * fails with IllegalStateException.
 */
fun SelectAccountContent(
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: AccountNavigationActions,
    component: AccountEntryActivityComponent
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val route = remember { navBackStackEntry.toRoute<AuthRoute.SelectAccount>() }
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    val store = ViewModelProvider(
        viewModelStoreOwner.viewModelStore,
        component.selectAccountViewModelFactory
    ).get("SelectAccount", AccountStore::class.java)
    SelectAccountController(
        viewModel = store,
        route = route,
        config = config,
        resourceMapper = resourceMapper,
        navigationActions = navigationActions
    )
}
