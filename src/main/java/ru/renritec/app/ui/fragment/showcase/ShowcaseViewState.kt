/*
 * Lets a view that attaches later still receive what it missed. Each method wraps its arguments in
 * a command and hands it to the command queue, which places it according to the command's
 * strategy. It then calls every attached view and finally reports the command as applied. Most
 * calls use AddToEndStrategy and pile up for replay. showFeed keeps only its latest command, while
 * restoreFocusToPosition and the four navigation calls are one-shot and leave the queue once a
 * view has run them.
 */
package ru.renritec.app.ui.fragment.showcase

import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubeplayer.model.RtVideo as Video
import ru.renritec.app.ui.collapsibleNavMenu.model.AdditionalInfoShowCase
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.fragment.alert.AlertType

// Records each call as a command under its strategy and forwards it to the attached views.
class `ShowcaseView$$State` :
    MvpViewState<ShowcaseView>(),
    ShowcaseView {

    /**
     * beforeApply runs even with no view attached, so the command is queued for replay when one
     * attaches; the early return then skips afterApply, which for one-shot strategies is the step
     * that removes the command.
     */
    override fun showAdditionalInfo(additionalInfoShowCase: AdditionalInfoShowCase) {
        val command =
            ShowAdditionalInfoCommand(additionalInfoShowCase)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in mViews)
            view.showAdditionalInfo(additionalInfoShowCase)

        mViewCommands.afterApply(command)
    }

    /**
     * With AddToEndStrategy every call stays queued, so a view attaching later gets each
     * background in call order and ends on the last one.
     */
    override fun setBackground(link: String?, placeholderRes: Int?) {
        val command = SetBackgroundCommand(link, placeholderRes)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.setBackground(link, placeholderRes)

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops an earlier queued showFeed before adding this one, so replay
     * shows only the latest feed together with its optional error.
     */
    override fun showFeed(feed: List<FeedItem>, additionalError: AlertType?) {
        val command = ShowFeedCommand(feed, additionalError)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.showFeed(feed, additionalError)

        mViewCommands.afterApply(command)
    }

    /**
     * Queued without arguments under AddToEndStrategy, so each call adds one more replay of it.
     */
    override fun setCurrentVisibleFragment() {
        val command = SetCurrentVisibleFragmentCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.setCurrentVisibleFragment()

        mViewCommands.afterApply(command)
    }

    /**
     * Every page of results stays queued, so a reattached view appends them again in the order
     * they arrived.
     */
    override fun addResultsToTheEnd(results: List<FeedItem>) {
        val command = AddResultsToTheEndCommand(results)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.addResultsToTheEnd(results)

        mViewCommands.afterApply(command)
    }

    /**
     * Each toggle is kept and replayed in order; for example, true then false replays both and
     * leaves the list not loading.
     */
    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.setListLoading(isLoading)

        mViewCommands.afterApply(command)
    }

    /**
     * Commands for different positions all queue up; replaying true then false for position 3 ends
     * with that item not loading.
     */
    override fun setInlineLoading(position: Int, isLoading: Boolean) {
        val command = SetInlineLoadingCommand(position, isLoading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.setInlineLoading(position, isLoading)

        mViewCommands.afterApply(command)
    }

    /**
     * Though it carries no state, each call adds its own command, so replay repeats it as many
     * times as it was called; restoreViewSelection below behaves the same way.
     */
    override fun showScrollUpButton() {
        val command = ShowScrollUpButtonCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.showScrollUpButton()

        mViewCommands.afterApply(command)
    }

    override fun restoreViewSelection() {
        val command = RestoreViewSelectionCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.restoreViewSelection()

        mViewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the command is queued in beforeApply and removed in
     * afterApply, so with a view attached it runs once and is gone; with none attached it waits
     * and runs only on the next attach.
     */
    override fun restoreFocusToPosition(position: Int) {
        val command = RestoreFocusToPositionCommand(position)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.restoreFocusToPosition(position)

        mViewCommands.afterApply(command)
    }

    /**
     * One-shot like restoreFocusToPosition: a navigation requested while detached fires once on
     * the next attach and is not repeated on later ones.
     */
    override fun toShowcase(
        url: String,
        catalogCategoryId: String?,
        isNeedAnimation: Boolean,
        fromScreen: String?,
    ) {
        val command = ToShowcaseCommand(url, catalogCategoryId, isNeedAnimation, fromScreen)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.toShowcase(url, catalogCategoryId, isNeedAnimation, fromScreen)

        mViewCommands.afterApply(command)
    }

    /**
     * playlist and playlistId may be null and are passed unchanged both to every view and to the
     * stored command.
     */
    override fun toPlayer(video: Video, playlist: List<Video>?, playlistId: String?) {
        val command = ToPlayerCommand(video, playlist, playlistId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.toPlayer(video, playlist, playlistId)

        mViewCommands.afterApply(command)
    }

    override fun toFullscreenAlert(alertType: AlertType) {
        val command = ToFullscreenAlertCommand(alertType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.toFullscreenAlert(alertType)

        mViewCommands.afterApply(command)
    }

    override fun toPlaylist(playlistId: String) {
        val command = ToPlaylistCommand(playlistId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return
        for(view in mViews)
            view.toPlaylist(playlistId)

        mViewCommands.afterApply(command)
    }

    /**
     * Each command class stores the call's arguments so that apply can repeat the exact call on a
     * view during replay; the string given to ViewCommand is its tag, and the class literal picks
     * its strategy.
     */
    inner class ShowAdditionalInfoCommand(val additionalInfoShowCase: AdditionalInfoShowCase) : ViewCommand<ShowcaseView>("showAdditionalInfo", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.showAdditionalInfo(additionalInfoShowCase)
        }
    }

    inner class SetBackgroundCommand(val link: String?, val placeholderRes: Int?) : ViewCommand<ShowcaseView>("setBackground", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.setBackground(link, placeholderRes)
        }
    }

    inner class ShowFeedCommand(val feed: List<FeedItem>, val additionalError: AlertType?) : ViewCommand<ShowcaseView>("showFeed", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.showFeed(feed, additionalError)
        }
    }

    inner class SetCurrentVisibleFragmentCommand : ViewCommand<ShowcaseView>("setCurrentVisibleFragment", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.setCurrentVisibleFragment()
        }
    }

    inner class AddResultsToTheEndCommand(val results: List<FeedItem>) : ViewCommand<ShowcaseView>("addResultsToTheEnd", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.addResultsToTheEnd(results)
        }
    }

    inner class SetListLoadingCommand(val isLoading: Boolean) : ViewCommand<ShowcaseView>("setListLoading", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.setListLoading(isLoading)
        }
    }

    inner class SetInlineLoadingCommand(val position: Int, val isLoading: Boolean) : ViewCommand<ShowcaseView>("setInlineLoading", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.setInlineLoading(position, isLoading)
        }
    }

    inner class ShowScrollUpButtonCommand : ViewCommand<ShowcaseView>("showScrollUpButton", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.showScrollUpButton()
        }
    }

    inner class RestoreViewSelectionCommand : ViewCommand<ShowcaseView>("restoreViewSelection", AddToEndStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.restoreViewSelection()
        }
    }

    /**
     * apply also runs when the queue replays to a newly attached view, not only through
     * restoreFocusToPosition above.
     */
    inner class RestoreFocusToPositionCommand(val position: Int) : ViewCommand<ShowcaseView>(
        "restoreFocusToPosition", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.restoreFocusToPosition(position)
        }
    }

    inner class ToShowcaseCommand(
        val url: String,
        val catalogCategoryId: String?,
        val isNeedAnimation: Boolean,
        val fromScreen: String?,
    ) : ViewCommand<ShowcaseView>("toShowcase", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.toShowcase(url, catalogCategoryId, isNeedAnimation, fromScreen)
        }
    }

    inner class ToPlayerCommand(val video: Video, val playlist: List<Video>?, val playlistId: String?) : ViewCommand<ShowcaseView>("toPlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.toPlayer(video, playlist, playlistId)
        }
    }

    inner class ToFullscreenAlertCommand(val alertType: AlertType) : ViewCommand<ShowcaseView>("toFullscreenAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.toFullscreenAlert(alertType)
        }
    }

    /**
     * Like the other one-shot commands, this one leaves the queue after its first apply, so the
     * navigation is never replayed twice.
     */
    inner class ToPlaylistCommand(val playlistId: String) : ViewCommand<ShowcaseView>("toPlaylist", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShowcaseView) {
            view.toPlaylist(playlistId)
        }
    }
}
