/*
 * Records each call on the description view as a command object and forwards it to every attached
 * view. Each override builds a command and passes it to mViewCommands.beforeApply so the command's
 * strategy can store it. It then calls the same method on each view in mViews and ends with
 * afterApply. AddToEndSingle commands stay queued by tag, so a view attached later gets the latest
 * value of each setter. Skip commands are never stored. The inner command classes carry the
 * arguments and re-invoke the method in apply when the queue replays them.
 */
package ru.renritec.app.ui.fragment.video

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.subscriptions.SubscribableState

// Name follows Moxy's generated view state convention, which is looked up by name
class `VideoDescriptionView$$State` : MvpViewState<VideoDescriptionView>(), VideoDescriptionView {
    /**
     * Every override below keeps this order: build the command, call beforeApply, fan out to the
     * views, then call afterApply. Because beforeApply comes first, the title is queued even while
     * no view is attached, so it is not lost during a detach.
     */
    override fun setTile(title: String?) {
        val command = SetTileCommand(title)
        // With AddToEndSingleStrategy this removes any earlier queued command tagged "setTile" and
        // appends this one, so the queue never holds two titles at once.
        mViewCommands.beforeApply(command)

        // With no attached view there is nothing to update now. Returning here also skips
        // afterApply, but the command queued above is still replayed on the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Several views may be attached to one state at a time. Each one receives the call
        // directly here, not through the queue.
        for (view in mViews) {
            view.setTile(title)
        }

        // Lets the strategy adjust the queue after delivery, as the counterpart of beforeApply.
        mViewCommands.afterApply(command)
    }

    /**
     * No annotation overrides the interface default here, so this command is queued under
     * AddToEndSingleStrategy and applied again when a view reattaches.
     */
    override fun scrollToCommentEditText() {
        val command = ScrollToCommentEditTextCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.scrollToCommentEditText()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Counts arrive as String, so any formatting happens before this call. For example,
     * setViewCount("10") followed by setViewCount("12") leaves only the "12" command queued under
     * tag "setViewCount".
     */
    override fun setViewCount(count: String) {
        val command = SetViewCountCommand(count)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setViewCount(count)
        }

        mViewCommands.afterApply(command)
    }

    override fun setLikeCount(count: String) {
        val command = SetLikeCountCommand(count)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setLikeCount(count)
        }

        mViewCommands.afterApply(command)
    }

    override fun setDislikeCount(count: String) {
        val command = SetDislikeCountCommand(count)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setDislikeCount(count)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAuthorName(authorName: String?) {
        val command = SetAuthorNameCommand(authorName)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAuthorName(authorName)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAuthorSubscriptionCount(count: String) {
        val command = SetAuthorSubscriptionCountCommand(count)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAuthorSubscriptionCount(count)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAuthorAvatarUrl(authorAvatarUrl: String?) {
        val command = SetAuthorAvatarUrlCommand(authorAvatarUrl)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAuthorAvatarUrl(authorAvatarUrl)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A null description is queued and forwarded unchanged, just like a non-null one.
     */
    override fun setFullDescription(fullDescription: String?) {
        val command = SetFullDescriptionCommand(fullDescription)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setFullDescription(fullDescription)
        }

        mViewCommands.afterApply(command)
    }

    override fun setPublicationDate(date: String) {
        val command = SetPublicationDateCommand(date)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setPublicationDate(date)
        }

        mViewCommands.afterApply(command)
    }

    override fun setCategory(category: String?) {
        val command = SetCategoryCommand(category)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setCategory(category)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The nullable Boolean is stored and delivered as given, so null reaches the view as its own
     * value and is not turned into false.
     */
    override fun setIsLiked(isLiked: Boolean?) {
        val command = SetIsLikedCommand(isLiked)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setIsLiked(isLiked)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the other counters, this one takes an Int. The value is queued and replayed without
     * conversion.
     */
    override fun setCommentCount(count: Int) {
        val command = SetCommentCountCommand(count)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setCommentCount(count)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both flags travel in one command under one tag, so a later call replaces the pair together.
     * A reattached view never sees showContent from one call mixed with showFullDescription from
     * another.
     */
    override fun updateContentLoading(showContent: Boolean, showFullDescription: Boolean) {
        val command = UpdateContentLoadingCommand(showContent, showFullDescription)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateContentLoading(showContent, showFullDescription)
        }

        mViewCommands.afterApply(command)
    }

    override fun setSubscriptionState(state: SubscribableState) {
        val command = SetSubscriptionStateCommand(state)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setSubscriptionState(state)
        }

        mViewCommands.afterApply(command)
    }

    override fun setPlaylistableState(state: PlaylistableState) {
        val command = SetPlaylistableStateCommand(state)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setPlaylistableState(state)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy does not queue this command. If no view is attached, the early return below
     * drops the request, and a view attached later will not open the dialog.
     */
    override fun openMoreDialog(videoId: String) {
        val command = OpenMoreDialogCommand(videoId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openMoreDialog(videoId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Shown only to views attached at this moment; the request is not kept for a later attach.
     */
    override fun showAuthDialogForSubscibe() {
        val command = ShowAuthDialogForSubscibeCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showAuthDialogForSubscibe()
        }

        mViewCommands.afterApply(command)
    }

    override fun scrollTop() {
        val command = ScrollTopCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.scrollTop()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Like the subscribe variant, this request reaches current views only and leaves the queue
     * unchanged.
     */
    override fun showAuthDialogForLike() {
        val command = ShowAuthDialogForLikeCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showAuthDialogForLike()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The tag string is what AddToEndSingleStrategy compares to find the command to replace, so
     * each command class needs its own tag. Two classes sharing a tag would overwrite each other's
     * queued values.
     */
    inner class SetTileCommand(val title: String?) : ViewCommand<VideoDescriptionView>("setTile", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setTile(title)
        }
    }

    /**
     * The command has no arguments, so every instance is interchangeable and the queue holds at
     * most one.
     */
    inner class ScrollToCommentEditTextCommand : ViewCommand<VideoDescriptionView>("scrollToCommentEditText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.scrollToCommentEditText()
        }
    }

    inner class SetViewCountCommand(val count: String) : ViewCommand<VideoDescriptionView>("setViewCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setViewCount(count)
        }
    }

    inner class SetLikeCountCommand(val count: String) : ViewCommand<VideoDescriptionView>("setLikeCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setLikeCount(count)
        }
    }

    inner class SetDislikeCountCommand(val count: String) : ViewCommand<VideoDescriptionView>("setDislikeCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setDislikeCount(count)
        }
    }

    inner class SetAuthorNameCommand(val authorName: String?) : ViewCommand<VideoDescriptionView>("setAuthorName", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setAuthorName(authorName)
        }
    }

    inner class SetAuthorSubscriptionCountCommand(val count: String) : ViewCommand<VideoDescriptionView>("setAuthorSubscriptionCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setAuthorSubscriptionCount(count)
        }
    }

    inner class SetAuthorAvatarUrlCommand(val authorAvatarUrl: String?) : ViewCommand<VideoDescriptionView>("setAuthorAvatarUrl", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setAuthorAvatarUrl(authorAvatarUrl)
        }
    }

    inner class SetFullDescriptionCommand(val fullDescription: String?) : ViewCommand<VideoDescriptionView>("setFullDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setFullDescription(fullDescription)
        }
    }

    inner class SetPublicationDateCommand(val date: String) : ViewCommand<VideoDescriptionView>("setPublicationDate", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setPublicationDate(date)
        }
    }

    inner class SetCategoryCommand(val category: String?) : ViewCommand<VideoDescriptionView>("setCategory", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setCategory(category)
        }
    }

    inner class SetIsLikedCommand(val isLiked: Boolean?) : ViewCommand<VideoDescriptionView>("setIsLiked", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setIsLiked(isLiked)
        }
    }

    /**
     * On replay, apply passes the stored Int to whichever view is being restored.
     */
    inner class SetCommentCountCommand(val count: Int) : ViewCommand<VideoDescriptionView>("setCommentCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setCommentCount(count)
        }
    }

    /**
     * Keeps both constructor values so that apply can restore the exact pair that was set last.
     */
    inner class UpdateContentLoadingCommand(val showContent: Boolean, val showFullDescription: Boolean) : ViewCommand<VideoDescriptionView>("updateContentLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.updateContentLoading(showContent, showFullDescription)
        }
    }

    /**
     * The state object given to setSubscriptionState is stored here and passed again on each
     * replay.
     */
    inner class SetSubscriptionStateCommand(val state: SubscribableState) : ViewCommand<VideoDescriptionView>("setSubscriptionState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setSubscriptionState(state)
        }
    }

    inner class SetPlaylistableStateCommand(val state: PlaylistableState) : ViewCommand<VideoDescriptionView>("setPlaylistableState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.setPlaylistableState(state)
        }
    }

    /**
     * The queue picks its storage rule from the strategy class passed to this constructor, not
     * from the interface annotation. This value must therefore stay SkipStrategy for the command
     * to remain unqueued.
     */
    inner class OpenMoreDialogCommand(val videoId: String) : ViewCommand<VideoDescriptionView>("openMoreDialog", SkipStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.openMoreDialog(videoId)
        }
    }

    inner class ShowAuthDialogForSubscibeCommand : ViewCommand<VideoDescriptionView>("showAuthDialogForSubscibe", SkipStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.showAuthDialogForSubscibe()
        }
    }

    inner class ScrollTopCommand : ViewCommand<VideoDescriptionView>("scrollTop", SkipStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.scrollTop()
        }
    }

    /**
     * The last one-shot command. Like the other Skip commands, its apply runs only if a queue
     * holds it, and that never happens under SkipStrategy.
     */
    inner class ShowAuthDialogForLikeCommand : ViewCommand<VideoDescriptionView>("showAuthDialogForLike", SkipStrategy::class.java) {
        override fun apply(mvpView: VideoDescriptionView) {
            mvpView.showAuthDialogForLike()
        }
    }
}
