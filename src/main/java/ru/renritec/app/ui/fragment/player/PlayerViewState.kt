/*
 * Implements PlayerView as a Moxy view state that records each call as a command before passing it
 * on to the attached views, so a view that attaches later has the queued commands replayed through
 * their apply methods. Every override follows the same order: create the command, let beforeApply
 * update the queue under the command's strategy, stop if no view is attached, otherwise call each
 * view and then afterApply. The strategy class given to each command matches the annotation on the
 * PlayerView method: AddToEndSingleStrategy for most, SingleStateStrategy for setIsPlaylist and
 * setIsSerialContent.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import ru.renritec.app.ui.model.ContinueViewData
import ru.renritec.app.ui.model.ErrorViewData
import ru.renritec.app.ui.view.player.tuneview.PlayTuneType
import ru.renritec.app.ui.view.player.tuneview.selectList.SelectTuneData
import ru.renritec.common.showcase.data.model.resource.RtResourceResult
import ru.renritec.showcase.data.model.video.RtAuthorInfo
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * mViewCommands and mViews come from MvpViewState; the one command queue is shared by all
 * overrides, so the order in which they are called is the order in which a newly attached view
 * receives them.
 */
class `PlayerView$$State` : MvpViewState<PlayerView>(), PlayerView {

    /**
     * The queue is updated before the view check so that recommendations set while no view is
     * attached are still delivered on attach; calling setRecommendations again replaces the
     * earlier queued command, since both share the setRecommendations tag.
     */
    override fun setRecommendations(recommendations: List<RtResourceResult>) {
        val command = SetRecommendationsCommand(recommendations)
        mViewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped and the command simply waits in the queue
        // until a view attaches.
        if (hasNotView()) return

        // mViews may hold more than one view; each receives the same arguments in turn.
        mViews.forEach { it.setRecommendations(recommendations) }
        // afterApply runs only after every view has handled the call; for the two strategies used
        // in this class it leaves the command in the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * Example: calls with video A and then video B leave only the command for B queued, so a view
     * attached afterwards shows B's information.
     */
    override fun setVideoInfo(video: RtVideo) {
        val command = SetVideoInfoCommand(video)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.setVideoInfo(video) }
        mViewCommands.afterApply(command)
    }

    override fun clearChapters() {
        val command = ClearChaptersCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.clearChapters() }
        mViewCommands.afterApply(command)
    }

    /**
     * showLoading and removeLoading have different tags, so both can sit in the queue; after
     * showLoading, removeLoading, showLoading the queue holds removeLoading then showLoading, and
     * a replay ends with the loader visible.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.showLoading() }
        mViewCommands.afterApply(command)
    }

    override fun removeLoading() {
        val command = RemoveLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.removeLoading() }
        mViewCommands.afterApply(command)
    }

    override fun removeError() {
        val command = RemoveErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.removeError() }
        mViewCommands.afterApply(command)
    }

    /**
     * All three arguments are captured together, so a replay shows the error with the same author
     * info and videoId; a later showError replaces the queued one, while removeError has its own
     * tag and does not take showError out of the queue.
     */
    override fun showError(errorViewData: ErrorViewData, authorInfo: RtAuthorInfo?, videoId: String) {
        val command = ShowErrorCommand(errorViewData, authorInfo, videoId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.showError(errorViewData, authorInfo, videoId) }
        mViewCommands.afterApply(command)
    }

    override fun showContinue(data: ContinueViewData) {
        val command = ShowContinueCommand(data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.showContinue(data) }
        mViewCommands.afterApply(command)
    }

    override fun removeContinue() {
        val command = RemoveContinueCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.removeContinue() }
        mViewCommands.afterApply(command)
    }

    /**
     * Under SingleStateStrategy, beforeApply clears the whole queue before adding this command, so
     * commands queued earlier, such as setVideoInfo or setRecommendations, are not replayed to a
     * view attached afterwards.
     */
    override fun setIsPlaylist(isPlaylist: Boolean) {
        val command = SetIsPlaylistCommand(isPlaylist)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.setIsPlaylist(isPlaylist) }
        mViewCommands.afterApply(command)
    }

    override fun setIsSerialContent(isSerialContent: Boolean) {
        val command = SetIsSerialContentCommand(isSerialContent)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.setIsSerialContent(isSerialContent) }
        mViewCommands.afterApply(command)
    }

    override fun changeControlsAccess(canAccess: Boolean) {
        val command = ChangeControlsAccessCommand(canAccess)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.changeControlsAccess(canAccess) }
        mViewCommands.afterApply(command)
    }

    override fun setAuthor(author: RtAuthorInfo?) {
        val command = SetAuthorCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.setAuthor(author) }
        mViewCommands.afterApply(command)
    }

    /**
     * This navigation is queued like the state commands, so a view attached later receives
     * navigateToAuthor again with the last authorId.
     */
    override fun navigateToAuthor(authorId: Int) {
        val command = NavigateToAuthorCommand(authorId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.navigateToAuthor(authorId) }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag is the same for every PlayTuneType, so calls with selectedIndex 2 and then 0 leave
     * one queued command with 0, even when the two calls used different types.
     */
    override fun showTuneSelector(type: PlayTuneType, options: List<SelectTuneData>, selectedIndex: Int) {
        val command = ShowTuneSelectorCommand(type, options, selectedIndex)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.showTuneSelector(type, options, selectedIndex) }
        mViewCommands.afterApply(command)
    }

    override fun onNewVideoOpened(video: RtVideo) {
        val command = OnNewVideoOpenedCommand(video)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.onNewVideoOpened(video) }
        mViewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so repeated calls leave a single queued entry that only keeps its place
     * at the end of the queue.
     */
    override fun onNewVideoStartedPlaying() {
        val command = OnNewVideoStartedPlayingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.forEach { it.onNewVideoStartedPlaying() }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command keeps the arguments of its call as fields; the first ViewCommand argument is
     * the tag that strategies use to find earlier commands of the same kind, and the second is the
     * strategy that decides how the queue changes.
     */
    inner class SetRecommendationsCommand(
        val recommendations: List<RtResourceResult>
    ) : ViewCommand<PlayerView>("setRecommendations", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.setRecommendations(recommendations)
        }
    }

    inner class SetVideoInfoCommand(
        val video: RtVideo
    ) : ViewCommand<PlayerView>("setVideoInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.setVideoInfo(video)
        }
    }

    inner class ClearChaptersCommand :
        ViewCommand<PlayerView>("clearChapters", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.clearChapters()
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<PlayerView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.showLoading()
        }
    }

    inner class RemoveLoadingCommand :
        ViewCommand<PlayerView>("removeLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.removeLoading()
        }
    }

    inner class RemoveErrorCommand :
        ViewCommand<PlayerView>("removeError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.removeError()
        }
    }

    inner class ShowErrorCommand(
        val errorViewData: ErrorViewData,
        val authorInfo: RtAuthorInfo?,
        val videoId: String
    ) : ViewCommand<PlayerView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.showError(errorViewData, authorInfo, videoId)
        }
    }

    inner class ShowContinueCommand(
        val data: ContinueViewData
    ) : ViewCommand<PlayerView>("showContinue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.showContinue(data)
        }
    }

    inner class RemoveContinueCommand :
        ViewCommand<PlayerView>("removeContinue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.removeContinue()
        }
    }

    /**
     * This class, not the annotation on PlayerView.setIsPlaylist, is what beforeApply consults, so
     * the strategy here must be kept in step with that annotation when either changes.
     */
    inner class SetIsPlaylistCommand(
        val isPlaylist: Boolean
    ) : ViewCommand<PlayerView>("setIsPlaylist", SingleStateStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.setIsPlaylist(isPlaylist)
        }
    }

    inner class SetIsSerialContentCommand(
        val isSerialContent: Boolean
    ) : ViewCommand<PlayerView>("setIsSerialContent", SingleStateStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.setIsSerialContent(isSerialContent)
        }
    }

    inner class ChangeControlsAccessCommand(
        val canAccess: Boolean
    ) : ViewCommand<PlayerView>("changeControlsAccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.changeControlsAccess(canAccess)
        }
    }

    inner class SetAuthorCommand(
        val author: RtAuthorInfo?
    ) : ViewCommand<PlayerView>("setAuthor", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.setAuthor(author)
        }
    }

    inner class NavigateToAuthorCommand(
        val authorId: Int
    ) : ViewCommand<PlayerView>("navigateToAuthor", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.navigateToAuthor(authorId)
        }
    }

    /**
     * options and selectedIndex are stored together, so a replay reselects the same position in
     * the same list.
     */
    inner class ShowTuneSelectorCommand(
        val type: PlayTuneType,
        val options: List<SelectTuneData>,
        val selectedIndex: Int
    ) : ViewCommand<PlayerView>("showTuneSelector", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.showTuneSelector(type, options, selectedIndex)
        }
    }

    /**
     * Holds the whole RtVideo, so a view attached later is told about the most recently opened
     * video only.
     */
    inner class OnNewVideoOpenedCommand(
        val video: RtVideo
    ) : ViewCommand<PlayerView>("onNewVideoOpened", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.onNewVideoOpened(video)
        }
    }

    /**
     * apply replays the call on a view that attaches later; like the other argument-free commands
     * it carries no state of its own.
     */
    inner class OnNewVideoStartedPlayingCommand :
        ViewCommand<PlayerView>("onNewVideoStartedPlaying", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerView) {
            view.onNewVideoStartedPlaying()
        }
    }
}
