/*
 * Builds the Compose navigation graph for the authentication flow. The graph starts on a loading
 * destination and registers one composable for each AuthRoute type. Every destination draws on the
 * dependencies passed into AuthNavHost and on one shared NavigationActions object, which wraps the
 * nav controller, the process mapper and the activity, so screens change routes through that
 * object. Routes whose arguments are custom types register a typeMap so those values can be
 * written into the route and read back. The success destination ends the flow by handing a process
 * id and an account to the hosting activity, and the system back gesture also goes through
 * NavigationActions.back.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlin.reflect.typeOf
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.router.navTypeOf
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * Holds no state of its own except the remembered nav controller. Each destination reads these
 * parameters directly, so changing one here changes what every screen that receives it sees.
 */
@Composable
fun AuthNavHost(
    component: AuthEntryActivityComponent,
    config: Config,
    resultData: ResultData,
    remoteConfig: RemoteConfig,
    processMapper: ProcessMapper,
    resourceMapper: ResourceMapper
) {
    val context = LocalContext.current
    // This can be null when the composable is not hosted by an activity; it is passed to
    // NavigationActions unchanged.
    val activity: Activity? = LocalActivity.current
    // rememberNavController keeps the same controller across recompositions, so the back stack
    // lives here and not in NavigationActions.
    val navController: NavHostController = rememberNavController()
    // Built fresh on each recomposition around the remembered controller, so every destination in
    // this composition shares one instance.
    val navigationActions = NavigationActions(navController, processMapper, activity)

    // Requires the host activity to be an AuthEntryActivity: if the activity is null or of another
    // class, the cast throws when this is called, not when the graph is built.
    fun finishAuthWithResult(
        processId: String?,
        userAccount: UserAccount
    ) = (activity as AuthEntryActivity).finishWithResult(processId, userAccount)

    // With type-safe navigation the start destination is a route object, here AuthLoading with its
    // default arguments, and it is serialized into the first back-stack entry.
    val authState = AuthRoute.AuthLoading()
    // The four default transitions apply to every destination below, because none of the
    // composable entries overrides them.
    NavHost(
        navController = navController,
        startDestination = authState,
        enterTransition = defaultEnterTransition,
        exitTransition = defaultExitTransition,
        popEnterTransition = defaultPopEnterTransition,
        popExitTransition = defaultPopExitTransition,
        builder = {
            composable<AuthRoute.AuthLoading> {
                // AuthLoading is the start destination and needs no typeMap, so it is the screen
                // shown before any other route is pushed.
                AuthLoadingDestination(
                    config = config,
                    resultData = resultData,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component
                )
            }
            // Route arguments are passed as JSON-encoded nav types
            composable<AuthRoute.PhoneEnter>(
                typeMap = mapOf(
                    typeOf<List<CountryCallingCode>>() to navTypeOf<List<CountryCallingCode>>(false),
                    typeOf<CountryCallingCode?>() to navTypeOf<CountryCallingCode?>(true),
                    typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true),
                )
            ) {
                // In each typeMap the Boolean given to navTypeOf is true exactly where the key
                // type is nullable. For example, CountryCallingCode? maps with true and
                // List<CountryCallingCode> maps with false. Each key must match the route
                // property's type, nullability included, or the argument has no NavType at
                // registration.
                PhoneEnterDestination(
                    resultData = resultData,
                    config = config,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    navController = navController,
                    component = component
                )
            }
            composable<AuthRoute.EmailEnter>(
                typeMap = mapOf(
                    typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
                )
            ) {
                // EmailEnter receives remoteConfig but not navController or resultData, so it can
                // only move through navigationActions.
                EmailEnterDestination(
                    config = config,
                    remoteConfig = remoteConfig,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component
                )
            }
            composable<AuthRoute.EmailConfirm>(
                typeMap = mapOf(
                    typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
                )
            ) {
                // EmailConfirm and PhoneConfirm are the only destinations given the platform
                // context, and both also receive the raw navController alongside
                // navigationActions.
                EmailConfirmDestination(
                    resultData = resultData,
                    remoteConfig = remoteConfig,
                    resourceMapper = resourceMapper,
                    config = config,
                    navigationActions = navigationActions,
                    navController = navController,
                    context = context,
                    component = component
                )
            }
            composable<AuthRoute.PasswordCreate>(
                typeMap = mapOf(
                    typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
                )
            ) {
                // Here WrappedOffsetDateTime is registered as nullable, while EmailConfirm,
                // PasswordEnter, LoginEnter and PhoneConfirm register it as non-null. A route
                // therefore has to declare the same nullability it uses in this map.
                PasswordCreateDestination(
                    resultData = resultData,
                    remoteConfig = remoteConfig,
                    config = config,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component
                )
            }
            composable<AuthRoute.PasswordEnter>(
                typeMap = mapOf(
                    typeOf<Account?>() to navTypeOf<Account?>(true),
                    typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false),
                )
            ) {
                // PasswordEnter maps two custom types: an optional Account and a required
                // WrappedOffsetDateTime.
                PasswordEnterDestination(
                    config = config,
                    resultData = resultData,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component
                )
            }
            composable<AuthRoute.LoginEnter>(
                typeMap = mapOf(
                    typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
                )
            ) {
                // LoginEnter is one of the four destinations that also receive navController
                // directly, so it can drive the back stack without going through
                // navigationActions.
                LoginEnterDestination(
                    resultData = resultData,
                    config = config,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    navController = navController,
                    component = component
                )
            }
            composable<AuthRoute.PhoneConfirm>(
                typeMap = mapOf(
                    typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
                )
            ) {
                // PhoneConfirm receives the same extra navController and context that EmailConfirm
                // does.
                PhoneConfirmDestination(
                    resultData = resultData,
                    config = config,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    navController = navController,
                    context = context,
                    component = component
                )
            }
            composable<AuthRoute.SelectAccount>(
                typeMap = mapOf(
                    typeOf<List<Account>>() to navTypeOf<List<Account>>(false),
                    typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true),
                )
            ) {
                // The account list is required, and its element type must also be serializable for
                // the JSON-encoded nav type to decode it.
                SelectAccountDestination(
                    config = config,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component
                )
            }
            composable<AuthRoute.AuthFinishingSuccess>(
                typeMap = mapOf(
                    typeOf<BindSocialAccountResult?>() to navTypeOf<BindSocialAccountResult?>(true),
                    typeOf<ApplicationInfo?>() to navTypeOf<ApplicationInfo?>(true),
                )
            ) {
                // This is the only destination wired to finishAuthWithResult. Its onFinish lambda
                // forwards the process id, which may be null, and the account to the activity, so
                // the flow can end with a result only from here.
                AuthFinishingSuccessDestination(
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component,
                    onFinish = { processId, userAccount -> finishAuthWithResult(processId, userAccount) }
                )
            }
            composable<AuthRoute.AuthFinishingFailure>(
                typeMap = mapOf(
                    typeOf<ProcessError>() to navTypeOf<ProcessError>(false)
                )
            ) {
                // Unlike most screens, the failure destination gets no component, and its
                // ProcessError argument is required.
                AuthFinishingFailureDestination(
                    config = config,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions
                )
            }
            composable<AuthRoute.ConfirmationHelp> {
                // ConfirmationHelp registers no typeMap, so its route can only hold argument types
                // that navigation supports natively.
                ConfirmationHelpDestination(
                    config = config,
                    navigationActions = navigationActions
                )
            }
            composable<AuthRoute.IdentificationInfo> {
                // IdentificationInfo takes only navigationActions, so anything it does beyond its
                // own content goes through that shared object.
                IdentificationInfoDestination(
                    navigationActions = navigationActions
                )
            }
            composable<AuthRoute.OauthNotFound>(
                typeMap = mapOf(
                    typeOf<ProcessError>() to navTypeOf<ProcessError>(false)
                )
            ) {
                // OauthNotFound requires a ProcessError argument, and it is the only destination
                // besides the email screens to receive remoteConfig.
                OauthNotFoundDestination(
                    remoteConfig = remoteConfig,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component
                )
            }
            composable<AuthRoute.OauthFailure> {
                // OauthFailure registers no typeMap and receives only navigationActions.
                OauthFailureDestination(
                    navigationActions = navigationActions
                )
            }
            composable<AuthRoute.PasswordFinish> {
                // PasswordFinish registers no typeMap and gets config and component.
                PasswordFinishDestination(
                    config = config,
                    navigationActions = navigationActions,
                    component = component
                )
            }
            composable<AuthRoute.AcceptTerms> {
                // AcceptTerms is the last registered destination. Its route uses only native
                // argument types.
                AcceptTermsDestination(
                    config = config,
                    resourceMapper = resourceMapper,
                    navigationActions = navigationActions,
                    component = component
                )
            }
        })
    // The lambda is rebuilt only when navController, activity or navigationActions changes.
    // BackHandler, which is enabled by default, then sends the system back press to
    // navigationActions.back instead of the controller's default pop.
    val onBack = remember(navController, activity, navigationActions) { { navigationActions.back() } }
    BackHandler(onBack = onBack)
}
