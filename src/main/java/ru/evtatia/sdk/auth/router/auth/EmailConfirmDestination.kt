/*
 * Shows the email confirmation screen for one navigation back stack entry. It decodes the typed
 * route, gets this screen's store from the current ViewModel store, and passes both to
 * EmailConfirmController. Injected configuration and a callback that opens the confirmation help
 * screen go along with them.
 */
package ru.evtatia.sdk.auth.router.auth

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

/**
 * Navigation destination for the email confirmation screen.
 */
internal class EmailConfirmDestination(
    private val data: ResultData,
    private val remoteConfig: RemoteConfig,
    private val mapper: ResourceMapper,
    private val config: Config,
    private val navigationActions: AuthNavHostNavigationActions,
    private val navigator: NavController,
    private val context: Context,
    private val component: AuthEntryActivityComponent
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // remember has no keys, so the route arguments are decoded once when this call enters
        // composition and are reused on every recomposition.
        val route = remember { backStackEntry.toRoute<AuthRoute.EmailConfirm>() }

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The key "EmailConfirm" picks the instance: the first request in a store creates it
        // through the component's factory, and later requests return that same object. The result
        // is cast to the generic store type the controller expects.
        val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.emailConfirmViewModelFactory)
            .get("EmailConfirm", AccountStore::class.java) as AccountStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>

        // The help lambda is remembered with navigator and context as keys, so the controller gets
        // the same instance until one of them changes.
        EmailConfirmController(
            viewModel = store,
            route = route,
            resultData = data,
            config = remoteConfig,
            resourceMapper = mapper,
            productType = config.productType,
            navigationActions = navigationActions,
            showHelp = remember(navigator, context) {
                { navigateToConfirmationHelp(navigator, context) }
            }
        )
    }

    private companion object {
        /**
         * Resolves the title and description from context when the user asks for help, then pushes
         * them as arguments of the ConfirmationHelp route.
         */
        fun navigateToConfirmationHelp(navigator: NavController, context: Context) {
            navigator.navigate(
                AuthRoute.ConfirmationHelp(
                    title = context.getString(R.string.auth_email_confirmation_help_title),
                    description = context.getString(R.string.auth_email_confirmation_help_description)
                )
            )
        }
    }
}
