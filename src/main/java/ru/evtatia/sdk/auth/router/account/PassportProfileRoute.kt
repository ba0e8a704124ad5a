/*
 * Renders the passport-profile destination and its navigation to the nickname screen. It reads the
 * PassportProfile route, builds a PassportProfileViewModelFactory from the route's account,
 * success message and optional process type, and gets the AccountStore kept under
 * "PassportProfile". The controller receives a callback keyed on the route, which opens Nickname
 * for a given hash id and, depending on isAddedToBackStack, replaces or keeps this profile entry.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import ll.e_2

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

class PassportProfileRoute(
    private val config: Config,
    private val remoteConfig: RemoteConfig,
    private val resultData: ResultData,
    private val resourceMapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val navController: NavController,
    private val component: AccountEntryActivityComponent,
) {

    @Composable
    operator fun invoke(composable: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        renderPassportProfile(composable, backStackEntry)
    }

    @Composable
    fun renderPassportProfile(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val route = remember {
            // The value returned by e_2.D is cast, and the cast throws ClassCastException if it is
            // not an AuthRoute.PassportProfile.
            e_2.D(backStackEntry, AuthRoute.PassportProfile::class) as AuthRoute.PassportProfile
        }

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The factory's arguments matter only when the store is first created; later
        // recompositions get the existing store. The process type code is used directly as an
        // index: code 2 selects ProcessType.entries[2], 0 or below gives null, and a code at or
        // past the entry count throws IndexOutOfBoundsException.
        val accountStore =
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                PassportProfileViewModelFactory(
                    resultData,
                    component.passportProfileInteractor,
                    component.passportProfileAnalyticsLogger,
                    route.account,
                    route.successMessage,
                    // Only positive codes map to a process type
                    route.processTypeCode.takeIf { typeCode -> typeCode > 0 }
                        ?.let { typeCode -> ProcessType.entries.get(typeCode) },
                ),
            ).get("PassportProfile", AccountStore::class.java)

        PassportProfileController(
            accountStore,
            route,
            config,
            remoteConfig,
            resultData,
            resourceMapper,
            navigationActions,
            remember(navController, route) {
                // Keyed on both navController and route, so a different route yields a callback
                // that pops the right entry.
                passportProfileNotificationsCallback(navController, route)
            },
        )
    }

    private companion object {

        /**
         * Builds the callback the controller invokes with a hash id to open the nickname screen.
         */
        fun passportProfileNotificationsCallback(
            navController: NavController,
            passportProfile: AuthRoute.PassportProfile,
        ): (String) -> Unit {
            return { hashId ->
                navigateToNickname(navController, passportProfile, hashId)
            }
        }

        private fun navigateToNickname(
            navController: NavController,
            passportProfile: AuthRoute.PassportProfile,
            hashId: String,
        ) {
            navController.navigate(AuthRoute.Nickname(hashId, false)) {
                navigateToPassportProfile(passportProfile, this)
            }
        }

        fun navigateToPassportProfile(
            passportProfile: AuthRoute.PassportProfile,
            navigate: NavOptionsBuilder,
        ) {
            // Example: with false, [X, Profile] becomes [X, Nickname]; with true it becomes [X,
            // Profile, Nickname], and going back returns to the profile.
            if (!passportProfile.isAddedToBackStack) {
                navigate.popUpTo(passportProfile) { inclusive = true }
            }
        }
    }
}
