package ru.renritec.player.plugin.renritec.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Written from its callers: a description feature drawn as a widget in a list (target names the list
 * it is drawn in), with the subscribe button states the channel widget steps through.
 */
interface DescriptionPluginFeatureWidget : DescriptionPluginFeature {

    @Composable
    fun FeatureWidget(modifier: Modifier, target: Target)

    /** Whether the widget takes the whole row of a grid; only a feature that says so does. */
    fun isNeedSpan(): Boolean = false

    sealed interface Target {
        data class Item(val index: Int) : Target
        data class Custom(val name: String) : Target
    }

    enum class SubscribeButtonState { Subscribe, Unsubscribe, Loading }

    /** The channel state the channel widget's subscribe effect reads its button state from. */
    data class ChannelState(val subscribeButtonState: SubscribeButtonState)
}
