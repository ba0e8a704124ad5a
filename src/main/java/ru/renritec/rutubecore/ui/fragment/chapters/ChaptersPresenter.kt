/*
 * Loads the chapter list for the video in Params and keeps the view's selection and scroll in step
 * with playback. init injects the manager and then pushes the list once. attachView subscribes to
 * the handler's flow of chapter positions on the main scope. destroyView cancels that
 * subscription, so each attached view gets its own. onDestroy releases the handler and the scope.
 * jumpToTime seeks the player to the start of the tapped chapter.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.videochapters.VideoChaptersManager
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController

@InjectViewState
class ChaptersPresenter(
    private val params: Params,
    private val playerController: RenritecPlayerController?,
) : MvpPresenter<ChaptersView>() {

    @Inject
    internal lateinit var videoChaptersManager: VideoChaptersManager

    /**
     * -1 matches no emitted value, so the first emission always sets the selection.
     */
    private var lastSelectedChapter: Int = -1
    private var lastScrolledToChapter: Int = -1

    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Takes a function reference, so chapters info is looked up afresh whenever the handler needs
     * it.
     */
    private val chapterProgressPositionHandler: ChapterProgressPositionHandler = ChapterProgressPositionHandler(playerController, ::getChaptersInfo)

    init {
        // Must run before updateData, which reads videoChaptersManager.
        RtApp.componentPlayer.inject(this)
        updateData()
    }

    /**
     * Chapter time is in seconds, so 95 becomes 95000 ms; the result is null when there is no
     * info, no exact match or no controller.
     */
    fun jumpToTime(position: Int): Any? {
        return getChaptersInfo()?.let { chaptersInfo ->
            try {
                chaptersInfo.indexedTreeSet.exact(position)?.let { chapter ->
                    playerController?.seekToMs(chapter.time * 1000L)
                }
            } catch (ex: Exception) {
                Log.e("DEBUG_CHAPTERS", "$ex")
            }
        }
    }

    private fun getChaptersInfo(): RtChaptersInfo? {
        // With no response id there is no lookup and the result is null.
        return params.descr.videoDescriptionResponse?.id?.let {
            videoChaptersManager.getChaptersInfo(id = it)
        }
    }

    override fun attachView(view: ChaptersView?) {
        super.attachView(view)
        chapterProgressPositionHandler.observeChapterPositionProgress()
            .onEach { chapterPosition ->
                handleChapterPositionChanges(chapterPosition)
            }
            .launchIn(scope)
    }

    override fun destroyView(view: ChaptersView?) {
        // Cancels only the children, so the scope stays usable for the next attachView.
        scope.coroutineContext.cancelChildren()
        super.destroyView(view)
    }

    override fun onDestroy() {
        chapterProgressPositionHandler.onDestroy()
        // After cancel the scope can no longer launch.
        scope.cancel()
        super.onDestroy()
    }

    private fun updateData() {
        getChaptersInfo()?.let { chaptersInfo ->
            viewState.setData(chaptersInfo.indexedTreeSet.toList())
        }
    }

    private fun handleChapterPositionChanges(chapterPosition: ChapterPosition) {
        // The selection is pushed only when the value changes, but a scroll is pushed on every
        // emission.
        if (lastSelectedChapter != chapterPosition.value) {
            lastSelectedChapter = chapterPosition.value
            viewState.setSelectedPosition(lastSelectedChapter)
        }
        lastScrolledToChapter = chapterPosition.value
        viewState.scrollToPosition(lastScrolledToChapter, ignoreSelectionPart = true)
    }
}
