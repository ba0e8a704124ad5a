package ru.renritec.player.tv.tempui.timebar.timebar

import androidx.core.os.bundleOf
import ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink.DeeplinkPaymentFragment

/** The payment screen of the subscription a deep link names, by its key. */
fun createSelectedSubscriptionFragment(selectedSubscriptionKey: String): DeeplinkPaymentFragment =
    DeeplinkPaymentFragment().apply {
        arguments = bundleOf("arg_selected_subscription_key" to selectedSubscriptionKey)
    }
