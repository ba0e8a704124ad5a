package ru.renritec.player.plugin.renritec.description.feature.widget.channel.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget.ChannelState
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget.SubscribeButtonState

/** A loading channel state toggles the shown button; only Subscribe-to-Unsubscribe gives haptic feedback. */
class ChannelWidgetSubscribeStateEffectTest {

    @Test
    fun loadingTogglesShownStateAndOnlyUnsubscribeVibrates() = runBlocking {
        val haptics = mutableListOf<HapticFeedbackType>()
        val feedback = object : HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
                haptics += hapticFeedbackType
            }
        }
        val shown = mutableStateOf(SubscribeButtonState.Subscribe)
        val loading = ChannelState(SubscribeButtonState.Loading)

        channelWidgetSubscribeStateEffect(loading, feedback, shown)
        assertEquals(SubscribeButtonState.Unsubscribe, shown.value)
        assertEquals(listOf(HapticFeedbackType.LongPress), haptics)

        channelWidgetSubscribeStateEffect(loading, feedback, shown)
        assertEquals(SubscribeButtonState.Subscribe, shown.value)
        assertEquals(1, haptics.size)
    }
}
