/*
 * Wires a download action button into the description's action-button row. initialize passes the
 * play info to the button state holder, and featureState merges the tooltip flag with the button
 * state into a single StateFlow that ActionButton renders. Both derived flows start collecting
 * eagerly in a private MainScope at construction and run until release cancels that scope along
 * with both holders' scopes. clear resets only the button holder's play info, job and loading
 * flag, and leaves the tooltip state and every scope running.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download

import kotlinx.coroutines.MainScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button.DownloadButtonStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.tooltip.TooltipStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.DownloadButton
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.DownloadButtonContract
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.testTag
import ru.renritec.uikit.main.view.DownloadVideoTooltip
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * Описание фичи - функциональность кнопки загрузки.
 *
 * @param tooltipStateHolder стейт обработки отображения тултипа
 * @param downloadButtonStateHolder стейт кнопки для загрузки контента
 *
 * @property featureState основной стейт с данными кнопки и признаком отображения подсказки
 *
 */
internal class DescriptionFeatureActionButtonDownload(
    private val tooltipStateHolder: TooltipStateHolder,
    private val downloadButtonStateHolder: DownloadButtonStateHolder,
) : ActionButtonFeature {

    /**
     * Hosts the collection of featureState and needShowTooltipFlow. It is cancelled only in
     * release, and after that neither flow updates.
     */
    private val scope: CoroutineScope = MainScope()
    override val featureId: String = "ActionButtonDownload"

    // The row always draws it; DownloadButton hides itself while its state is not visible.
    override val visibleState: StateFlow<Boolean> = MutableStateFlow(true)

    /**
     * The tooltip holder is initialized before the play info reaches the button holder. The update
     * replaces any earlier play info outright.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        tooltipStateHolder.initialize()
        val playInfo = params.playInfo
        downloadButtonStateHolder.playInfo.update { playInfo }
    }

    fun onParamsUpdated(
        params: RenritecDescriptionParameters,
    ) {
        // nop
    }

    /**
     * Emits the button's enabled flag taken from featureState. It starts at false until the first
     * combined value arrives.
     */
    fun getNeedShowTooltipFlow(): StateFlow<Boolean> = needShowTooltipFlow

    /**
     * combine emits only once both sources have a value, and subscribers see the default
     * FeatureState until then. Example: a tooltip flag of true with a disabled button gives
     * isNeedShowTooltip false.
     */
    val featureState: StateFlow<FeatureState> = combine(
        tooltipStateHolder.state,
        downloadButtonStateHolder.buttonState,
    ) {
        tooltipState, buttonState ->
        FeatureState(
            buttonState = buttonState,
            // The tooltip points at the button: it is needed only while the button is (getNeedShowTooltipFlow).
            isNeedShowTooltip = tooltipState && buttonState.enabled,
        )
    }.stateIn(scope, SharingStarted.Eagerly, FeatureState())

    /**
     * This must stay declared after featureState because property initializers run in order;
     * otherwise featureState would not yet be assigned here.
     */
    private val needShowTooltipFlow = featureState
        .map { it.buttonState.enabled }
        .stateIn(scope, SharingStarted.Eagerly, false)

    @Composable
    override fun ActionButton(
        modifier: Modifier,
    ) {
        val featureState by this.featureState.collectAsStateWithLifecycle()

        Box(modifier = modifier.animateContentSize()) {
            val buttonState = featureState.buttonState
            // The button leaving the composition also closes the tooltip, through the same handler as
            // an explicit close.
            DownloadButton(
                state = buttonState,
                onClick = downloadButtonStateHolder::buttonClickAction,
                onDispose = tooltipStateHolder::onTooltipClose,
            )

            val videoDownloadToolTip = Modifier
                .testTag("download_button_tooltip")
            val needShowTooltip = featureState.isNeedShowTooltip
            // The tree's download tooltip (uikit DownloadVideoTooltip) is drawn while it is needed; showing it is reported once.
            if (needShowTooltip) {
                // Keyed on Unit, so it runs once each time this branch enters the composition. If
                // the flag drops to false and later returns to true, onTooltipShown is called
                // again.
                LaunchedEffect(Unit) { tooltipStateHolder.onTooltipShown() }
                DownloadVideoTooltip(
                    modifier = videoDownloadToolTip,
                    onDismiss = tooltipStateHolder::onTooltipClose,
                )
            }
        }
    }

    fun key(): String = featureId

    fun isCompact(): Boolean = false

    fun isHighlighted(): Boolean = false

    /**
     * Drops the play info, cancels any running holder job and clears the loading flag, in that
     * order. The tooltip holder is left untouched.
     */
    override suspend fun clear() {
        downloadButtonStateHolder.playInfo.update { null }
        downloadButtonStateHolder.job?.cancel()
        downloadButtonStateHolder.isLoading.update { false }
    }

    /**
     * Cancels the feature's own scope and both holders' scopes. After this, featureState keeps its
     * last value and stops changing.
     */
    override suspend fun release() {
        scope.cancel()
        downloadButtonStateHolder.scope.cancel()
        tooltipStateHolder.scope.cancel()
    }

    data class FeatureState(
        val buttonState: DownloadButtonContract.DownloadButtonState = DownloadButtonContract.DownloadButtonState(),
        val isNeedShowTooltip: Boolean = false,
    )
}
