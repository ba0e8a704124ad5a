/*
 * Shows the success screen at the end of the auth flow. It decodes the route from the back stack
 * entry and gets a RuntimeViewModel from the factory exposed by AuthEntryActivityComponent, typed
 * to the success State, Action and Effect. It wraps the hosting activity in two callbacks, one
 * that finishes with an auth result and account and one that only finishes. It passes these with
 * the route to AuthFinishingSuccessController.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel

class AuthFinishingSuccessDestination(
    private val resourceMapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val activity: Activity?,
    private val component: AuthEntryActivityComponent
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val argumentsFromRoute = remember {
            backStackEntry.toRoute<AuthRoute.AuthFinishingSuccess>()
        }

        // Without a store owner in the composition the view model has no scope, so this fails
        // immediately instead of continuing.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // get returns an untyped RuntimeViewModel, so it is cast to the success state, action and
        // effect types; the key "AuthFinishingSuccess" reuses one instance per store owner.
        val store = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.authFinishingSuccessViewModelFactory
        ).get("AuthFinishingSuccess", RuntimeViewModel::class.java) as RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>
        // Keyed on activity, the callback object stays the same across recompositions and is
        // rebuilt only when the activity reference changes.
        val finishAuthWithResult = remember(activity) {
            FinishAuthWithResultReference(activity)
        }
        // With a null activity this callback does nothing.
        val onFinishApp: () -> Unit = remember(activity) {
            { activity?.finish() }
        }

        AuthFinishingSuccessController(
            viewModel = store,
            route = argumentsFromRoute,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions,
            finishAuthWithResult = finishAuthWithResult,
            finish = onFinishApp
        )
    }
}
