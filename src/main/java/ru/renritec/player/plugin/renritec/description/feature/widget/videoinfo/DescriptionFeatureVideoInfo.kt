// Written from its callers (the phone description's Koin setup and video info screens), as the TV's video info is:
// the video info widget under the phone player, with the video's title and its views and date.
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui.VideoInfoWidget
import ru.renritec.player.plugin.renritec.tv.description.core.utils.configureVideoSubtitle
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.utils.getFormattedTitle

class DescriptionFeatureVideoInfo(private val resourcesProvider: ResourcesProvider) : DescriptionPluginFeatureWidget {

    data class State(val title: String = "", val subtitle: String? = null)

    val state = MutableStateFlow(State())

    override val featureId: String = "VideoInfo"

    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        val value = state.collectAsState().value
        VideoInfoWidget(modifier = modifier, title = value.title, subtitle = value.subtitle.orEmpty(), isExpanded = false, onOpenFullDescriptionClick = {})
    }

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        val info = params.playInfo
        state.value = State(
            title = info.getFormattedTitle().orEmpty(),
            subtitle = configureVideoSubtitle(info.hits, info.publicationTs, info.isLivestream, resourcesProvider = resourcesProvider),
        )
    }

    override suspend fun release() = clear()

    override suspend fun clear() {
        state.value = State()
    }
}
