/*
 * Renders the nickname-setting destination and wires the navigation that follows a successful
 * update. It decodes AuthRoute.Nickname, gets or creates the AccountStore kept under
 * "SetNickname", and passes it to NicknameController with the access token and a remembered
 * callback. When the controller reports an updated account and a message, the callback opens
 * PassportProfile in place of this Nickname entry.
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

import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.nickname.presentation.NicknameController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.AccountStore

class NicknameRoute(
    private val config: Config,
    private val resourceMapper: ResourceMapper,
    private val resultData: ResultData,
    private val navigationActions: DefaultNavigationActions,
    private val navController: NavController,
    private val component: AccountEntryActivityComponent,
) {

    @Composable
    operator fun invoke(composable: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        renderNickname(composable, backStackEntry)
    }

    @Composable
    fun renderNickname(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val nickname = remember {
            backStackEntry.toRoute<AuthRoute.Nickname>()
        }

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        // The "SetNickname" key keeps this store apart from the other AccountStores in the same
        // ViewModelStore, and later recompositions get the same instance back.
        val accountStore =
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                component.nicknameViewModelFactory,
            ).get("SetNickname", AccountStore::class.java)

        // requireNotNull throws IllegalArgumentException when config.accessToken is null, so the
        // controller is never built without a token.
        NicknameController(
            accountStore,
            nickname,
            resourceMapper,
            requireNotNull(config.accessToken),
            resultData,
            navigationActions,
            remember(navController) {
                // Keyed on navController, so the lambda keeps its identity across recompositions
                // and is rebuilt only when the controller changes.
                nicknameNavigationCallback(navController, nickname)
            },
        )
    }

    private companion object {

        /**
         * Builds the callback that the controller invokes after an update, capturing this route so
         * that its entry can be popped.
         */
        fun nicknameNavigationCallback(
            navController: NavController,
            nickname: AuthRoute.Nickname,
        ): (UserAccount, String) -> Unit {
            return { updatedAccount, message ->
                navigateToPassportProfileAfterUpdate(
                    navController = navController,
                    nickname = nickname,
                    updatedAccount = updatedAccount,
                    message = message,
                )
            }
        }

        private fun navigateToPassportProfileAfterUpdate(
            navController: NavController,
            nickname: AuthRoute.Nickname,
            updatedAccount: UserAccount,
            message: String,
        ) {
            // Example: the stack [X, Nickname] becomes [X, PassportProfile]. Because
            // isAddedToBackStack is false, that profile will in turn be popped when it opens
            // Nickname again.
            navController.navigate(
                AuthRoute.PassportProfile(
                    updatedAccount,
                    successMessage = message,
                    isAddedToBackStack = false,
                )
            ) { navigateToNickname(nickname, this) }
        }

        /**
         * inclusive = true removes the matching Nickname entry itself, not only the entries above
         * it, so going back skips the nickname screen.
         */
        fun navigateToNickname(
            nickname: AuthRoute.Nickname,
            navigate: NavOptionsBuilder,
        ) {
            navigate.popUpTo(nickname) { inclusive = true }
        }
    }
}
