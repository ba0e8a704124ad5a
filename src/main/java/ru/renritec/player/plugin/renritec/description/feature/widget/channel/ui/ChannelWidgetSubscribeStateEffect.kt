/*
 * Brings the shown subscribe state in line with the channel state. A definite Subscribe or
 * Unsubscribe from the channel is copied as is. Any other channel state flips the shown value
 * between Subscribe and Unsubscribe, with a long-press haptic when going from Subscribe to
 * Unsubscribe.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.channel.ui

import androidx.compose.runtime.MutableState
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget

internal suspend fun channelWidgetSubscribeStateEffect(
    state: DescriptionPluginFeatureWidget.ChannelState,
    hapticFeedback: androidx.compose.ui.hapticfeedback.HapticFeedback,
    subscribeState: MutableState<DescriptionPluginFeatureWidget.SubscribeButtonState>
) {
    when (state.subscribeButtonState) {
        DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe -> {
            subscribeState.value = DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe
        }

        DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe -> {
            subscribeState.value = DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe
        }

        else -> {
            // Any other state: toggle the shown subscription state
            if (subscribeState.value == DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe) {
                // Only the Subscribe to Unsubscribe flip gives haptic feedback; the reverse flip
                // is silent.
                hapticFeedback.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress)
                subscribeState.value = DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe
            } else if (subscribeState.value == DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe) {
                subscribeState.value = DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe
            }
        }
    }
}
