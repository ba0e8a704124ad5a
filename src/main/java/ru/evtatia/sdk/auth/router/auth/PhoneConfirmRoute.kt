/*
 * Renders the phone-confirm destination. It decodes the PhoneConfirm route from the back-stack
 * entry and obtains an AccountStore keyed "PhoneConfirm" from the current ViewModelStoreOwner via
 * the component's factory. That store goes to PhoneConfirmController with the result data, only
 * the product type from the config, the mapper and the navigation actions. A remembered callback
 * lets the controller open the confirmation-help destination, whose title and description come
 * from string resources.
 */
package ru.evtatia.sdk.auth.router.auth

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

/**
 * Holds a Context besides the navigation pieces; it is used only to read the help strings when the
 * callback fires.
 */
internal class PhoneConfirmRoute(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AuthNavHostNavigationActions,
    private val navController: NavController,
    private val context: Context,
    private val component: AuthEntryActivityComponent,
) : @Composable (
    (AnimatedVisibilityScope, NavBackStackEntry) -> Unit
) {

    @Composable
    override fun invoke(
        AnimatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decoded once while this entry is in composition; later recompositions reuse the
        // remembered route.
        val route = remember {
            backStackEntry.toRoute<AuthRoute.PhoneConfirm>()
        }
        // The store is looked up in the current ViewModelStoreOwner under a fixed key
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // A missing owner fails fast above; otherwise the factory runs only when no store is held
        // under this key yet.
        val store = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            component.phoneConfirmViewModelFactory,
        ).get("PhoneConfirm", AccountStore::class.java)
        // The help callback is rebuilt only when navController or context changes, which keeps the
        // lambda stable across recompositions.
        PhoneConfirmController(
            store,
            route,
            data,
            config.productType,
            mapper,
            navigationActions,
            remember(navController, context) {
                { navigateToConfirmationHelp(navController, context) }
            }
        )
    }

    private companion object {

        private fun navigateToConfirmationHelp(
            navController: NavController,
            context: Context
        ) {
            // Strings are read when the callback runs, so they follow the context's current
            // resources. They travel to ConfirmationHelp as plain route arguments rather than
            // resource ids.
            val title = context.getString(R.string.auth_phone_confirmation_help_title)
            val description = context.getString(R.string.auth_phone_confirmation_help_description)
            navController.navigate(
                AuthRoute.ConfirmationHelp(
                    title,
                    description,
                )
            )
        }
    }
}
