package ru.renritec.tv.feature.subscription.payment

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ru.renritec.tv.feature.subscriptionpayment.R
import ru.renritec.tv.feature.universal.user.dialog.UserDialog
import ru.renritec.uikit.tv.R as UiKitR

/**
 * The full-screen subscription offer of [SubscriptionPaymentFragment], whose view model already has
 * the content info. Without screen arguments there is no source, and subscribing does nothing.
 */
@Composable
fun SubscriptionPaymentScreen(
    viewModel: SubscriptionPaymentViewModel,
    title: String,
    subtitle: String,
    source: SubscriptionSource?,
    productCode: String?,
    channelId: String,
    videoId: String,
    contentType: String,
) {
    UserDialog(
        modifier = Modifier.background(colorResource(id = UiKitR.color.main_black)),
        title = title,
        message = subtitle,
        primaryButtonTitle = R.string.subscription_payment_subscribe,
        primaryButtonClick = {
            source?.let { viewModel.onSubscribe(productCode, channelId, videoId, contentType, it) }
        },
        secondaryButtonTitle = R.string.subscription_payment_back,
        secondaryButtonClick = viewModel::onBackClick,
    )
}
