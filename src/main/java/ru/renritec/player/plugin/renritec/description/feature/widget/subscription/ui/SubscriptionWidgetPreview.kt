/*
 * Shows SubscriptionWidget in two previews, each built from subscriptionWidgetPreviewState,
 * wrapped in RenritecThemeDayNight and drawn over a Box whose background comes from
 * MaterialTheme.colors.a(). The first passes a verified channel with explicit subscribe and
 * notification button states. The second uses the helper's defaults and turns off the subscriber
 * count.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import preview.subscriptionWidgetPreviewState

import ru.renritec.player.plugin.renritec.description.feature.widget.subscription.DescriptionFeatureSubscriptionWidget.NotificationButtonState
import ru.renritec.player.plugin.renritec.description.feature.widget.subscription.DescriptionFeatureSubscriptionWidget.SubscribeButtonState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview
@Composable
private fun SubscriptionWidgetPreview() {
    // The subscribe and notification buttons appear only if the built state has isNeedShowButtons
    // set and isHiddenChannel unset.
    val state = subscriptionWidgetPreviewState(
        title = "Тестовый канал 12322123321123123",
        isVerified = true,
        subscribeState = SubscribeButtonState.Unsubscribe,
        notificationState = NotificationButtonState.All
    )
    RenritecThemeDayNight {
        Box(modifier = Modifier.background(MaterialTheme.colors.a())) {
            SubscriptionWidget(
                modifier = Modifier.padding(horizontal = 16.dp),
                state = state
            )
        }
    }
}

@Preview
@Composable
private fun SubscriptionWidgetWithoutSubscribersPreview() {
    val state = subscriptionWidgetPreviewState()
    RenritecThemeDayNight {
        Box(modifier = Modifier.background(MaterialTheme.colors.a())) {
            // Passing false hides the subscriber count whatever the state holds, because
            // SubscriptionWidget ANDs this flag with !state.isHiddenChannel.
            SubscriptionWidget(
                modifier = Modifier.padding(horizontal = 16.dp),
                state = state,
                isNeedShowSubscribers = false
            )
        }
    }
}
