/*
 * Builds the composable body for the OAuth failure destination, wiring a store and the navigation
 * actions into OauthFailureController.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureViewModelFactory
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureController
import ru.evtatia.sdk.march.AccountStore

/**
 * The back stack entry is not read here. The store comes from OauthFailureViewModelFactory under
 * the key OauthFailure, and a missing ViewModelStoreOwner throws IllegalStateException.
 */
fun OauthFailureContent(
    navigationActions: AccountNavigationActions,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, OauthFailureViewModelFactory())
        .get("OauthFailure", AccountStore::class.java)
    OauthFailureController(
        viewModel = store,
        navigationActions = navigationActions
    )
}
