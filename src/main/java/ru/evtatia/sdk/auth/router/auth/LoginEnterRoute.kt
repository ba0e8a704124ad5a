/*
 * Renders the login-enter destination of the auth navigation graph. On each composition it decodes
 * the typed route from the back-stack entry and obtains an AccountStore from the current
 * ViewModelStoreOwner through the component's factory. It hands both to LoginEnterController,
 * together with the shared result data, config, mapper and navigation actions. The controller also
 * receives a callback that pushes the loading destination.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedVisibilityScope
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
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

/**
 * Implements the composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit type, so an
 * instance can be passed directly as a destination's content.
 */
internal class LoginEnterRoute(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val navController: NavController,
    private val component: AuthEntryActivityComponent,
) : @Composable (
    (AnimatedVisibilityScope, NavBackStackEntry) -> Unit
) {

    @Composable
    override fun invoke(
        AnimatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Remembered without keys, so the arguments are decoded once while this entry stays in
        // composition, not on every recomposition.
        val route = remember {
            backStackEntry.toRoute<AuthRoute.LoginEnter>()
        }
        // The store is looked up in the current ViewModelStoreOwner under a fixed key
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // get returns the instance already held under the key and calls the factory only the first
        // time, so all recompositions share one store.
        val store = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.loginEnterViewModelFactory,
        ).get("LoginEnter", AccountStore::class.java)
        // The navigation callback is remembered per navController, so the controller receives the
        // same lambda instance across recompositions.
        LoginEnterController(
            store,
            route,
            data,
            config,
            mapper,
            navigationActions,
            remember(navController) {
                { navigateToLoading(navController) }
            }
        )
    }

    private companion object {

        private fun navigateToLoading(
            navController: NavController,
        ) {
            // No popUpTo options are given, so login-enter stays on the back stack beneath the
            // loading destination.
            navController.navigate(
                AuthRoute.AuthLoading(true)
            )
        }
    }
}
