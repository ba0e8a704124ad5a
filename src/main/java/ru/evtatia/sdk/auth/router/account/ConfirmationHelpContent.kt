/*
 * Builds the composable body for the confirmation-help destination. It passes the decoded route, a
 * store, and Config's confirmationHelpActionVisible as isSupportAvailable to
 * ConfirmationHelpController.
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
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.AccountStore

/**
 * The store is fetched under the key ConfirmationHelp, so recompositions reuse one instance while
 * the owner's ViewModelStore lives. The cast to the typed AccountStore is unchecked, because type
 * erasure keeps its generic arguments from being verified at runtime. A missing
 * ViewModelStoreOwner throws IllegalStateException.
 */
fun ConfirmationHelpContent(
    config: Config,
    navigationActions: AccountNavigationActions,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val route: AuthRoute.ConfirmationHelp = remember { navBackStackEntry.toRoute() }
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, ConfirmationHelpViewModelFactory())
        .get("ConfirmationHelp", AccountStore::class.java) as AccountStore<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>
    ConfirmationHelpController(
        viewModel = store,
        route = route,
        isSupportAvailable = config.confirmationHelpActionVisible,
        navigationActions = navigationActions
    )
}
