// Written from its callers (the phone description's Koin setup, SetupRenritecDescriptionPlugin1, which builds it over the
// player events holder and lists it among the controller's content components; the timecodes screen, TimecodesScreenKt.kt):
// the video's timecodes (chapters) in the phone description, opened from the fullscreen panel as the video info is.
package ru.renritec.player.plugin.renritec.description.feature.timecodes

import Lb.SharedFlowSelector
import Mb.TimecodesContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import n3.ItemList
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.base.ui.SimplePlayerPanelButton
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeature
import ru.renritec.player.plugin.renritec.description.feature.timecodes.ui.screen.TimecodesScreen
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as PlayerEventsHolder

class DescriptionFeatureTimecodes(private val playerEventsHolder: PlayerEventsHolder) :
    DescriptionPluginFeature, DescriptionFeatureComponent {

    override val featureId: String = "Timecodes"

    /** True while the timecodes screen is open (the panel's button opens it, back closes it). */
    val isOpened = MutableStateFlow(false)

    /** The start second of the chapter last chosen, which the screen highlights. */
    private val position = MutableStateFlow<Int?>(null)

    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /** Shown while the current video's play options have timecodes (the holder's segments). */
    private val isVisible: StateFlow<Boolean> =
        playerEventsHolder.segments.map { !it.isNullOrEmpty() }.stateIn(scope, SharingStarted.Eagerly, false)

    /** The panel's button, while the video has timecodes; a tap opens the timecodes screen. */
    @Composable
    override fun FeaturePlayerPanelButton(modifier: Modifier) {
        if (!isVisible.collectAsState().value) return
        SimplePlayerPanelButton(modifier = modifier, imageVector = Icons.AutoMirrored.Filled.List, onClick = { isOpened.value = true })
    }

    /** The timecodes screen (drawn while [isOpened]): a chapter's tap seeks through [onSeek] to its start, in milliseconds. */
    @Composable
    fun FeatureScreen(modifier: Modifier, onSeek: (positionMs: Long) -> Unit) {
        val segments = playerEventsHolder.segments.collectAsState().value.orEmpty()
        val images = playerEventsHolder.currentVideoImageUrlFactory.collectAsState().value
        val items = remember(segments, images) {
            ItemList(segments.map { TimecodesContent.Item(it, images.create(it.fromPositionSec.toLong())) }) { it.segment.fromPositionSec }
        }
        TimecodesScreen(
            modifier = modifier,
            selector = remember { SharedFlowSelector(position) },
            items = items,
            onClick = { _, item ->
                position.value = item.segment.fromPositionSec
                onSeek(item.segment.fromPositionSec * 1000L)
            },
        )
    }

    override fun tag(): String = featureTestTag

    override fun key(): String = featureId

    override fun visibility(): StateFlow<Boolean> = isVisible

    override suspend fun initialize(params: RenritecDescriptionParameters) {}

    override suspend fun release() = clear()

    override suspend fun clear() {
        isOpened.value = false
        position.value = null
    }
}
