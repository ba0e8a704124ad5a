/*
 * Runs a three-screen QR authorization flow with Compose Navigation. The flow starts on the info
 * screen, whose route carries processId. The info controller gets two callbacks: one pushes the
 * failure route with a Failure value, and the other pushes the success route. Each screen gets its
 * view model from the current LocalViewModelStoreOwner, using a factory on the component and a
 * fixed key. It then casts that view model to AccountStore with the screen's own state, action and
 * effect types. The failure screen registers a custom NavType so that its Failure argument, which
 * may be null, can travel inside the route as escaped JSON.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureController
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoController
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessController
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel as s_2
import ru.evtatia.sdk.march.AccountStore
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess

@Composable
internal fun QrAuthNavHost(
    component: QrAuthActivityComponent,
    config: Config,
    processId: String,
    resourceMapper: ResourceMapper
) {
    val navController = rememberNavController()

    // processId reaches the info screen only through this start route, and the controller reads it
    // back with toRoute.
    val infoRoute = QrAuthRoute.AuthInfo(processId = processId)

    NavHost(
        navController = navController,
        startDestination = infoRoute,
        enterTransition = defaultEnterTransition,
        exitTransition = defaultExitTransition,
        popEnterTransition = defaultPopEnterTransition,
        popExitTransition = defaultPopExitTransition,
    ) {
        // remember keeps the decoded route for this entry, so toRoute is not run again on every
        // recomposition.
        composable<QrAuthRoute.AuthInfo> { backStackEntry ->
            val route = remember { backStackEntry.toRoute<QrAuthRoute.AuthInfo>() }

            // Inside a NavHost destination the owner is the back stack entry, so each view model
            // is scoped to its screen's entry and cleared when that entry is popped.
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
            // The key and s_2 select the instance in the store. The cast checks only the raw
            // AccountStore type, so mismatched type arguments would fail later, at use.
            val viewModel = ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                component.qrAuthInfoViewModelFactory
            ).get("QrAuthInfo", s_2::class.java) as AccountStore<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>

            // Both callbacks push a new entry without popping, so the info screen stays beneath
            // the failure or success screen on the back stack.
            QrAuthInfoController(
                viewModel,
                route,
                config,
                resourceMapper,
                { navController.navigate(QrAuthRoute.AuthFailure(it)) },
                { navController.navigate(QrAuthRoute.AuthSuccess) },
            )
        }

        // Failure travels inside the route as JSON
        composable<QrAuthRoute.AuthFailure>(
            typeMap = mapOf(
                typeOf<Failure?>() to object : NavType<Failure?>(isNullableAllowed = true) {
                    // A missing key gives null without decoding. Otherwise the JSON text stored by
                    // put is parsed.
                    override fun get(bundle: Bundle, key: String): Failure? =
                        bundle.getString(key)?.let { Json.decodeFromString(Failure.serializer().nullable, it) }

                    // The route segment arrives URI-escaped, so it is unescaped before parsing. A
                    // null Failure round-trips as the JSON literal null.
                    override fun parseValue(value: String): Failure? =
                        Json.decodeFromString(Failure.serializer().nullable, Uri.decode(value))

                    override fun put(bundle: Bundle, key: String, value: Failure?) {
                        bundle.putString(key, Json.encodeToString(Failure.serializer().nullable, value))
                    }

                    // The escaping keeps characters such as slashes, question marks or braces in
                    // the JSON from breaking route parsing.
                    override fun serializeAsValue(value: Failure?): String =
                        Uri.encode(Json.encodeToString(Failure.serializer().nullable, value))
                }
            ),
        ) { backStackEntry ->
            val route = remember { backStackEntry.toRoute<QrAuthRoute.AuthFailure>() }

            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
            val viewModel = ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                component.qrAuthFailureViewModelFactory
            ).get("QrAuthFailure", s_2::class.java) as AccountStore<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>

            QrAuthFailureController(viewModel, route)
        }

        // AuthSuccess carries no arguments, so the back stack entry is not read here.
        composable<QrAuthRoute.AuthSuccess> {
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
            val viewModel = ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                component.qrAuthSuccessViewModelFactory
            ).get("QrAuthSuccess", s_2::class.java) as AccountStore<QrAuthSuccess.RenderProperties, QrAuthSuccess.Action, QrAuthSuccess.Effect>

            // This screen receives only the QR section of the config.
            QrAuthSuccessController(viewModel, config.qrAuthConfig)
        }
    }
}
