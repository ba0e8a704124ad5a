/*
 * Fills the description screen once at creation, either with plain text or with the full block
 * built from the video description response, and keeps likes visibility in line with client
 * settings. The likes-updated event is collected in a main-thread scope that onDestroy cancels.
 * jumpToTime turns a description time code into milliseconds and passes it to the seek callback.
 */
package ru.renritec.rutubecore.ui.fragment.description

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.clientSettings.ClientSettingsManager
import ru.renritec.rutubecore.manager.videochapters.VideoChaptersManager
import ru.renritec.rutubecore.utils.formatFullDescriptionTimestamp
import ru.renritec.rutubecore.utils.parseTimestampFromMoscowDate

@InjectViewState
internal class DescriptionPresenter(
    private val params: Param,
    private val onSeekToMs: (timeMs: Long) -> Unit,
) : MvpPresenter<DescriptionView>(), KoinComponent {

    @Inject
    internal lateinit var videoChaptersManager: VideoChaptersManager

    /**
     * SupervisorJob stops one failed child from cancelling the whole scope, and Main.immediate
     * skips re-dispatching when the code already runs on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val clientSettingsManager: ClientSettingsManager by inject()

    init {
        // Must run before anything uses videoChaptersManager, which is lateinit and is set only by
        // this injection.
        RtApp.componentPlayer.inject(this)
        observeLikesResultEvent()
        // Without a response, no initial likes visibility is pushed, and only later settings
        // events update it.
        if (params.videoDescriptionResponse == null) {
            viewState.setDescription(params.description)
        } else {
            initDescriptionFull()
        }
    }

    private fun initDescriptionFull() {
        // The date becomes empty when publication_ts is null or does not parse.
        viewState.setDescriptionFull(
            title = params.videoDescriptionResponse?.formattedTitle,
            date = params.videoDescriptionResponse?.publication_ts.parseTimestampFromMoscowDate()?.formatFullDescriptionTimestamp().orEmpty(),
            category = params.videoDescriptionResponse?.category?.name,
            fullDescription = params.videoDescriptionResponse?.fullDescription,
            countLikes = params.likesCount,
        )
        updateLikesVisibility()
    }

    private fun observeLikesResultEvent() {
        clientSettingsManager.likesUpdatedEvent
            .onEach { updateLikesVisibility() }
            .launchIn(scope)
    }

    private fun updateLikesVisibility() {
        viewState.updateLikesDislikesVisibility(
            hideLikes = clientSettingsManager.hideLikesCount
        )
    }

    /**
     * Looks the code up in this video's chapters map and treats the pair's first value as seconds,
     * so 90 becomes 90000 ms. No id, an empty map or an unknown code leaves playback untouched.
     */
    fun jumpToTime(timeCode: String) {
        params.videoDescriptionResponse?.id
            ?.let { videoChaptersManager.getDescriptionMap(it) }
            ?.takeIf { it.isNotEmpty() }
            ?.get(timeCode)
            ?.first
            ?.let { it * 1000 }
            ?.let(onSeekToMs)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
