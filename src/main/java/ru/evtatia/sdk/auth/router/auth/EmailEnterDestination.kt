/*
 * Shows the email entry screen. It decodes the AuthRoute.EmailEnter arguments from the back stack
 * entry and gets the store kept under the key "EmailEnter". Both go to EmailEnterController
 * together with the full Config, RemoteConfig, resource mapper and navigation actions.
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
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

/**
 * Navigation destination for the email entry screen.
 */
internal class EmailEnterDestination(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decoded once per entry into composition; recompositions reuse the same route object.
        val route = remember { backStackEntry.toRoute<AuthRoute.EmailEnter>() }

        // With no owner in scope this throws IllegalStateException instead of building a store
        // with nowhere to live.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // Created by the component's factory on the first request in this store; every later call
        // with the same key returns that instance, so screen state outlives recomposition.
        val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.emailEnterViewModelFactory)
            .get("EmailEnter", AccountStore::class.java)

        EmailEnterController(
            viewModel = store,
            route = route,
            config = config,
            remoteConfig = remoteConfig,
            resourceMapper = mapper,
            navigationActions = navigationActions
        )
    }
}
