/*
 * Records each call made on PlayerAppFragmentView as a command object and forwards it to the
 * attached views, so that a view attaching later can be brought up to date. Each override builds
 * its command and passes it to mViewCommands.beforeApply, where the command's strategy updates the
 * stored queue. It returns early when no view is attached; otherwise it calls the same method on
 * every view in mViews and then calls afterApply. The inner command classes keep the call's
 * arguments and replay them through apply. AddToEndSingleStrategy commands stay queued for replay,
 * while SkipStrategy ones reach only the views attached at call time.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo

// Name follows the Moxy convention so the view state is found for PlayerAppFragmentView
open class `PlayerAppFragmentView$$State` : MvpViewState<PlayerAppFragmentView>(), PlayerAppFragmentView {
    /**
     * Under AddToEndSingleStrategy, beforeApply drops any earlier ShowErrorCommand and appends
     * this one, so only the latest text is replayed to a view that attaches later.
     */
    override fun showError(text: String) {
        val currentCommand = ShowErrorCommand(text)
        mViewCommands.beforeApply(currentCommand)

        // With no attached view, the command already sits in the queue from beforeApply, so
        // returning here defers the call instead of losing it; afterApply is not reached in that
        // case.
        if (hasNotView()) {
            return
        }

        // Attached views get the call directly; the stored command serves views that attach
        // afterwards.
        for (view in mViews) {
            view.showError(text)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * RemoveErrorCommand is a separate class from ShowErrorCommand, so both stay queued and replay
     * in the order they were last called: showError then removeError leaves [ShowError,
     * RemoveError] and a fresh view ends with no error, while a later showError moves ShowError to
     * the end and the error is shown again.
     */
    override fun removeError() {
        val currentCommand = RemoveErrorCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.removeError()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * RemoveLoadingCommand and ShowLoadingCommand are queued independently, so whichever was
     * called last is replayed last and decides the loading state a new view ends in.
     */
    override fun removeLoading() {
        val currentCommand = RemoveLoadingCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.removeLoading()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Replaces only an earlier ShowLoadingCommand; a queued RemoveLoadingCommand stays ahead of
     * it.
     */
    override fun showLoading() {
        val currentCommand = ShowLoadingCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoading()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Pairs with showPicture in the same way as removeError pairs with showError: the later of the
     * two wins on replay.
     */
    override fun removePicture() {
        val currentCommand = RemovePictureCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.removePicture()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * A null thumbUrl is stored in the command as is, so a replay passes the same null to the
     * view.
     */
    override fun showPicture(thumbUrl: String?) {
        val currentCommand = ShowPictureCommand(thumbUrl)
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPicture(thumbUrl)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Only the latest state object is kept for replay, independently of the
     * ShowNoAccessPurchaseCommand queued by showNoAccessPurchase.
     */
    override fun showNoAccessPurchaseState(state: PurchaseUIState) {
        val currentCommand = ShowNoAccessPurchaseStateCommand(state)
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNoAccessPurchaseState(state)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Only the most recent feedItem and bgUrl pair is kept; this override has no default of its
     * own and passes on whatever bgUrl the caller's interface call resolved to, null included.
     */
    override fun showNoAccessPurchase(feedItem: PurchaseFeedItem, bgUrl: String?) {
        val currentCommand = ShowNoAccessPurchaseCommand(feedItem, bgUrl)
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNoAccessPurchase(feedItem, bgUrl)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Clears neither queued purchase command; it is appended after them, so replay shows the
     * no-access state and then removes it.
     */
    override fun removeNoAccess() {
        val currentCommand = RemoveNoAccessCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.removeNoAccess()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * No command in this class undoes it, so once called it stays in the queue and is replayed to
     * every view attaching afterwards.
     */
    override fun makeDesignBlack() {
        val currentCommand = MakeDesignBlackCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.makeDesignBlack()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Only the latest flag survives in the queue: calling with true and then false replays just
     * false.
     */
    override fun setPlayerBottomMargin(shouldBeSet: Boolean) {
        val currentCommand = SetPlayerBottomMarginCommand(shouldBeSet)
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setPlayerBottomMargin(shouldBeSet)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * A null title is queued and replayed like any other value, replacing an earlier title.
     */
    override fun setVideoTitle(title: String?) {
        val currentCommand = SetVideoTitleCommand(title)
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setVideoTitle(title)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * SkipStrategy leaves the queue unchanged, so with no view attached this call is simply
     * dropped and a later view never receives it.
     */
    override fun minimizePlayer() {
        val currentCommand = MinimizePlayerCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.minimizePlayer()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Reaches only views attached at this moment; the picker is not reopened for a view that
     * attaches later.
     */
    override fun showPlayerPicker(qualitiesInfo: RtQualitiesInfo, speedInfo: RtSpeedInfo, videoId: String) {
        val currentCommand = ShowPlayerPickerCommand(qualitiesInfo, speedInfo, videoId)
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPlayerPicker(qualitiesInfo, speedInfo, videoId)
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Like the picker, this is not stored, so a view attached after the call never gets the
     * cancel.
     */
    override fun cancelQualityDialog() {
        val currentCommand = CancelQualityDialogCommand()
        mViewCommands.beforeApply(currentCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.cancelQualityDialog()
        }

        mViewCommands.afterApply(currentCommand)
    }

    /**
     * Each command class keeps its call's arguments as vals and reapplies them in apply; the tag
     * string is the method name and the strategy class matches that method's annotation on the
     * interface.
     */
    inner class SetPlayerBottomMarginCommand(val shouldBeSet: Boolean): ViewCommand<PlayerAppFragmentView>("setPlayerBottomMargin",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setPlayerBottomMargin(shouldBeSet)
        }
    }

    inner class ShowErrorCommand(val text: String): ViewCommand<PlayerAppFragmentView>("showError",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showError(text)
        }
    }

    inner class RemoveLoadingCommand: ViewCommand<PlayerAppFragmentView>("removeLoading",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removeLoading()
        }
    }

    inner class RemoveErrorCommand: ViewCommand<PlayerAppFragmentView>("removeError",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removeError()
        }
    }

    inner class ShowLoadingCommand: ViewCommand<PlayerAppFragmentView>("showLoading",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showLoading()
        }
    }

    inner class RemovePictureCommand: ViewCommand<PlayerAppFragmentView>("removePicture",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removePicture()
        }
    }

    inner class ShowPictureCommand(val thumbUrl: String?): ViewCommand<PlayerAppFragmentView>("showPicture",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showPicture(thumbUrl)
        }
    }

    inner class ShowNoAccessPurchaseStateCommand(val state: PurchaseUIState): ViewCommand<PlayerAppFragmentView>("showNoAccessPurchaseState",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showNoAccessPurchaseState(state)
        }
    }

    inner class ShowNoAccessPurchaseCommand(val feedItem: PurchaseFeedItem, val bgUrl: String?): ViewCommand<PlayerAppFragmentView>("showNoAccessPurchase",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showNoAccessPurchase(feedItem, bgUrl)
        }
    }

    inner class RemoveNoAccessCommand: ViewCommand<PlayerAppFragmentView>("removeNoAccess",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removeNoAccess()
        }
    }

    inner class MakeDesignBlackCommand: ViewCommand<PlayerAppFragmentView>("makeDesignBlack",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.makeDesignBlack()
        }
    }

    /**
     * The three SkipStrategy commands still pass through beforeApply and afterApply, but that
     * strategy stores nothing, so they are not kept for replay.
     */
    inner class MinimizePlayerCommand: ViewCommand<PlayerAppFragmentView>("minimizePlayer",
            SkipStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.minimizePlayer()
        }
    }

    inner class ShowPlayerPickerCommand(val qualitiesInfo: RtQualitiesInfo,
                                        val speedInfo: RtSpeedInfo,
                                        val videoId: String) : ViewCommand<PlayerAppFragmentView>("showPlayerPicker",
            SkipStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showPlayerPicker(qualitiesInfo, speedInfo, videoId)
        }
    }

    /**
     * Has no arguments, so every instance replays the same call.
     */
    inner class CancelQualityDialogCommand : ViewCommand<PlayerAppFragmentView>("cancelQualityDialog", SkipStrategy::class.java){
        override fun apply(view: PlayerAppFragmentView) {
            view.cancelQualityDialog()
        }

    }

    /**
     * Holds a nullable title; a stored null is replayed to the view unchanged.
     */
    inner class SetVideoTitleCommand(val title: String?): ViewCommand<PlayerAppFragmentView>("setVideoTitle",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setVideoTitle(title)
        }
    }
}
