/*
 * Renders the email-entry destination: it decodes the AuthRoute.EmailEnter arguments from the back
 * stack entry, gets or creates the AccountStore kept under the key "EmailEnter" through the
 * component's factory, and hands both to EmailEnterController together with the injected
 * configuration and navigation actions. It holds no NavController, so it builds no navigation
 * callback of its own.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

class EmailEnterRoute(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val component: AccountEntryActivityComponent,
) {

    /**
     * Lets a route instance be called like a composable function; it only delegates to
     * renderEmailEnter.
     */
    @Composable
    operator fun invoke(composable: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        renderEmailEnter(composable, backStackEntry)
    }

    @Composable
    fun renderEmailEnter(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // With no key, remember decodes the arguments once each time this destination enters
        // composition, and recompositions reuse the result.
        val emailEnter = remember {
            backStackEntry.toRoute<AuthRoute.EmailEnter>()
        }

        // Fails at once if the composition provides no ViewModelStoreOwner, because the store
        // below cannot be scoped without one.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // A new ViewModelProvider is built on each recomposition, but get returns the AccountStore
        // already held under "EmailEnter", so the factory runs only on first creation.
        val accountStore =
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                component.emailEnterViewModelFactory,
            ).get("EmailEnter", AccountStore::class.java)

        EmailEnterController(
            accountStore,
            emailEnter,
            config,
            remoteConfig,
            resourceMapper,
            navigationActions,
        )
    }
}
