/*
 * Supplies the video info widget for the description screen, where two composables (the regular
 * view and the stub view) render from one shared state flow. `initialize` fills that state from
 * the description parameters at once. It then suspends until the player events holder publishes
 * non-null play options and rebuilds the state, since the DVR flag is read from those options.
 * `clear` resets to the empty default state.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionFeatureWidgetVideoInfo
import ru.renritec.player.plugin.renritec.tv.description.core.utils.configureVideoSubtitle
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.ui.VideoInfoWidget
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.utils.getFormattedTitle
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

internal class DescriptionFeatureVideoInfo(
    private val resourcesProvider: ResourcesProvider,
    private val eventsHolder: RenritecPlayerEventsHolder
) : DescriptionFeatureWidgetVideoInfo {

    /**
     * Each update replaces the whole snapshot, so both composables always see one consistent set
     * of fields.
     */
    private val featureState = MutableStateFlow(FeatureState())

    override val featureId: String = "VideoInfo"

    @Composable
    override fun VideoInfo(modifier: Modifier) {

        val featureState = featureState.collectAsStateWithLifecycle()

        VideoInfoWidget(
            modifier = modifier,
            title = featureState.value.title,
            name = featureState.value.name,
            showIcon = featureState.value.isNeedShowEye,
            subtitle = featureState.value.viewCountAndDate
        )
    }

    @Composable
    override fun VideoInfoForStub(modifier: Modifier) {
        val featureState = featureState.collectAsStateWithLifecycle()

        VideoInfoWidget(
            modifier = modifier,
            title = featureState.value.title,
            name = featureState.value.nameForStub,
            showIcon = featureState.value.isNeedShowEyeForStub,
            subtitle = featureState.value.viewCountAndDateForStub
        )
    }

    /**
     * The first build may run before play options exist, so `isDvr` can be null here; the call
     * returns only after the second build.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        featureState.update { getState(params) }
        awaitPlayOptions(params)
    }

    override suspend fun clear() {
        featureState.update { FeatureState() }
    }

    private suspend fun awaitPlayOptions(params: RenritecDescriptionParameters) {
        // Suspends until a non-null value is seen, returning immediately if one is already
        // present; the value itself is discarded.
        eventsHolder.playOptions.first { it != null }
        featureState.update { getState(params) }
    }

    private fun getState(params: RenritecDescriptionParameters): FeatureState {
        val viewCountAndDate = configureVideoSubtitle(
            hits = params.playInfo.hits,
            publicationDate = params.playInfo.publicationTs,
            isLivestream = params.playInfo.isLivestream,
            isDvr = isDvr(),
            resourcesProvider = resourcesProvider
        )

        val isLivestream = params.playInfo.isLivestream == true
        val isNeedShowEye = isNeedShowEye(params)
        val name = params.playInfo.authorInfo?.name.orEmpty()
        // The separator is only added when there is subtitle text: name "Ann" with subtitle "10
        // views" gives "Ann • ", with a blank subtitle gives "Ann".
        val middleDot = if (viewCountAndDate.isNullOrBlank()) "" else " • "

        // The stub variant hides the separator, eye icon and subtitle for livestreams but keeps
        // them for VOD.
        return FeatureState(
            title = params.playInfo.getFormattedTitle().orEmpty(),
            name = name + middleDot,
            nameForStub = name + if (isLivestream) "" else middleDot,
            isLivestream = isLivestream,
            isNeedShowEye = isNeedShowEye,
            viewCountAndDate = viewCountAndDate,
            isNeedShowEyeForStub = if (isLivestream) false else isNeedShowEye,
            viewCountAndDateForStub = if (isLivestream) null else viewCountAndDate
        )
    }

    /**
     * A null `isLivestream` counts as VOD, and VOD with zero or null hits falls to `else`, so this
     * is false only for a livestream whose DVR flag is not true.
     */
    private fun isNeedShowEye(params: RenritecDescriptionParameters): Boolean {
        return when {
            // Если VOD и hits > 0
            params.playInfo.isLivestream != true && (params.playInfo.hits ?: 0) > 0 -> true

            // LIVE + DVR
            params.playInfo.isLivestream == true && isDvr() == true -> true

            // LIVE + не DVR
            params.playInfo.isLivestream == true && isDvr() != true -> false

            else -> true
        }
    }

    /**
     * Reads the current value without waiting; null when options are not video, no HLS stream
     * exists, or its flag is unset.
     */
    private fun isDvr(): Boolean? {
        return (eventsHolder.playOptions.value as? PlayOptions.Video)
            ?.liveStreams
            ?.hls
            ?.firstOrNull()
            ?.isDvr
    }
}
