package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download

import kotlinx.coroutines.MainScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import downloadbutton.DownloadButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import media.MediaModel
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button.DownloadButtonStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.tooltip.TooltipStateHolder
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.tooltip.VideoDownloadTooltip
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.animation.animateContentSize
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import testtags.tooltipTestTag

/**
 * Описание фичи - функциональность кнопки загрузки.
 *
 * @param tooltipStateHolder стейт обработки отображения тултипа
 * @param downloadButtonStateHolder стейт кнопки для загрузки контента
 *
 * @property featureState основной стейт с данными кнопки и признаком отображения подсказки
 *
 */
class DescriptionFeatureActionButtonDownload(
    private val tooltipStateHolder: TooltipStateHolder,
    private val downloadButtonStateHolder: DownloadButtonStateHolder,
) : ActionButtonFeature {

    /**
     * Owned by this feature; cancelled only in release().
     */
    private val scope: CoroutineScope = MainScope()
    override val featureId: String = "ActionButtonDownload"

    override suspend fun initialize(params: DescriptionParams) {
        tooltipStateHolder.initialize()
        val playInfo = params.playInfo
        downloadButtonStateHolder.playInfo.update { playInfo }
    }

    override suspend fun prepareDownload(
        videoTitle: String,
        thumbnailPath: String?,
        authorName: String?,
        isLive: Boolean,
        fileDownloader: MediaModel.FileDownloader,
    ) {
        // no op
    }

    override fun onParamsUpdated(
        params: DescriptionParams,
    ) {
        // nop
    }

    override fun getNeedShowTooltipFlow(): StateFlow<Boolean> = needShowTooltipFlow

    /**
     * combine emits only after both holders have emitted; until then subscribers see the default
     * FeatureState(). Eagerly keeps it collecting in scope until release().
     */
    val featureState: StateFlow<FeatureState> = combine(
        tooltipStateHolder.state,
        downloadButtonStateHolder.buttonState,
    ) {
        tooltipState, buttonState ->
        FeatureState(
            buttonState = buttonState,
            isNeedShowTooltip = tooltipState.needShowTooltip,
        )
    }.stateIn(scope, SharingStarted.Eagerly, FeatureState())

    /**
     * Must stay declared after featureState: properties initialize top to bottom, and this one
     * reads featureState during construction.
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
            // Finishing the button animation also closes the tooltip, through the same handler as
            // an explicit close.
            DownloadButton(
                null,
                buttonState = buttonState,
                onClick = downloadButtonStateHolder::buttonClickAction,
                onAnimationComplete = tooltipStateHolder::onTooltipClose,
            )

            // UI tests find the tooltip by this tag, so renaming it breaks them.
            val videoDownloadToolTip = Modifier
                .tooltipTestTag("download_button_tooltip")
            val needShowTooltip = featureState.isNeedShowTooltip
            VideoDownloadTooltip(
                modifier = videoDownloadToolTip,
                needShowTooltip = needShowTooltip,
                onTooltipShown = tooltipStateHolder::onTooltipShown,
                onTooltipClose = tooltipStateHolder::onTooltipClose,
            )
        }
    }

    override fun key(): String = featureId

    override fun isCompact(): Boolean = false

    override fun isHighlighted(): Boolean = false

    /**
     * Resets per-video data but leaves every scope running, so initialize() can be called again
     * for the next video.
     */
    override suspend fun clear() {
        downloadButtonStateHolder.playInfo.update { null }
        // job is null when nothing has been started; only a running job is cancelled.
        downloadButtonStateHolder.job?.cancel()
        downloadButtonStateHolder.isLoading.update { false }
    }

    /**
     * Terminal: after these cancellations featureState and needShowTooltipFlow keep their last
     * values and never update, so the feature cannot be reused.
     */
    override suspend fun release() {
        scope.cancel()
        downloadButtonStateHolder.scope.cancel()
        tooltipStateHolder.scope.cancel()
    }

    /**
     * Defaults are the state shown before either holder has emitted.
     */
    data class FeatureState(
        val buttonState: DownloadButtonStateHolder.ButtonState = DownloadButtonStateHolder.ButtonState(),
        val isNeedShowTooltip: Boolean = false,
    )
}
