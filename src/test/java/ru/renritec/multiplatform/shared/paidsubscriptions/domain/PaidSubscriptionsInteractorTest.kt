/*
 * Tests PaidSubscriptionsInteractor with recording and throwing fakes. The router records every
 * navigation call as a string in routed, and the repository answers only the subscription list,
 * with one premium product. Each collaborator the flows should not touch comes from unused(), a
 * proxy that throws on any call. Each test compares the whole routed list, so any missing, extra
 * or differently formatted navigation fails.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain

import java.lang.reflect.Proxy
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.navigation.SubscriptionsRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionEntryPoint
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionTurnedOff
import ru.renritec.multiplatform.thememode.ThemeModeDelegate

class PaidSubscriptionsInteractorTest {

    /**
     * Its picture, name, description, terms link, button text and button substring are the values
     * the conditions route echoes, in that order, with the substring as bottomLabel.
     */
    private val premium = PaidSubscriptionNew(
        productCode = "premium", productPictureUrl = "https://img/premium.png", name = "Premium",
        description = "No ads", descriptionTv = "", isActive = false, linksUserAgreement = "https://terms",
        buttonText = "Subscribe", buttonSubstring = "then 299 a month", statusName = "", statusNameFull = "",
        recoverPayInfo = "", cancel = false, billingPeriodExpired = "", nextPaymentValue = 0f, endTime = "",
        recover = false, amount = "299", tariffCode = "month",
    )

    private val routed = mutableListOf<String>()

    private val router = object : SubscriptionsRouter {
        override fun toHaveSubscriptionScreen(productCode: String, productName: String, linkedPhone: String?) {
            routed += "have $productCode"
        }
        override fun toSubscriptionTurnedOffScreen(productCode: String, productName: String, billingPeriodExpired: String) {
            routed += "turnedOff $productCode"
        }
        override fun toPayment(url: String, productCode: String) {
            routed += "payment $url $productCode"
        }
        override fun toSubscriptionRecovered(productCode: String, productName: String, phoneNumber: String) {
            routed += "recovered $productCode"
        }
        override fun toSubscriptionConditionsScreen(
            imageUrl: String, titleText: String, descriptionText: String, learnMoreUrl: String,
            buttonText: String, productCode: String, bottomLabel: String?, entryPointDefinitionString: String?,
        ) {
            // Joins all eight arguments with '|'; a null bottomLabel or definition would print as
            // null.
            routed += "conditions $imageUrl|$titleText|$descriptionText|$learnMoreUrl|$buttonText|$productCode|$bottomLabel|$entryPointDefinitionString"
        }
    }

    /**
     * getSubscriptionsNew returns premium whatever productCode is asked for. Every other method
     * throws through error, so calling it fails the test.
     */
    private val repository = object : PaidSubscriptionsRepository {
        override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
        override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> =
            DataState.Success(persistentListOf(premium))
        override suspend fun turnOffSubscription(productCode: String): DataState<SubscriptionTurnedOff> = error("unused")
        override suspend fun recoverSubscription(productCode: String): DataState<Unit> = error("unused")
        override suspend fun getCommonSubscriptionsList(): CommonSubscriptionResponse = error("unused")
        override suspend fun configureEntryPoint(
            entryPointDefinition: RemotelyConfigurableEntryPointDefinition,
        ): DataState<SubscriptionEntryPoint> = error("unused")
    }

    /**
     * Both logged-in checks return the flag, and only a logged-in user has a phone number. Reading
     * authorizationState throws.
     */
    private fun authorization(loggedIn: Boolean) = object : AuthorizationManager {
        override val authorizationState: StateFlow<AuthorizationState> get() = error("unused")
        override val authorizedUser = MutableStateFlow(
            if (loggedIn) AuthorizedUser(1, "user", null, null, "+70000000000") else null
        )
        override fun isLoggedIn(logRuPass: Boolean) = loggedIn
        override suspend fun isLoggedInSuspend() = loggedIn
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    /**
     * Every authorization request reports success, with the phone bound.
     */
    private val authRouter = object : AuthRouter {
        override suspend fun toAuthorization(
            source: AuthRouter.AuthSource?, withSubmenu: Boolean, skipNotification: Boolean, requirePhoneBinding: Boolean,
        ): AuthRouter.AuthResult = AuthRouter.AuthResult.Result(isAuthorized = true, isPhoneBoundIfWasRequired = true)
    }

    /**
     * Delegates to a throwing proxy, so only renritecHost answers and any other member fails the
     * test when used.
     */
    private val hosts = object : RenritecHostProvider by unused<RenritecHostProvider>() {
        override val renritecHost = "https://host/"
    }

    /**
     * shopIdPaymentWebView, 7, is the shop_id expected in the payment URL.
     */
    private val features = object : CoreFeatureProvider by unused<CoreFeatureProvider>() {
        override val shopIdPaymentWebView = 7
    }

    /**
     * popupNotificationManager and resourcesProvider are throwing proxies, so both flows must
     * finish without them. isNightMode true is what puts theme=dark into the payment URL.
     */
    private fun interactor(loggedIn: Boolean) = PaidSubscriptionsInteractor(
        authRouter = authRouter,
        repository = repository,
        popupNotificationManager = unused(),
        authorizationManager = authorization(loggedIn),
        subscriptionsRouter = router,
        resourcesProvider = unused(),
        hostProvider = hosts,
        themeModeDelegate = object : ThemeModeDelegate { override val isNightMode = true },
        coreFeatureProvider = features,
    )

    @Test
    fun aSignedOutUsersDeeplinkOpensTheConditionsOfTheProductItNames() = runBlocking {
        // With loggedIn false, the only navigation recorded is the conditions screen of the
        // product named in EntryPointArgs.
        interactor(loggedIn = false).handleDeeplink(
            SubscriptionEntryPoint.PopupDeeplinkPremiumPurchase,
            ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs(productCode = "premium"),
        )

        // The last field is the entry point's name, PopupDeeplinkPremiumPurchase, passed as
        // entryPointDefinitionString.
        assertEquals(
            listOf("conditions https://img/premium.png|Premium|No ads|https://terms|Subscribe|premium|then 299 a month|PopupDeeplinkPremiumPurchase"),
            routed,
        )
    }

    @Test
    fun aDirectPaymentEntryPointOpensThePaymentPageInTheAppTheme() = runBlocking {
        interactor(loggedIn = true).launchPurchaseFlow(
            SubscriptionEntryPoint.PopupDeeplinkPremiumPaymentFlow,
            ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs(productCode = "premium"),
        )

        assertEquals(listOf("payment https://host/webview-premium/?productCode=premium&theme=dark&shop_id=7 premium"), routed)
    }

    /**
     * Proxy.newProxyInstance needs T to be an interface, and reified T gives its class at run
     * time. Every call throws an error naming the method, including toString, equals and hashCode.
     */
    private inline fun <reified T : Any> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("unused: ${method.name}")
        } as T
}
