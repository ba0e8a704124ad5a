package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.core.os.bundleOf
import ru.renritec.tv.feature.subscription.payment.SubscriptionPaymentFragment
import ru.renritec.tv.feature.subscription.payment.SubscriptionPaymentScreenArgs
import ru.renritec.tv.feature.subscription.payment.SubscriptionSource

/**
 * The subscription offer that turns adverts off, as the Router opens it: the offer screen of the
 * advertisement source, which offers the promoted subscription (no product code of its own).
 */
fun createAdvertDisableFragment(
    title: String,
    description: String?,
    channelId: String,
    videoId: String,
    contentType: String,
): SubscriptionPaymentFragment = SubscriptionPaymentFragment().apply {
    arguments = bundleOf(
        "SCREEN_ARGS" to SubscriptionPaymentScreenArgs(
            title, description, null, videoId, channelId, contentType, SubscriptionSource.ADVERTISEMENT,
        )
    )
}
