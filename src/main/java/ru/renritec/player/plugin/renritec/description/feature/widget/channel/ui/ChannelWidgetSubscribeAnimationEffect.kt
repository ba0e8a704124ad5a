/*
 * Shows or hides the subscribe button based on the current subscribe state. It records the
 * previous state in lastSubscribeState so the next call can tell how Unsubscribe was reached. A
 * Subscribe state shows the button. An Unsubscribe state on a small button hides it: at once when
 * coming from Loading, or after a five-second suspend when coming from Subscribe.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.channel.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget

internal suspend fun channelWidgetSubscribeAnimationEffect(
    isSmallButton: Boolean,
    subscribeState: MutableState<DescriptionPluginFeatureWidget.SubscribeButtonState>,
    lastSubscribeState: MutableState<DescriptionPluginFeatureWidget.SubscribeButtonState>,
    isShowSubscribeButton: MutableState<Boolean>,
) {
    when (subscribeState.value) {
        DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe -> {
            isShowSubscribeButton.value = true
            lastSubscribeState.value = DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe
        }

        DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe -> {
            // Coming from Loading on a small button, the button is hidden here, and control then
            // reaches the else branch below, which records Unsubscribe.
            if (isSmallButton && lastSubscribeState.value == DescriptionPluginFeatureWidget.SubscribeButtonState.Loading) {
                isShowSubscribeButton.value = false
            }
            if (isSmallButton && lastSubscribeState.value == DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe) {
                // Keep the small button shown for 5 seconds before hiding it
                delay(5000)
                // The delay is cancellable, so if the calling coroutine is cancelled during the
                // five seconds, neither the hide nor the state update runs.
                isShowSubscribeButton.value = false
                lastSubscribeState.value = DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe
            } else {
                // A large button, or any other prior state, only records Unsubscribe; visibility
                // is left unchanged except in the Loading case above.
                lastSubscribeState.value = DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe
            }
        }
        else -> {
            // no op
        }
    }
}
