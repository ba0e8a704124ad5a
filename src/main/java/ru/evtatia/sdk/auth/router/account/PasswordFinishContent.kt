/*
 * Builds the composable body for the password-finish destination. Its ViewModel factory comes from
 * AccountEntryActivityComponent, not from a new factory object.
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
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.AccountStore

/**
 * The PasswordFinish route is decoded once via remember and passed with Config to
 * PasswordFinishController. The store lives under the key PasswordFinish in the current owner's
 * ViewModelStore, so the component's factory is used only when no instance exists yet. Without an
 * owner, an IllegalStateException is thrown.
 */
fun PasswordFinishContent(
    config: Config,
    navigationActions: AccountNavigationActions,
    component: AccountEntryActivityComponent
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val route: AuthRoute.PasswordFinish = remember { navBackStackEntry.toRoute() }
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    val store = ViewModelProvider(
        viewModelStoreOwner.viewModelStore,
        component.passwordFinishViewModelFactory
    ).get("PasswordFinish", AccountStore::class.java)
    PasswordFinishController(
        viewModel = store,
        route = route,
        config = config,
        navigationActions = navigationActions
    )
}
