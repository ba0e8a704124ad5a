// Written from its callers (the phone description's Koin setup and video info screens), as the TV's video info is:
// the video info widget under the phone player, with the video's title and its views and date.
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui.VideoInfoScreen
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui.VideoInfoWidget
import ru.renritec.player.plugin.renritec.tv.description.core.utils.configureVideoSubtitle
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.utils.getFormattedTitle

class DescriptionFeatureVideoInfo(private val resourcesProvider: ResourcesProvider) :
    DescriptionPluginFeatureWidget, DescriptionFeatureComponent {

    /** The description's text as [VideoInfoScreen] draws it. */
    data class DescriptionText(val textSpan: AnnotatedString = AnnotatedString(""))

    data class State(
        val title: String = "",
        val subtitle: String? = null,
        val formattedCreatedAt: String = "",
        val text: DescriptionText = DescriptionText(),
    )

    val state = MutableStateFlow(State())

    /** True while the full description is open (a tap on the panel's title opens it, back closes it). */
    val isOpened = MutableStateFlow(false)

    private val isVisible = MutableStateFlow(false)

    override val featureId: String = "VideoInfo"

    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        val value = state.collectAsState().value
        VideoInfoWidget(modifier = modifier, title = value.title, subtitle = value.subtitle.orEmpty(), isExpanded = false, onOpenFullDescriptionClick = {})
    }

    /** The panel's button: the video's title; a tap opens the full description. */
    @Composable
    override fun FeaturePlayerPanelButton(modifier: Modifier) {
        val value = state.collectAsState().value
        VideoInfoWidget(modifier = modifier, title = value.title, subtitle = "", isExpanded = false, onOpenFullDescriptionClick = { isOpened.value = true })
    }

    /** The full description (drawn while [isOpened]). */
    @Composable
    fun FeatureScreen(modifier: Modifier) {
        VideoInfoScreen(state = state.collectAsState().value, onDescriptionClick = {}, modifier = modifier)
    }

    override fun tag(): String = featureTestTag

    override fun key(): String = featureId

    override fun visibility(): StateFlow<Boolean> = isVisible

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        val info = params.playInfo
        val subtitle = configureVideoSubtitle(info.hits, info.publicationTs, info.isLivestream, resourcesProvider = resourcesProvider)
        state.value = State(
            title = info.getFormattedTitle().orEmpty(),
            subtitle = subtitle,
            formattedCreatedAt = subtitle.orEmpty(),
            text = DescriptionText(AnnotatedString(info.description.orEmpty())),
        )
        isVisible.value = true
    }

    override suspend fun release() = clear()

    override suspend fun clear() {
        state.value = State()
        isOpened.value = false
        isVisible.value = false
    }
}
