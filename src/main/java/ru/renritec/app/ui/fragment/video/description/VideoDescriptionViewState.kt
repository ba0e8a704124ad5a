/*
 * Sits between the presenter and any attached VideoDescriptionView instances, recording each view
 * call as a command object before forwarding it. Every override follows the same order: it wraps
 * the arguments in its command and lets mViewCommands place that command in the queue through
 * beforeApply, according to the command's strategy. It then stops if no view is attached;
 * otherwise it calls the same method on each view in mViews and finishes with afterApply. The
 * MvpViewState base class replays queued commands through their apply method, so a view that
 * attaches later receives the latest state. Each inner command class carries its arguments and a
 * tag naming its method, which the strategy uses to match earlier commands of the same kind.
 */
package ru.renritec.app.ui.fragment.video.description

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import java.util.ArrayList
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.rate.RateReason
import ru.renritec.app.manager.subscriptions.SubscribableState

/**
 * The dollar signs in the class name require backticks in Kotlin; mViews, mViewCommands and
 * hasNotView are inherited from MvpViewState.
 */
class `VideoDescriptionView$$State` : MvpViewState<VideoDescriptionView>(), VideoDescriptionView {

    override fun toFallbackDescription() {
        val coomand = ToFallbackDescriptionCommand()
        // beforeApply runs ahead of the view check, so the command is recorded even when no view
        // is attached and can be replayed to the next view that attaches.
        mViewCommands.beforeApply(coomand)

        // The early return also skips afterApply, leaving the queue exactly as beforeApply left
        // it.
        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.toFallbackDescription()
        }

        // afterApply is reached only after every attached view has handled the call, which lets
        // the strategy adjust the queue once delivery is done.
        mViewCommands.afterApply(coomand)
    }
    override fun setSubscriptionCountVisibility(visibility: Boolean) {
        // Under AddToEndSingleStrategy a new value replaces the previously queued one; for
        // example, toggles of true, false and true leave a single queued command holding true.
        val coomand = SetSubscriptionCountVisibilityCommand(visibility)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setSubscriptionCountVisibility(visibility)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setIsLiked(isLiked: Boolean?) {
        // isLiked may be null, and that null is stored and replayed unchanged, so a reattached
        // view receives null again rather than false.
        val coomand = SetIsLikedCommand(isLiked)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setIsLiked(isLiked)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun clearEyeDrawable() {
        val coomand = ClearEyeDrawableCommand()
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.clearEyeDrawable()
        }

        mViewCommands.afterApply(coomand)
    }


    override fun showFullDescription(showFullDescription: Boolean) {
        val coomand = ShowFullDescriptionCommand(showFullDescription)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showFullDescription(showFullDescription)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setAutoOpenNextVideo(isAutoOpen: Boolean) {
        val coomand = SetAutoOpenNextVideoCommand(isAutoOpen)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setAutoOpenNextVideo(isAutoOpen)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setWatchLaterBtnEnable(isAdded: Boolean) {
        val coomand = SetWatchLaterBtnEnableCommand(isAdded)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setWatchLaterBtnEnable(isAdded)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setSubscriptionState(state: SubscribableState) {
        // The command holds the state object by reference, so a replay hands the same
        // SubscribableState instance to the new view.
        val coomand = SetSubscriptionStateCommand(state)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setSubscriptionState(state)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun changeTabletLandscapeMode(isLandscape: Boolean) {
        // Each rotation replaces the previously queued orientation command, so a view attaching
        // after several changes sees only the last isLandscape value.
        val coomand = ChangeTabletLandscapeModeCommand(isLandscape)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.changeTabletLandscapeMode(isLandscape)
        }

        mViewCommands.afterApply(coomand)
    }


    override fun setVideoDetails(textDetails: String) {
        val coomand = SetVideoDetailsCommand(textDetails)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setVideoDetails(textDetails)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun showError() {
        // showError takes the interface default AddToEndSingleStrategy, so it is queued like the
        // data commands and a reattached view receives it again on replay.
        val coomand = ShowErrorCommand()
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showError()
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setCommentState(avatars: ArrayList<String>, commentCount: Int) {
        // The avatars list is kept by reference, not copied, so changes to that ArrayList after
        // this call also change what a replay delivers.
        val coomand = SetCommentStateCommand(avatars, commentCount)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setCommentState(avatars, commentCount)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun maybeRateApp(reason: RateReason) {
        // The latest rate request is queued and replayed on reattach, unlike the auth dialogs,
        // which are skipped.
        val coomand = MaybeRateAppCommand(reason)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.maybeRateApp(reason)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setLikeCount(likes: String, dislikes: String) {
        // Both counts arrive as ready-made strings and pass through untouched; no formatting
        // happens in this class.
        val coomand = SetLikeCountCommand(likes, dislikes)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setLikeCount(likes, dislikes)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setTitle(title: String) {
        val coomand = SetTitleCommand(title)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setTitle(title)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun showYandexAd(show: Boolean) {
        // A replay restores only the last show value, so an ad hidden by show = false stays hidden
        // after a view reattaches.
        val coomand = ShowYandexAdCommand(show)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showYandexAd(show)
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setPlaylistableState(state: PlaylistableState) {
        val coomand = SetPlaylistableStateCommand(state)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setPlaylistableState(state)
        }

        mViewCommands.afterApply(coomand)
    }


    override fun showAuthDialogForLike() {
        // SkipStrategy keeps no copy in the queue, so if hasNotView() is true below, this dialog
        // request is lost instead of reaching the next view.
        val coomand = ShowAuthDialogForLikeCommand()
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showAuthDialogForLike()
        }

        mViewCommands.afterApply(coomand)
    }

    override fun showAuthDialogForSubscibe() {
        val coomand = ShowAuthDialogForSubscibeCommand()
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showAuthDialogForSubscibe()
        }

        mViewCommands.afterApply(coomand)
    }

    override fun showAuthDialogForWatchLater() {
        val coomand = ShowAuthDialogForWatchLaterCommand()
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showAuthDialogForWatchLater()
        }

        mViewCommands.afterApply(coomand)
    }

    override fun setData(authorName: String?, authorSubscriptionCount: String, authorAvatarUrl: String?, fullDescription: String?, date: String, category: String?) {
        // All six arguments, including the three nullable ones, travel in one command, so a later
        // setData replaces the whole set rather than single fields.
        val coomand = SetDataCommand(authorName, authorSubscriptionCount, authorAvatarUrl, fullDescription, date, category)
        mViewCommands.beforeApply(coomand)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setData(authorName, authorSubscriptionCount, authorAvatarUrl, fullDescription, date, category)
        }

        mViewCommands.afterApply(coomand)
    }

    /**
     * The tag string equals the interface method name; the strategy treats commands with equal
     * tags as the same kind when replacing queued entries.
     */
    inner class ShowYandexAdCommand(val show: Boolean) : ViewCommand<VideoDescriptionView>("showYandexAd", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.showYandexAd(show)
        }
    }

    /**
     * Declared inner, so each command keeps a reference to the enclosing state object, though
     * apply uses only its own fields and the given view.
     */
    inner class ShowErrorCommand : ViewCommand<VideoDescriptionView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.showError()
        }
    }

    inner class MaybeRateAppCommand(val reason: RateReason) : ViewCommand<VideoDescriptionView>("maybeRateApp", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.maybeRateApp(reason)
        }
    }

    /**
     * SkipStrategy here matches the annotation on showAuthDialogForLike in VideoDescriptionView,
     * so the call is delivered only to views attached at that moment.
     */
    inner class ShowAuthDialogForLikeCommand : ViewCommand<VideoDescriptionView>("showAuthDialogForLike", SkipStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.showAuthDialogForLike()
        }
    }

    inner class SetLikeCountCommand(val likes: String, val dislikes: String) : ViewCommand<VideoDescriptionView>("setLikeCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setLikeCount(likes, dislikes)
        }
    }

    inner class ShowFullDescriptionCommand(val showFullDescription: Boolean) : ViewCommand<VideoDescriptionView>("showFullDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.showFullDescription(showFullDescription)
        }
    }

    /**
     * textDetails is non-null, so replay always passes a string, possibly empty, never null.
     */
    inner class SetVideoDetailsCommand(val textDetails: String) : ViewCommand<VideoDescriptionView>("setVideoDetails", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setVideoDetails(textDetails)

        }
    }

    inner class ClearEyeDrawableCommand : ViewCommand<VideoDescriptionView>("clearEyeDrawable", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.clearEyeDrawable()
        }
    }

    inner class ChangeTabletLandscapeModeCommand(val isLandscape: Boolean) : ViewCommand<VideoDescriptionView>("changeTabletLandscapeMode", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.changeTabletLandscapeMode(isLandscape)
        }
    }

    inner class SetSubscriptionStateCommand(val state: SubscribableState) : ViewCommand<VideoDescriptionView>("setSubscriptionState", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setSubscriptionState(state)
        }
    }

    inner class SetWatchLaterBtnEnableCommand(val isAdded: Boolean) : ViewCommand<VideoDescriptionView>("setWatchLaterBtnEnable", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setWatchLaterBtnEnable(isAdded)
        }
    }

    /**
     * The tag keeps the method's spelling exactly, as it must equal the interface method name to
     * be matched.
     */
    inner class ShowAuthDialogForSubscibeCommand : ViewCommand<VideoDescriptionView>("showAuthDialogForSubscibe", SkipStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.showAuthDialogForSubscibe()
        }
    }

    inner class ShowAuthDialogForWatchLaterCommand : ViewCommand<VideoDescriptionView>("showAuthDialogForWatchLater", SkipStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.showAuthDialogForWatchLater()
        }
    }

    /**
     * The field is Boolean?, matching setIsLiked, so a queued null survives until replay.
     */
    inner class SetIsLikedCommand(val isLiked: Boolean?) : ViewCommand<VideoDescriptionView>("setIsLiked", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setIsLiked(isLiked)
        }
    }

    /**
     * Holds the same ArrayList instance passed to setCommentState, along with the count exactly as
     * given.
     */
    inner class SetCommentStateCommand(val avatars: ArrayList<String>, val commentCount: Int) : ViewCommand<VideoDescriptionView>("setCommentState", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setCommentState(avatars, commentCount)
        }
    }

    inner class SetSubscriptionCountVisibilityCommand(val visibility: Boolean) : ViewCommand<VideoDescriptionView>("setSubscriptionCountVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setSubscriptionCountVisibility(visibility)
        }
    }

    /**
     * Each new title replaces the queued one, so a reattached view shows only the most recent
     * title.
     */
    inner class SetTitleCommand(val title: String) : ViewCommand<VideoDescriptionView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setTitle(title)
        }
    }

    inner class SetPlaylistableStateCommand(val state: PlaylistableState) : ViewCommand<VideoDescriptionView>("setPlaylistableState", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setPlaylistableState(state)
        }
    }

    inner class SetAutoOpenNextVideoCommand(val isAutoOpen: Boolean) : ViewCommand<VideoDescriptionView>("setAutoOpenNextVideo", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setAutoOpenNextVideo(isAutoOpen)
        }
    }

    /**
     * apply passes the fields in constructor order, so replay calls setData with the arguments
     * exactly as first given.
     */
    inner class SetDataCommand(val authorName: String?, val authorSubscriptionCount: String, val authorAvatarUrl: String?, val fullDescription: String?, val date: String, val category: String?) : ViewCommand<VideoDescriptionView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.setData(authorName, authorSubscriptionCount, authorAvatarUrl, fullDescription, date, category)
        }
    }

    /**
     * Carries no arguments; replay simply calls toFallbackDescription again on the newly attached
     * view.
     */
    inner class ToFallbackDescriptionCommand : ViewCommand<VideoDescriptionView>("toFallbackDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: VideoDescriptionView) {
            mView.toFallbackDescription()
        }
    }
}
