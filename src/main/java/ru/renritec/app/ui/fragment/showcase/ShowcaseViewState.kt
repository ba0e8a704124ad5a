package ru.renritec.app.ui.fragment.showcase

import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.ViewStateBase
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubeplayer.model.RtVideo as Video
import ru.renritec.app.ui.collapsibleNavMenu.model.AdditionalInfoShowCase
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.fragment.alert.AlertType

// Records each call as a command under its strategy and forwards it to the attached views.
class `ShowcaseView$$State` :
    ViewStateBase<ShowcaseView>(),
    ShowcaseView {

    /**
     * Every method keeps this order: beforeApply queues the command first, so it is kept for
     * replay even when no view is attached. afterApply runs only after at least one view has
     * received the call.
     */
    override fun showAdditionalInfo(additionalInfoShowCase: AdditionalInfoShowCase) {
        val command =
            ShowAdditionalInfoCommand(additionalInfoShowCase)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        // Returning here skips afterApply. A OneExecutionStateStrategy command therefore stays
        // queued and is delivered once when a view attaches.
        if (hasNotView()) return
        // Attached views get the call directly; the queue serves views that attach later.
        for (view in mViews)
            view.showAdditionalInfo(additionalInfoShowCase)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun setBackground(link: String, placeholderRes: Int?) {
        val command = SetBackgroundCommand(link, placeholderRes)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.setBackground(link, placeholderRes)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun showFeed(feed: List<FeedItem>, additionalError: AlertType) {
        val command = ShowFeedCommand(feed, additionalError)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.showFeed(feed, additionalError)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun setCurrentVisibleFragment() {
        val command = SetCurrentVisibleFragmentCommand()
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.setCurrentVisibleFragment()

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun addResultsToTheEnd(results: List<FeedItem>) {
        val command = AddResultsToTheEndCommand(results)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.addResultsToTheEnd(results)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    /**
     * Under AddToEndStrategy every toggle is queued and replayed in call order, so the last value
     * wins. The queue grows by one entry per call.
     */
    override fun setListLoading(isLoading: Boolean) {
        val command = SetListLoadingCommand(isLoading)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.setListLoading(isLoading)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    /**
     * Each position/flag pair is queued separately. Replay repeats them all in order, so positions
     * must still be valid in the list a reattached view holds.
     */
    override fun setInlineLoading(position: Int, isLoading: Boolean) {
        val command = SetInlineLoadingCommand(position, isLoading)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.setInlineLoading(position, isLoading)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun showScrollUpButton() {
        val command = ShowScrollUpButtonCommand()
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.showScrollUpButton()

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun restoreViewSelection() {
        val command = RestoreViewSelectionCommand()
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.restoreViewSelection()

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun restoreFocusToPosition(position: Int) {
        val command = RestoreFocusToPositionCommand(position)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.restoreFocusToPosition(position)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun toShowcase(
        url: String,
        catalogCategoryId: String,
        isNeedAnimation: Boolean,
        fromScreen: String,
    ) {
        val command = ToShowcaseCommand(url, catalogCategoryId, isNeedAnimation, fromScreen)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.toShowcase(url, catalogCategoryId, isNeedAnimation, fromScreen)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun toPlayer(video: Video, playlist: List<Video>?, playlistId: String?) {
        val command = ToPlayerCommand(video, playlist, playlistId)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.toPlayer(video, playlist, playlistId)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun toFullscreenAlert(alertType: AlertType) {
        val command = ToFullscreenAlertCommand(alertType)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.toFullscreenAlert(alertType)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    override fun toPlaylist(playlistId: String) {
        val command = ToPlaylistCommand(playlistId)
        mViewCommands.getStrategy(command).beforeApply(mViewCommands.state, command)

        if (hasNotView()) return
        for(view in mViews)
            view.toPlaylist(playlistId)

        mViewCommands.getStrategy(command).afterApply(mViewCommands.state, command)
    }

    /**
     * Each command keeps its arguments so it can be replayed to a view that attaches later. The
     * string is the command's tag.
     */
    inner class ShowAdditionalInfoCommand(val additionalInfoShowCase: AdditionalInfoShowCase) : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "showAdditionalInfo") {
        override fun apply(view: ShowcaseView) {
            view.showAdditionalInfo(additionalInfoShowCase)
        }
    }

    inner class SetBackgroundCommand(val link: String, val placeholderRes: Int?) : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "setBackground") {
        override fun apply(view: ShowcaseView) {
            view.setBackground(link, placeholderRes)
        }
    }

    /**
     * AddToEndSingleStrategy drops the previous ShowFeedCommand before queuing this one, so a
     * reattached view gets only the newest feed. Other queued commands keep their places.
     */
    inner class ShowFeedCommand(val feed: List<FeedItem>, val additionalError: AlertType) : ViewCommand<ShowcaseView>(AddToEndSingleStrategy::class.java, "showFeed") {
        override fun apply(view: ShowcaseView) {
            view.showFeed(feed, additionalError)
        }
    }

    inner class SetCurrentVisibleFragmentCommand : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "setCurrentVisibleFragment") {
        override fun apply(view: ShowcaseView) {
            view.setCurrentVisibleFragment()
        }
    }

    /**
     * Every appended page stays queued and is replayed in call order, so a reattached view
     * receives the same pages again.
     */
    inner class AddResultsToTheEndCommand(val results: List<FeedItem>) : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "addResultsToTheEnd") {
        override fun apply(view: ShowcaseView) {
            view.addResultsToTheEnd(results)
        }
    }

    inner class SetListLoadingCommand(val isLoading: Boolean) : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "setListLoading") {
        override fun apply(view: ShowcaseView) {
            view.setListLoading(isLoading)
        }
    }

    inner class SetInlineLoadingCommand(val position: Int, val isLoading: Boolean) : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "setInlineLoading") {
        override fun apply(view: ShowcaseView) {
            view.setInlineLoading(position, isLoading)
        }
    }

    inner class ShowScrollUpButtonCommand : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "showScrollUpButton") {
        override fun apply(view: ShowcaseView) {
            view.showScrollUpButton()
        }
    }

    inner class RestoreViewSelectionCommand : ViewCommand<ShowcaseView>(AddToEndStrategy::class.java, "restoreViewSelection") {
        override fun apply(view: ShowcaseView) {
            view.restoreViewSelection()
        }
    }

    /**
     * OneExecutionStateStrategy removes the command once it is delivered, so a restored view does
     * not have its focus moved again.
     */
    inner class RestoreFocusToPositionCommand(val position: Int) : ViewCommand<ShowcaseView>(
        OneExecutionStateStrategy::class.java, "restoreFocusToPosition") {
        override fun apply(view: ShowcaseView) {
            view.restoreFocusToPosition(position)
        }
    }

    /**
     * Navigation commands also use OneExecutionStateStrategy, so recreating the view does not
     * reopen the target screen. A call made with no view attached is still delivered once on
     * attach.
     */
    inner class ToShowcaseCommand(
        val url: String,
        val catalogCategoryId: String,
        val isNeedAnimation: Boolean,
        val fromScreen: String,
    ) : ViewCommand<ShowcaseView>(OneExecutionStateStrategy::class.java, "toShowcase") {
        override fun apply(view: ShowcaseView) {
            view.toShowcase(url, catalogCategoryId, isNeedAnimation, fromScreen)
        }
    }

    inner class ToPlayerCommand(val video: Video, val playlist: List<Video>?, val playlistId: String?) : ViewCommand<ShowcaseView>(OneExecutionStateStrategy::class.java, "toPlayer") {
        override fun apply(view: ShowcaseView) {
            view.toPlayer(video, playlist, playlistId)
        }
    }

    inner class ToFullscreenAlertCommand(val alertType: AlertType) : ViewCommand<ShowcaseView>(OneExecutionStateStrategy::class.java, "toFullscreenAlert") {
        override fun apply(view: ShowcaseView) {
            view.toFullscreenAlert(alertType)
        }
    }

    inner class ToPlaylistCommand(val playlistId: String) : ViewCommand<ShowcaseView>(OneExecutionStateStrategy::class.java, "toPlaylist") {
        override fun apply(view: ShowcaseView) {
            view.toPlaylist(playlistId)
        }
    }
}
