/*
 * Decides which subscription screen to open from an entry point: it resolves the entry point,
 * authorizes the user with phone binding, loads the subscription list and turns the result into a
 * PurchaseSettingUpState. launchPurchaseFlow then maps that state to a navigation call or an error
 * popup. handleDeeplink skips authorization for users who are not logged in or have no linked
 * phone. In that case it goes straight to the conditions screen for the deeplinked product. Shared
 * state lives only in the injected managers, such as the authorized user, theme and feature flags.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.navigation.SubscriptionsRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionResolveMode
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.util.createPaymentWebViewUrl
import ru.renritec.multiplatform.thememode.ThemeModeDelegate

/**
 * Holds no mutable state of its own; every decision is made per call from the injected repository,
 * routers and managers.
 */
internal class PaidSubscriptionsInteractor(
    private val authRouter: AuthRouter,
    private val repository: PaidSubscriptionsRepository,
    private val popupNotificationManager: PopupNotificationManager,
    private val authorizationManager: AuthorizationManager,
    private val subscriptionsRouter: SubscriptionsRouter,
    private val resourcesProvider: ResourcesProvider,
    private val hostProvider: RenritecHostProvider,
    private val themeModeDelegate: ThemeModeDelegate,
    private val coreFeatureProvider: CoreFeatureProvider,
) {

    /**
     * Runs on Dispatchers.Default; suspends through remote configuration, authorization and the
     * subscription request before navigating exactly once, or showing an alert, or doing nothing.
     */
    suspend fun launchPurchaseFlow(
        entryPointDefinition: EntryPointDefinition,
        args: EntryPointArgs?
    ) = withContext(Dispatchers.Default) {
        when (val newState = getPurchaseSettingUpState(entryPointDefinition, args)) {
            is PurchaseSettingUpState.Ready -> {
                // A Ready subscription either opens the payment web page built from host, product
                // code, night mode and shop id, or the conditions screen filled from the
                // subscription's fields.
                if (entryPointDefinition.shouldOpenWebViewDirectly) {
                    subscriptionsRouter.toPayment(
                        url = createPaymentWebViewUrl(
                            hostProvider = hostProvider,
                            productCode = newState.subscription.productCode,
                            isNightMode = themeModeDelegate.isNightMode,
                            shopId = coreFeatureProvider.shopIdPaymentWebView
                        ),
                        productCode = newState.subscription.productCode
                    )
                } else {
                    subscriptionsRouter.toSubscriptionConditionsScreen(
                        imageUrl = newState.subscription.productPictureUrl,
                        titleText = newState.subscription.name,
                        descriptionText = newState.subscription.description,
                        learnMoreUrl = newState.subscription.linksUserAgreement,
                        buttonText = newState.subscription.buttonText,
                        productCode = newState.subscription.productCode,
                        bottomLabel = newState.subscription.buttonSubstring,
                        entryPointDefinitionString = entryPointDefinition.toString()
                    )
                }
            }

            is PurchaseSettingUpState.SubscriptionIsAlreadyActive -> {
                // The linked phone may be null here if the user value is absent; it is passed
                // through as is.
                val linkedPhone = authorizationManager.authorizedUser.value?.linkedPhone
                subscriptionsRouter.toHaveSubscriptionScreen(newState.productCode, newState.productName, linkedPhone)
            }

            // Auth failure and InitialValue show nothing, so a cancelled login leaves the user
            // where they were.
            PurchaseSettingUpState.NetworkError -> showErrorAlert()

            PurchaseSettingUpState.AuthIsNotSuccessful,
            PurchaseSettingUpState.InitialValue -> {
                // noop
            }
        }
    }

    /**
     * Users with a session and a linked phone take the full flow, including the already-active
     * check. Everyone else sees the conditions screen without authorization.
     */
    suspend fun handleDeeplink(
        entryPointDefinition: EntryPointDefinition,
        args: EntryPointArgs
    ) = withContext(Dispatchers.Default) {
        if (
            authorizationManager.isLoggedIn() &&
            authorizationManager.authorizedUser.value?.linkedPhone != null
        ) {
            launchPurchaseFlow(entryPointDefinition, args)
            // Returns from the outer withContext block so the unauthenticated branch below does
            // not also run.
            return@withContext
        }

        // The list is requested for the deeplinked code and then filtered again locally; an empty
        // result or no matching code ends in the same alert as a network error.
        when (val subscriptionsList = repository.getSubscriptionsNew(args.productCode)) {
            is DataState.Error -> showErrorAlert()
            is DataState.Success -> {
                subscriptionsList.payload.firstOrNull { it.productCode == args.productCode }?.let {
                    subscriptionsRouter.toSubscriptionConditionsScreen(
                        imageUrl = it.productPictureUrl,
                        titleText = it.name,
                        descriptionText = it.description,
                        learnMoreUrl = it.linksUserAgreement,
                        buttonText = it.buttonText,
                        productCode = it.productCode,
                        bottomLabel = it.buttonSubstring,
                        entryPointDefinitionString = entryPointDefinition.toString()
                    )
                } ?: showErrorAlert()
            }
        }
    }

    /**
     * Gets the entry point, resolves a product code, authorizes, then loads all subscriptions and
     * picks the state. A failed config request returns NetworkError before any authorization
     * screen is shown.
     */
    @Suppress("ReturnCount")
    private suspend fun getPurchaseSettingUpState(
        entryPointDefinition: EntryPointDefinition,
        args: EntryPointArgs?
    ): PurchaseSettingUpState {
        val entryPoint =
            if (entryPointDefinition is RemotelyConfigurableEntryPointDefinition) {
                when (val entryPointDto = repository.configureEntryPoint(entryPointDefinition)) {
                    is DataState.Error -> return PurchaseSettingUpState.NetworkError
                    is DataState.Success -> entryPointDto.payload
                }
            } else {
                // Locally defined entry points are built by invoking the definition, with default
                // arguments when none were passed.
                entryPointDefinition(args ?: EntryPointArgs())
            }

        // Auto yields no code, and ByUrl yields null when the URL has no productCode parameter.
        val productCode = when (val mode = entryPoint.subscriptionResolveMode) {
            is SubscriptionResolveMode.ByProductCode -> mode.code
            is SubscriptionResolveMode.ByUrl -> getProductCodeFromUrl(mode.url)
            is SubscriptionResolveMode.Auto -> null
        }
        // Authorization falls back to the default product when no code is resolved
        val productCodeForAuthorization = productCode ?: SubscriptionType.RENRITEC.productCode

        val authSource = AuthRouter.AuthSource.Purchase(productCodeForAuthorization)
        // Phone binding is required, so a user who logs in but does not bind a phone ends with
        // AuthIsNotSuccessful.
        val authResult = authRouter.toAuthorization(
            source = authSource,
            requirePhoneBinding = true
        )
        if (!authResult.isSuccess) return PurchaseSettingUpState.AuthIsNotSuccessful

        // Fetched without a product filter, so the lookups below see the whole list.
        return when (val subscriptionsList = repository.getSubscriptionsNew()) {
            is DataState.Error -> PurchaseSettingUpState.NetworkError
            is DataState.Success -> {
                // Matches on the same mode as the code resolution above, so productCode is set
                // only for ByProductCode and for ByUrl with a code in the URL.
                when (val mode = entryPoint.subscriptionResolveMode) {
                    is SubscriptionResolveMode.ByProductCode -> {
                        productCode?.let {
                            val state = getSubscriptionStateByProductCode(
                                subscriptionsList.payload,
                                productCode
                            )
                            // The helper never returns null, so this returns whenever a code
                            // exists. A code missing from the list gives NetworkError.
                            if (state != null) return state
                        }

                        PurchaseSettingUpState.NetworkError
                    }

                    is SubscriptionResolveMode.ByUrl -> {
                        productCode?.let {
                            val state = getSubscriptionStateByProductCode(
                                subscriptionsList.payload,
                                productCode
                            )
                            if (state != null) return state
                        }

                        // Reached only when the URL carried no code; a URL code absent from the
                        // list already returned NetworkError above.
                        getSubscriptionStateForUndefinedProductCode(subscriptionsList.payload)
                    }

                    is SubscriptionResolveMode.Auto -> {
                        getSubscriptionStateForUndefinedProductCode(subscriptionsList.payload)
                    }
                }
            }
        }
    }

    /**
     * Prefers any subscription the user already has active. Otherwise it takes the first entry of
     * the common subscriptions list and returns it as Ready only if that code also appears in the
     * user's list.
     */
    private suspend fun getSubscriptionStateForUndefinedProductCode(
        allSubscriptions: ImmutableList<PaidSubscriptionNew>,
    ): PurchaseSettingUpState {
        if (allSubscriptions.isNullOrEmpty().not()) {
            allSubscriptions.firstOrNull { it.isActive }?.let {
                return PurchaseSettingUpState.SubscriptionIsAlreadyActive(it.productCode, it.name)
            }
        }

        repository.getCommonSubscriptionsList()?.let {
            if (!it.results.isNullOrEmpty()) {
                allSubscriptions.firstOrNull { subscription ->
                    subscription.productCode == it.results.first().productCode
                }?.let { subscription ->
                    return PurchaseSettingUpState.Ready(subscription)
                }
            }
        }

        // Covers a missing common list, an empty results list, and a first result whose code is
        // not in allSubscriptions.
        return PurchaseSettingUpState.NetworkError
    }

    /**
     * Uses the first subscription with the given code; if it is active, the user is sent to the
     * have-subscription screen instead of buying again.
     */
    private fun getSubscriptionStateByProductCode(
        allSubscriptions: ImmutableList<PaidSubscriptionNew>,
        productCode: String,
    ): PurchaseSettingUpState? {
        if (allSubscriptions.isNullOrEmpty().not() &&
            allSubscriptions.any { it.productCode == productCode }
        ) {
            allSubscriptions.first { it.productCode == productCode }.let {
                if (it.isActive) {
                    return PurchaseSettingUpState.SubscriptionIsAlreadyActive(it.productCode, it.name)
                } else {
                    return PurchaseSettingUpState.Ready(it)
                }
            }
        }

        // An empty list or an unknown code is reported as NetworkError, so callers show the
        // generic error alert.
        return PurchaseSettingUpState.NetworkError
    }

    /**
     * Takes the text after the first "productCode=" up to the next '&'.
     * "pay?productCode=ABC&ref=1" gives "ABC"; no such parameter, or "productCode=&x", gives an
     * empty string and so null.
     */
    private fun getProductCodeFromUrl(url: String): String? {
        return url.substringAfter("productCode=", "").substringBefore('&').takeIf { it.isNotEmpty() }
    }

    /**
     * The one user-facing error; every failure path, including unknown product codes, shows this
     * same network-error string.
     */
    private fun showErrorAlert() {
        popupNotificationManager.showAlertNotification(
            resourcesProvider.getString(MR.strings.subscription_stub_button_network_error)
        )
    }

    /**
     * Outcome of the setup step; only Ready and SubscriptionIsAlreadyActive lead to navigation.
     */
    private sealed interface PurchaseSettingUpState {
        data object InitialValue : PurchaseSettingUpState
        data object AuthIsNotSuccessful : PurchaseSettingUpState
        data object NetworkError : PurchaseSettingUpState
        data class Ready(val subscription: PaidSubscriptionNew) : PurchaseSettingUpState
        data class SubscriptionIsAlreadyActive(
            val productCode: String,
            val productName: String
        ) : PurchaseSettingUpState
    }
}
