/*
 * Shows the failure screen at the end of the auth flow. It decodes the route from the back stack
 * entry and builds a view model whose support button is enabled only when the route's process
 * error is an ErrorContactTechnicalSupport. It then passes that view model, the support phone and
 * email from Config, and the failure mapped through ResourceMapper to
 * AuthFinishingFailureController, along with the navigation actions.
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
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel

class AuthFinishingFailureDestination(
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // remember keeps the decoded route for the life of this composition, so recomposition does
        // not parse the entry's arguments again.
        val argumentsFromRoute = remember {
            backStackEntry.toRoute<AuthRoute.AuthFinishingFailure>()
        }

        // A new factory is built on every composition, but ViewModelProvider uses it only when no
        // instance exists yet under the key, so the support-button flag is fixed when the view
        // model is first created.
        val factory = AuthFinishingFailureViewModelFactory(
            showSupportButton = argumentsFromRoute.processError is ErrorContactTechnicalSupport
        )
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The fixed key "AuthFinishingFailure" makes later compositions under the same store owner
        // get back the same instance instead of a new one.
        val store = ViewModelProvider(
            viewModelStoreOwner.viewModelStore, factory
        ).get("AuthFinishingFailure", RuntimeViewModel::class.java)

        AuthFinishingFailureController(
            viewModel = store,
            supportPhone = config.supportPhone,
            supportEmail = config.supportEmail,
            failure = resourceMapper.map(argumentsFromRoute.processError.toFailure()),
            navigationActions = navigationActions
        )
    }
}
