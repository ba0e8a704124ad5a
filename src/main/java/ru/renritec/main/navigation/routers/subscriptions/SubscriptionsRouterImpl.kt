package ru.renritec.main.navigation.routers.subscriptions

import android.util.Log
import androidx.core.os.bundleOf
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions.SubscriptionConditionsPopup
import ru.renritec.main.navigation.args.SubscriptionConditionsArgs
import ru.renritec.multiplatform.navigation.SubscriptionsRouter

/**
 * The paid subscriptions routes on the phone (written from the callers of SubscriptionsRouter: the paid subscriptions
 * interactor and the background playback manager). The conditions route shows the conditions popup on the phone root;
 * the other subscription screens (payment web view, "have subscription", turned off, recovered) are not part of the
 * build: each of those routes reports the screen and its product in the log and opens nothing, so no payment step can
 * be reached from here.
 */
class SubscriptionsRouterImpl(private val rootRouter: NewRootActivityRouter) : SubscriptionsRouter {

    override fun toHaveSubscriptionScreen(productCode: String, productName: String, linkedPhone: String?) =
        notBuilt("have subscription", productCode, productName)

    override fun toSubscriptionTurnedOffScreen(productCode: String, productName: String, billingPeriodExpired: String) =
        notBuilt("subscription turned off", productCode, productName)

    override fun toPayment(url: String, productCode: String) = notBuilt("payment", productCode, url)

    override fun toSubscriptionRecovered(productCode: String, productName: String, phoneNumber: String) =
        notBuilt("subscription recovered", productCode, productName)

    override fun toSubscriptionConditionsScreen(
        imageUrl: String,
        titleText: String,
        descriptionText: String,
        learnMoreUrl: String,
        buttonText: String,
        productCode: String,
        bottomLabel: String?,
        entryPointDefinitionString: String?,
    ) = rootRouter.pushFragment {
        SubscriptionConditionsPopup().apply {
            arguments = bundleOf("ARGS" to SubscriptionConditionsArgs(
                imageUrl, titleText, descriptionText, learnMoreUrl, buttonText, productCode, bottomLabel, entryPointDefinitionString,
            ))
        }
    }

    private fun notBuilt(screen: String, productCode: String, detail: String) {
        Log.w(TAG, "The $screen screen is not part of the build ($productCode: $detail)")
    }

    private companion object {
        const val TAG = "SubscriptionsRouter"
    }
}
