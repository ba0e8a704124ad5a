/*
 * Shows the password creation screen. It decodes the PasswordCreate route and gets the store kept
 * under "PasswordCreate" from the current ViewModel store. These go to PasswordCreateController
 * with the flow's ResultData, RemoteConfig and navigation actions. Of the local Config, only
 * productType is passed on.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

/**
 * Navigation destination for the password creation screen.
 */
internal class PasswordCreateDestination(
    private val data: ResultData,
    private val remoteConfig: RemoteConfig,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val route = remember { backStackEntry.toRoute<AuthRoute.PasswordCreate>() }

        // Throws IllegalStateException when no ViewModelStoreOwner is provided to this
        // composition.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The same key within one store always yields the same instance; the factory runs only
        // when none exists yet.
        val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.passwordCreateViewModelFactory)
            .get("PasswordCreate", AccountStore::class.java)

        // Only config.productType is forwarded, so the controller never sees the rest of Config,
        // while resultData and remoteConfig are passed whole.
        PasswordCreateController(
            viewModel = store,
            route = route,
            resultData = data,
            remoteConfig = remoteConfig,
            productType = config.productType,
            resourceMapper = mapper,
            navigationActions = navigationActions
        )
    }
}
