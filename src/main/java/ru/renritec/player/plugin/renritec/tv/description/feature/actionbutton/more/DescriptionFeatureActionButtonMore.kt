/*
 * Supplies the "more" action button for the TV description plugin, which opens the more screen
 * with a subscription URL. initialize reads that URL from the play info into featureState and then
 * makes the button visible, and clear resets both flows to their defaults. The composable collects
 * featureState and passes the stored URL to the router on click, so the URL sent depends on
 * initialize having run first.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.more

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.navigation.routers.PlayerMoreRouter
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.ButtonType
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DescriptionFeatureActionButtonMore(
    private val moreRouter: PlayerMoreRouter,
) : DescriptionPluginFeatureActionButton {

    override val featureId = "ActionButtonMore"

    /**
     * Holds the URL that the click handler reads; it stays an empty string until initialize runs
     * and again after clear.
     */
    private val featureState = MutableStateFlow(FeatureState())
    private val isButtonVisibleFlow = MutableStateFlow(false)

    override val isButtonVisible = isButtonVisibleFlow.asStateFlow()

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        val playInfo = params.playInfo
        // The whole state is replaced: if subscriptionUrl is null and feedSubscriptionUrl is "a",
        // "a" is stored; if both are null, the empty string is stored.
        featureState.update {
            FeatureState(
                subscriptionUrl = playInfo.subscriptionUrl
                    ?: playInfo.feedSubscriptionUrl
                    ?: ""
            )
        }
        // Visibility is set only after the URL is stored, so a shown button already has its URL in
        // place.
        isButtonVisibleFlow.update { true }
    }

    override suspend fun clear() {
        // Resets the URL to empty; a click before the next initialize would navigate with the
        // empty string.
        featureState.update { FeatureState() }
        isButtonVisibleFlow.update { false }
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        // The lambda below captures the state value from the latest recomposition, so a click
        // sends the most recently collected URL.
        val state by featureState.collectAsStateWithLifecycle()

        SimpleActionButton(
            title = stringResource(id = R.string.more_button_title),
            modifier = modifier,
            buttonType = ButtonType.Text(stringResource(id = R.string.more_menu_name)),
            onClick = {
                moreRouter.toPlayerMoreScreenRouter(state.subscriptionUrl)
            }
        )
    }
}
