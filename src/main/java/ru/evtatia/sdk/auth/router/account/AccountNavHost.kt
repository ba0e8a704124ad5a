/*
 * Builds the navigation graph for the account flow: one NavHost that starts on the passport
 * profile for the given, possibly null, account and also holds the nickname, phone, email,
 * password, account-selection, help and failure screens. Every destination gets the same shared
 * config, result holder, resource mapper and DI component, plus one NavigationActions object
 * wrapping the controller, process mapper and activity, which screens use to move between routes.
 * Route classes carry structured arguments, and each destination's typeMap pairs those argument
 * types with a JSON-backed NavType so they can be written into route strings and bundles. System
 * back presses go to NavigationActions.back.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import kotlin.reflect.typeOf

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * A null account is still a valid start route, because the PassportProfile type map registers
 * UserAccount? with nulls allowed.
 */
@Composable
fun AccountNavHost(
    component: AccountEntryActivityComponent,
    config: Config,
    account: UserAccount?,
    resultData: ResultData,
    remoteConfig: RemoteConfig,
    processMapper: ProcessMapper,
    resourceMapper: ResourceMapper,
) {
    // Read here, outside the NavHost builder, and passed only to the email and phone confirmation
    // screens.
    val context = LocalContext.current
    // Can be null when no activity is in the composition; it is passed to NavigationActions
    // unchanged.
    val activity = LocalActivity.current
    // Kept across recompositions and shared by NavHost, NavigationActions and every screen that
    // takes navController, so they all act on one back stack.
    val navController = rememberNavController()
    val navigationActions = NavigationActions(
        navController = navController,
        processMapper = processMapper,
        activity = activity,
    )

    // The start destination is a route instance, so the account value is serialized into the start
    // route through the PassportProfile type map below.
    NavHost(
        navController = navController,
        startDestination = AuthRoute.PassportProfile(account),
        enterTransition = defaultEnterTransition,
        exitTransition = defaultExitTransition,
        popEnterTransition = defaultPopEnterTransition,
        popExitTransition = defaultPopExitTransition,
    ) {
        // Account Route
        composable<AuthRoute.PassportProfile>(
            typeMap = mapOf(typeOf<UserAccount?>() to navTypeOf<UserAccount?>(isNullableAllowed = true)),
        ) {
            PassportProfileRoute(
                config = config,
                remoteConfig = remoteConfig,
                result = resultData,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                navController = navController,
                component = component
            )
        }

        // No typeMap is given, so any arguments this route has must be types navigation handles
        // natively.
        composable<AuthRoute.Nickname> {
            NicknameRoute(
                config = config,
                resourceMapper = resourceMapper,
                result = resultData,
                navigationActions = navigationActions,
                navController = navController,
                component = component,
            )
        }

        // Auth Route
        composable<AuthRoute.PhoneEnter>(
            typeMap = mapOf(
                typeOf<List<CountryCallingCode>>() to navTypeOf<List<CountryCallingCode>>(
                    isNullableAllowed = false
                ),
                typeOf<CountryCallingCode?>() to navTypeOf<CountryCallingCode?>(
                    isNullableAllowed = true
                ),
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(
                    isNullableAllowed = true,
                ),
            )
        ) {
            // Three types are mapped because the route can carry a list of calling codes, one
            // optional selected code and an optional date-time.
            PhoneEnterRoute(
                resultData = resultData,
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                navController = navController,
                component = component,
            )
        }

        composable<AuthRoute.EmailEnter>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(
                    isNullableAllowed = true
                )
            )
        ) {
            EmailEnterRoute(
                config = config,
                remoteConfig = remoteConfig,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                component = component,
            )
        }

        // typeMap keys are matched by exact KType, so WrappedOffsetDateTime here and
        // WrappedOffsetDateTime? in EmailEnter are different entries. Each destination must
        // declare the nullability its route property uses.
        composable<AuthRoute.EmailConfirm>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(
                    isNullableAllowed = false
                )
            )
        ) {
            EmailConfirmContent(
                result = resultData,
                remoteConfig = remoteConfig,
                resourceMapper = resourceMapper,
                config = config,
                navigationActions = navigationActions,
                navController = navController,
                context = context,
                component = component,
            )
        }

        composable<AuthRoute.PasswordCreate>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(
                    isNullableAllowed = true
                )
            )
        ) {
            PasswordCreateContent(
                result = resultData,
                remoteConfig = remoteConfig,
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                component = component,
            )
        }

        // Account? here and List<Account> in SelectAccount are different KTypes, so each
        // destination registers its own NavType even though both encode through the same JSON
        // serializer.
        composable<AuthRoute.PasswordEnter>(
            typeMap = mapOf(
                typeOf<Account?>() to navTypeOf<Account?>(
                    isNullableAllowed = true
                ),
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(
                    isNullableAllowed = false
                )
            )
        ) {
            PasswordEnterContent(
                config = config,
                result = resultData,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                component = component,
            )
        }

        composable<AuthRoute.LoginEnter>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(
                    isNullableAllowed = false
                )
            )
        ) {
            LoginEnterContent(
                result = resultData,
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                component = component,
            )
        }

        composable<AuthRoute.PhoneConfirm>(
            typeMap = mapOf(
                typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(
                    isNullableAllowed = false
                )
            )
        ) {
            PhoneConfirmContent(
                result = resultData,
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                navController = navController,
                context = context,
                component = component,
            )
        }

        // The list entry disallows null, so the route needs an actual list, which may be empty and
        // is encoded as "[]".
        composable<AuthRoute.SelectAccount>(
            typeMap = mapOf(
                typeOf<List<Account>>() to navTypeOf<List<Account>>(
                    isNullableAllowed = false
                ),
                typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(
                    isNullableAllowed = true
                )
            )
        ) {
            SelectAccountContent(
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
                component = component,
            )
        }

        // The error travels inside the route as a non-null JSON argument, so this screen gets it
        // from the back stack entry rather than from shared state.
        composable<AuthRoute.AuthFinishingFailure>(
            typeMap = mapOf(
                typeOf<ProcessError>() to navTypeOf<ProcessError>(
                    isNullableAllowed = false
                ),
            )
        ) {
            AuthFinishingFailureContent(
                config = config,
                resourceMapper = resourceMapper,
                navigationActions = navigationActions,
            )
        }

        // No typeMap is given, so any arguments this route has must be types navigation handles
        // natively.
        composable<AuthRoute.ConfirmationHelp> {
            ConfirmationHelpContent(
                config = config,
                navigationActions = navigationActions,
            )
        }

        composable<AuthRoute.OauthFailure> {
            OauthFailureContent(navigationActions = navigationActions)
        }

        composable<AuthRoute.PasswordFinish> {
            PasswordFinishContent(
                config = config,
                navigationActions = navigationActions,
                component = component
            )
        }
    }

    // The lambda is remembered against the controller, activity and actions, so it is rebuilt
    // whenever one of those instances changes.
    val onBackPressed: () -> Unit = remember(navController, activity, navigationActions) {
        { navigationActions.back() }
    }
    // This is composed after NavHost, so its callback is added to the dispatcher later and handles
    // back presses before NavHost's own pop. Every back press therefore goes through
    // NavigationActions.back.
    BackHandler(onBack = onBackPressed)
}

// Navigation argument type that stores values of [T] as JSON strings.
private inline fun <reified T> navTypeOf(
    isNullableAllowed: Boolean = false,
    json: Json = Json,
) = object : NavType<T>(isNullableAllowed) {
    // Bundles hold the raw JSON without URI encoding. A missing key returns null instead of
    // throwing.
    override fun get(bundle: Bundle, key: String): T? =
        bundle.getString(key)?.let { json.decodeFromString(serializer<T>(), it) }

    // Route strings carry the URI-encoded form made by serializeAsValue, so it is decoded before
    // parsing. Malformed JSON, or JSON that does not match T, makes the decoder throw.
    override fun parseValue(value: String): T =
        json.decodeFromString(serializer<T>(), Uri.decode(value))

    // This stores the same JSON that get reads back. The encoder and decoder must use the same
    // Json configuration, or the value will not round-trip.
    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, json.encodeToString(serializer<T>(), value))
    }

    // The JSON is URI-encoded so that characters such as brackets and quotes cannot break the
    // route string. For example, ["x"] becomes %5B%22x%22%5D, and parseValue reverses this.
    override fun serializeAsValue(value: T): String =
        Uri.encode(json.encodeToString(serializer<T>(), value))
}
