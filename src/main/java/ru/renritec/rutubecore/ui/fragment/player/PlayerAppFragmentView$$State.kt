/*
 * Records each presenter call on the player fragment view as a command object and forwards it to
 * every attached view. A view that attaches later, or reattaches after being recreated, is brought
 * up to date by replaying the stored commands. Each interface method builds its command and passes
 * it to mViewCommands.beforeApply, where the strategy decides whether the command is stored. The
 * method then returns early if no view is attached; otherwise it calls the same method on each
 * view and then calls afterApply. The inner command classes hold the arguments and repeat the call
 * through apply. Every command uses AddToEndSingleStrategy except the quality-dialog cancel, which
 * uses SkipStrategy and so is never stored.
 */
package ru.renritec.rutubecore.ui.fragment.player

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubeplayer.ui.view.PlayerSubscribeButton

// Moxy looks the view state up by this generated name.
class `PlayerAppFragmentView$$State` : MvpViewState<PlayerAppFragmentView>(), PlayerAppFragmentView {
    /**
     * Every override below follows this same four-step shape; only the command class and the
     * forwarded arguments differ.
     */
    override fun setVideoTitle(title: String?, author: String?) {
        val command = SetVideoTitleCommand(title, author)
        // The strategy acts here, before any view check: with AddToEndSingleStrategy any earlier
        // stored SetVideoTitleCommand is dropped and this one is appended, so only the latest
        // title and author are kept for replay.
        mViewCommands.beforeApply(command)
        // With no view attached the call ends here and afterApply is skipped; a command stored
        // above still reaches the view later, when Moxy replays the state on attach.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the call directly rather than through command.apply; a null
        // title or author is passed through unchanged.
        for (view in mViews) {
            view.setVideoTitle(title, author)
        }
        // AddToEndSingleStrategy leaves the stored command in place at this step, so it is still
        // available for the next view that attaches.
        mViewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so beforeApply stores nothing: if no view is attached at call time the
     * cancel is lost and is not replayed when a view attaches later.
     */
    override fun cancelQualityDialog() {
        val command = CancelQualityDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.cancelQualityDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun makeDesignBlack() {
        val command = MakeDesignBlackCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.makeDesignBlack()
        }
        mViewCommands.afterApply(command)
    }

    override fun removeNoAccess() {
        val command = RemoveNoAccessCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.removeNoAccess()
        }
        mViewCommands.afterApply(command)
    }

    override fun showPicture(thumbUrl: String?) {
        val command = ShowPictureCommand(thumbUrl)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showPicture(thumbUrl)
        }
        mViewCommands.afterApply(command)
    }

    override fun removePicture() {
        val command = RemovePictureCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.removePicture()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Worked order example: calling showLoading, removeLoading, showLoading while detached leaves
     * removeLoading then showLoading stored, because the second showLoading replaces the first and
     * moves to the end, so the view ends up loading after replay.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    override fun removeError() {
        val command = RemoveErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.removeError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stored as a separate command from showLoading, so both may be replayed; their relative order
     * follows whichever was called last.
     */
    override fun removeLoading() {
        val command = RemoveLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.removeLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Calling showError("a") then showError("b") stores only the "b" command; removeError is a
     * separate class, so it does not delete the stored ShowErrorCommand but is replayed after it
     * if it was called later.
     */
    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun setPlayerBottomMargin(shouldBeSet: Boolean) {
        val command = SetPlayerBottomMarginCommand(shouldBeSet)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setPlayerBottomMargin(shouldBeSet)
        }
        mViewCommands.afterApply(command)
    }

    override fun setFavoritesButtonState(isFavorite: Boolean) {
        val command = SetFavoritesButtonStateCommand(isFavorite)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setFavoritesButtonState(isFavorite)
        }
        mViewCommands.afterApply(command)
    }

    override fun setShortsMode(isShortsMode: Boolean) {
        val command = SetShortsModeCommand(isShortsMode)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setShortsMode(isShortsMode)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both arguments travel in one command, so a later call replaces the params and the
     * subscribe-button flag together.
     */
    override fun setVideoDescriptionParams(
        params: VideoDescriptionParams,
        showSubscribeButton: Boolean,
    ) {
        val command = SetVideoDescriptionParamsCommand(params, showSubscribeButton)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setVideoDescriptionParams(params, showSubscribeButton)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Subscription state and bell state are separate commands, so each keeps its own latest value
     * for replay, independently of the other.
     */
    override fun setSubscriptionState(mappedState: PlayerSubscribeButton.SubscribableState) {
        val command = SetSubscriptionStateCommand(mappedState)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setSubscriptionState(mappedState)
        }
        mViewCommands.afterApply(command)
    }

    override fun setBellState(mappedType: PlayerSubscribeButton.SubscriptionType) {
        val command = SetBellStateCommand(mappedType)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setBellState(mappedType)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command object holds the call's arguments; the string passed to ViewCommand is its tag
     * and the class argument is the strategy Moxy applies to it.
     */
    inner class SetVideoTitleCommand(
        val title: String?,
        val author: String?,
    ) : ViewCommand<PlayerAppFragmentView>("setVideoTitle", AddToEndSingleStrategy::class.java) {
        /**
         * Moxy calls apply when replaying stored state to a newly attached view, repeating the
         * original call with the saved arguments.
         */
        override fun apply(view: PlayerAppFragmentView) {
            view.setVideoTitle(title, author)
        }
    }

    /**
     * SkipStrategy keeps this command out of the stored list, so its apply is not reached through
     * replay.
     */
    inner class CancelQualityDialogCommand : ViewCommand<PlayerAppFragmentView>("cancelQualityDialog", SkipStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.cancelQualityDialog()
        }
    }

    inner class MakeDesignBlackCommand : ViewCommand<PlayerAppFragmentView>("makeDesignBlack", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.makeDesignBlack()
        }
    }

    inner class RemoveNoAccessCommand : ViewCommand<PlayerAppFragmentView>("removeNoAccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removeNoAccess()
        }
    }

    inner class ShowPictureCommand(
        val thumbUrl: String?,
    ) : ViewCommand<PlayerAppFragmentView>("showPicture", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showPicture(thumbUrl)
        }
    }

    inner class RemovePictureCommand : ViewCommand<PlayerAppFragmentView>("removePicture", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removePicture()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<PlayerAppFragmentView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showLoading()
        }
    }

    inner class RemoveErrorCommand : ViewCommand<PlayerAppFragmentView>("removeError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removeError()
        }
    }

    inner class RemoveLoadingCommand : ViewCommand<PlayerAppFragmentView>("removeLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.removeLoading()
        }
    }

    /**
     * Stores the error text as given; a later ShowErrorCommand replaces this one in the stored
     * state.
     */
    inner class ShowErrorCommand(
        val text: String,
    ) : ViewCommand<PlayerAppFragmentView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.showError(text)
        }
    }

    inner class SetPlayerBottomMarginCommand(
        val shouldBeSet: Boolean,
    ) : ViewCommand<PlayerAppFragmentView>("setPlayerBottomMargin", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setPlayerBottomMargin(shouldBeSet)
        }
    }

    inner class SetFavoritesButtonStateCommand(
        val isFavorite: Boolean,
    ) : ViewCommand<PlayerAppFragmentView>("setFavoritesButtonState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setFavoritesButtonState(isFavorite)
        }
    }

    inner class SetShortsModeCommand(
        val isShortsMode: Boolean,
    ) : ViewCommand<PlayerAppFragmentView>("setShortsMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setShortsMode(isShortsMode)
        }
    }

    inner class SetVideoDescriptionParamsCommand(
        val params: VideoDescriptionParams,
        val showSubscribeButton: Boolean,
    ) : ViewCommand<PlayerAppFragmentView>("setVideoDescriptionParams", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setVideoDescriptionParams(params, showSubscribeButton)
        }
    }

    inner class SetSubscriptionStateCommand(
        val mappedState: PlayerSubscribeButton.SubscribableState,
    ) : ViewCommand<PlayerAppFragmentView>("setSubscriptionState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setSubscriptionState(mappedState)
        }
    }

    /**
     * Holds the bell type from the latest setBellState call for replay.
     */
    inner class SetBellStateCommand(
        val mappedType: PlayerSubscribeButton.SubscriptionType,
    ) : ViewCommand<PlayerAppFragmentView>("setBellState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlayerAppFragmentView) {
            view.setBellState(mappedType)
        }
    }
}
