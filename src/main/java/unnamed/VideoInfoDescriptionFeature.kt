/*
 * Holds a VideoInfoState in a state flow that is rebuilt from description parameters and drawn by
 * two composables. update builds the state at once, then waits until the player store's state is
 * non-null and builds it again, so DVR-dependent fields can pick up the loaded play options. clear
 * restores a default state. VideoInfo and VideoInfoForStub read the same state and differ only in
 * which author line, subtitle and DVR flag they pass to the widget.
 */
package unnamed

import android.text.Html
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ru.renritec.player.playoptionsprovider.PlayOptions

internal class VideoInfoDescriptionFeature(
    private val strings: ResourceProvider,
    private val playerStore: ScreenState3,
) : VideoInfoStateSource {

    private val stateFlow = MutableStateFlow(VideoInfoState())

    override suspend fun update(params: RenritecDescriptionParameters) {
        // Builds right away so the widget has data before play options arrive; refreshState below
        // stays suspended as long as the store state is null.
        stateFlow.update { buildState(params) }
        refreshState(params)
    }

    override suspend fun clear() {
        stateFlow.update { VideoInfoState() }
    }

    @Composable
    fun VideoInfo(modifier: Modifier) {
        val state = stateFlow.collectAsState().value
        ComposeUtils.videoInfoWidget(
            modifier = modifier,
            title = state.title,
            authorLine = state.authorLine,
            hasDvr = state.showDvr,
            subtitle = state.subtitle,
        )
    }

    @Composable
    fun VideoInfoForStub(modifier: Modifier) {
        val state = stateFlow.collectAsState().value
        ComposeUtils.videoInfoWidget(
            modifier = modifier,
            title = state.title,
            authorLine = state.authorLineStub,
            hasDvr = state.title2Visibility,
            subtitle = state.subtitleStub,
        )
    }

    private suspend fun refreshState(params: RenritecDescriptionParameters) {
        // Suspends until the store holds a non-null value; the rebuild below then reads it through
        // isDvr.
        val options = playerStore.state
            .first { it != null }

        stateFlow.update { buildState(params) }
    }

    private fun buildState(
        params: RenritecDescriptionParameters,
    ): VideoInfoState {
        val described = params.playInfo
        val views = described.hits
        val date = described.publicationTs
        val isLive = described.isLivestream
        val subtitle = buildSubtitle(
            views = views,
            date = date,
            isLive = isLive,
            dvr = isDvr(),
            strings = strings,
        )

        val vertical = described.isLivestream == true
        val live = vertical
        val noDvr = described.isLivestream == true
        val views2 = described.hits ?: 0L
        // Effectively true unless this is a live stream without DVR
        val title = !noDvr && views2 > 0L ||
                noDvr && isDvr() == true ||
                !noDvr ||
                isDvr() == true
        val author = described.authorInfo?.name ?: ""
        // The separator follows the author only when the subtitle has non-blank text; a null or
        // blank subtitle leaves the author alone.
        val sep = if (subtitle != null) {
            if (subtitle.isNotBlank()) {
                " • "
            } else {
                ""
            }
        } else {
            ""
        }
        // The title may carry HTML markup; it is converted to trimmed plain text, and any
        // exception during conversion leaves the title empty.
        val clean =
            kotlin.runCatching {
                Html.fromHtml(described.title?.trim(), 0, null, null)
            }.getOrNull()
                ?.toString()
                ?.trim()

        // For a live stream the stub fields drop both the separator and the subtitle: author "A"
        // with a non-blank subtitle gives authorLine "A • " but authorLineStub "A".
        return VideoInfoState(
            title = clean.orEmpty(),
            authorLine = "${author}${sep}",
            authorLineStub = "${author}${if (!live) sep else ""}",
            isLive = vertical,
            title2Visibility = !vertical && title,
            showDvr = title,
            subtitle = subtitle,
            subtitleStub = if (vertical) null else subtitle,
        )
    }

    /**
     * Null when the store holds no video options or there is no first HLS live stream; the title
     * flag compares with true, so null counts as no DVR.
     */
    private fun isDvr(): Boolean? =
        (playerStore.state.value as? PlayOptions.Video)
            ?.liveStreams
            ?.hls
            ?.firstOrNull()
            ?.isDvr
}
