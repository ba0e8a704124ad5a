/*
 * Shows a subscribe-or-back dialog on a main_black background. It reports the screen impression
 * once to the view model and forwards the subscribe click with the content identifiers and the
 * source.
 */
package ru.renritec.tv.feature.subscription.payment

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import org.koin.compose.viewmodel.koinViewModel
import ru.renritec.tv.feature.subscriptionpayment.R
import ru.renritec.tv.feature.universal.user.dialog.UserDialog
import ru.renritec.uikit.tv.R as UiKitR

@Composable
fun SubscriptionPaymentStub(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    productCode: String,
    channelId: String?,
    videoId: String?,
    contentType: String?,
    source: SubscriptionSource,
    onBackClick: () -> Unit,
) {
    // Koin resolves the view model from the current view model store owner, so recompositions
    // reuse the same instance.
    val viewModel: SubscriptionPaymentViewModel = koinViewModel()

    // The Unit key runs this once when the composable enters composition. Nulls become empty
    // strings here, while onSubscribe receives the nullable values unchanged.
    LaunchedEffect(Unit) {
        viewModel.onScreenShown(
            channelId = channelId.orEmpty(), videoId = videoId.orEmpty(), contentType = contentType.orEmpty()
        )
    }

    UserDialog(
        modifier = modifier.background(
            colorResource(id = UiKitR.color.main_black)
        ),
        title = title,
        message = subTitle,
        primaryButtonTitle = R.string.subscription_payment_subscribe,
        primaryButtonClick = {
            viewModel.onSubscribe(productCode, channelId, videoId, contentType, source)
        },
        secondaryButtonTitle = R.string.subscription_payment_back,
        secondaryButtonClick = onBackClick,
    )
}
