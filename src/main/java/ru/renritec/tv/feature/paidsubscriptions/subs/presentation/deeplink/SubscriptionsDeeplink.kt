package ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The subscriptions deep link's screen: the showcase opens it full screen for the product code of
 * the subscription the user has not got yet.
 */
object SubscriptionsDeeplink {

    const val KEY_PRODUCT_CODE = "product_code"

    fun create(productCode: String): Fragment =
        DeeplinkPaymentFragment().apply { arguments = bundleOf(KEY_PRODUCT_CODE to productCode) }
}
