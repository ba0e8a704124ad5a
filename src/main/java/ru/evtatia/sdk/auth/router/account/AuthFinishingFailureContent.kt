/*
 * Builds the composable body for the auth-finishing failure destination. It reads the route's
 * processError, gets an AccountStore from the current ViewModelStoreOwner and passes it to
 * AuthFinishingFailureController with the support contacts from Config and the failure mapped by
 * ResourceMapper.
 */
package ru.evtatia.sdk.auth.router.account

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
import ru.evtatia.sdk.march.AccountStore

/**
 * remember decodes the route only once for this entry. The support button flag is true only for
 * ErrorContactTechnicalSupport errors. ViewModelProvider returns the instance already stored under
 * the same key, so the factory and its flag count only when the store is first created. Without a
 * ViewModelStoreOwner, an IllegalStateException is thrown.
 */
fun AuthFinishingFailureContent(
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: AccountNavigationActions
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val route = remember { navBackStackEntry.toRoute<AuthRoute.AuthFinishingFailure>() }
    val processError = route.processError
    val factory = AuthFinishingFailureViewModelFactory(showSupportButton = processError is ErrorContactTechnicalSupport)
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
    val store = ViewModelProvider(viewModelStoreOwner.viewModelStore, factory)
        .get("AuthFinishingFailure", AccountStore::class.java)
    AuthFinishingFailureController(
        viewModel = store,
        supportPhone = config.supportPhone,
        supportEmail = config.supportEmail,
        failure = resourceMapper.map(processError.toFailure()),
        navigationActions = navigationActions
    )
}
