/*
 * Renders the phone-entry destination: it decodes AuthRoute.PhoneEnter, gets or creates the
 * AccountStore kept under "PhoneEnter" through the component's factory, and passes it to
 * PhoneEnterController. The controller also receives the OAuth link status taken from resultData,
 * resultData itself, and a remembered callback. That callback pushes IdentificationInfo on top of
 * this entry.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

class PhoneEnterRoute(
    private val resultData: ResultData,
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val navController: NavController,
    private val component: AccountEntryActivityComponent,
) {

    @Composable
    operator fun invoke(composable: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        renderPhoneEnter(composable, backStackEntry)
    }

    @Composable
    fun renderPhoneEnter(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Decoded once per entry into composition, then reused across recompositions.
        val phoneEnter = remember {
            backStackEntry.toRoute<AuthRoute.PhoneEnter>()
        }

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The "PhoneEnter" key separates this store from the other AccountStores, and the factory
        // runs only when no store is held under that key yet.
        val accountStore =
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                component.phoneEnterViewModelFactory,
            ).get("PhoneEnter", AccountStore::class.java)

        // oauthLinkStatus is read from resultData each time this function recomposes.
        PhoneEnterController(
            accountStore,
            phoneEnter,
            config,
            resultData.oauthLinkStatus,
            resourceMapper,
            resultData,
            navigationActions,
            remember(navController) {
                { navController.navigateToIdentificationInfo() }
            },
        )
    }

    private companion object {

        /**
         * As an extension in the private companion, it can be called only from code inside this
         * class.
         */
        fun NavController.navigateToIdentificationInfo() {
            // Without NavOptions nothing is popped, so PhoneEnter stays under IdentificationInfo
            // and going back returns to it.
            this.navigate(AuthRoute.IdentificationInfo)
        }
    }
}
