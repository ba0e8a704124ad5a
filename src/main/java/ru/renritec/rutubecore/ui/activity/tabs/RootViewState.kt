/*
 * Lets the presenter drive RootView without holding a view reference: each method builds a
 * ViewCommand carrying its arguments, passes it to mViewCommands.beforeApply, and then, if views
 * are attached, calls the same method on each one directly before afterApply. With no view
 * attached the method returns right after beforeApply, so the command stays queued and Moxy
 * replays it through apply when a view attaches. Most commands use OneExecutionStateStrategy,
 * which queues on beforeApply and removes on afterApply. SetTryAgainVisibleCommand and
 * ShowTryLaterStateCommand use AddToEndSingleStrategy, which keeps only the newest command of that
 * class and replays it on every attach.
 */
package ru.renritec.rutubecore.ui.activity.tabs

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import dialog.FeedItemDialogData
import ru.renritec.rutubecore.model.feeditems.FeedItem
import handler.ResultHandler
import phonebinding.PhoneBindingSource
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.rutubecore.model.gallery.VideoItemGallery

/**
 * Records every [RootView] call as a command through its strategy
 * and forwards the call to all attached views.
 */
class `RootView$$State` : MvpViewState<RootView>(), RootView {
    /**
     * Each command passes the method name as its tag and a strategy class to the ViewCommand
     * constructor, and keeps the call's arguments in fields so a later replay can repeat the call
     * exactly.
     */
    inner class SetAllowFullscreenCommand : ViewCommand<RootView> {
        @JvmField
        val allowed: Boolean

        /**
         * Under OneExecutionStateStrategy the command is queued by beforeApply and removed again
         * by afterApply, so a view that attaches after delivery does not get this permission
         * again.
         */
        constructor(allowed: Boolean) : super("setAllowFullscreen", OneExecutionStateStrategy::class.java) {
            this.allowed = allowed
        }

        /**
         * Runs only when Moxy replays a queued command to a newly attached view; live calls skip
         * it. The !! means a null view throws NullPointerException rather than being ignored.
         */
        override fun apply(view: RootView?) {
            view!!.setAllowFullscreen(allowed)
        }
    }

    /**
     * beforeApply must come first so the command is already queued if the early return below is
     * taken; afterApply runs only after every attached view was called.
     */
    override fun setAllowFullscreen(allowed: Boolean) {
        val command = SetAllowFullscreenCommand(allowed)
        mViewCommands.beforeApply(command)
        // hasNotView is true when no view is attached; the command then waits in the queue, and
        // the replay on the next attach calls both apply and afterApply for it.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the same call, in the set's iteration order; apply is not used
        // on this live path.
        for (view in mViews as Set<RootView>) {
            view.setAllowFullscreen(allowed)
        }
        // With one view attached the queue gains the command at beforeApply and loses it here, so
        // the queue ends as it began.
        mViewCommands.afterApply(command)
    }

    /**
     * With no arguments, tag and strategy go straight to the superclass constructor; instances
     * differ only by identity, which is what OneExecutionStateStrategy uses when it removes one.
     */
    inner class GoToShortsModeCommand :
        ViewCommand<RootView>("goToShortsMode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.goToShortsMode()
        }
    }

    /**
     * Called twice while detached, two GoToShortsModeCommand instances queue; the next view to
     * attach receives goToShortsMode twice, after which both are removed.
     */
    override fun goToShortsMode() {
        val command = GoToShortsModeCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.goToShortsMode()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Not kept after delivery, so a view created later does not exit fullscreen again because of
     * an earlier call.
     */
    inner class ExitFullscreenCommand :
        ViewCommand<RootView>("exitFullscreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.exitFullscreen()
        }
    }

    /**
     * Queued exitFullscreen and setFullscreenMode commands replay in call order, since
     * OneExecutionStateStrategy appends each one to the end of the queue.
     */
    override fun exitFullscreen() {
        val command = ExitFullscreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.exitFullscreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The mode is not collapsed to the latest value: setFullscreenMode(true) then
     * setFullscreenMode(false) while detached replays both, ending in false.
     */
    inner class SetFullscreenModeCommand : ViewCommand<RootView> {
        @JvmField
        val isFullscreen: Boolean

        constructor(isFullscreen: Boolean) : super("setFullscreenMode", OneExecutionStateStrategy::class.java) {
            this.isFullscreen = isFullscreen
        }

        override fun apply(view: RootView?) {
            view!!.setFullscreenMode(isFullscreen)
        }
    }

    /**
     * Once delivered, the command is removed, so this class does not restore the fullscreen mode
     * to a view that attaches afterwards.
     */
    override fun setFullscreenMode(isFullscreen: Boolean) {
        val command = SetFullscreenModeCommand(isFullscreen)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.setFullscreenMode(isFullscreen)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Separate from MaximizePlayerCommand further down; each has its own class and tag, and
     * neither replaces the other in the queue.
     */
    inner class MaximizePlayerScreenCommand :
        ViewCommand<RootView>("maximizePlayerScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.maximizePlayerScreen()
        }
    }

    override fun maximizePlayerScreen() {
        val command = MaximizePlayerScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.maximizePlayerScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Header, text and quit travel together in one command, so a replay shows the same dialog the
     * presenter asked for.
     */
    inner class ShowErrorDialogCommand : ViewCommand<RootView> {
        @JvmField
        val header: String

        @JvmField
        val text: String

        @JvmField
        val quit: Boolean

        constructor(header: String, text: String, quit: Boolean) :
            super("showErrorDialog", OneExecutionStateStrategy::class.java) {
            this.header = header
            this.text = text
            this.quit = quit
        }

        override fun apply(view: RootView?) {
            view!!.showErrorDialog(header, text, quit)
        }
    }

    /**
     * A call with no view attached is not lost: it stays queued and the dialog is shown once on
     * the next attach, then removed.
     */
    override fun showErrorDialog(header: String, text: String, quit: Boolean) {
        val command = ShowErrorDialogCommand(header, text, quit)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showErrorDialog(header, text, quit)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Calls made while detached replay every flag in call order, not just the last one.
     */
    inner class SetHiddenScreenCommand : ViewCommand<RootView> {
        @JvmField
        val isHidden: Boolean

        constructor(isHidden: Boolean) : super("setHiddenScreen", OneExecutionStateStrategy::class.java) {
            this.isHidden = isHidden
        }

        override fun apply(view: RootView?) {
            view!!.setHiddenScreen(isHidden)
        }
    }

    override fun setHiddenScreen(isHidden: Boolean) {
        val command = SetHiddenScreenCommand(isHidden)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.setHiddenScreen(isHidden)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; each queued instance triggers one hidePlayer call on replay.
     */
    inner class HidePlayerCommand :
        ViewCommand<RootView>("hidePlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.hidePlayer()
        }
    }

    override fun hidePlayer() {
        val command = HidePlayerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.hidePlayer()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the caller's FeedItem reference, so changes made to that object before
     * a replay are visible when it is replayed.
     */
    inner class OpenTabsFragmentCommand : ViewCommand<RootView> {
        /**
         * url, tabParam and fromCatalog are immutable once captured, unlike the shared feedItem
         * object.
         */
        @JvmField
        val url: String

        @JvmField
        val feedItem: FeedItem

        /**
         * Null when the caller relied on the interface default; it is stored and forwarded
         * unchanged.
         */
        @JvmField
        val tabParam: String?

        @JvmField
        val fromCatalog: Boolean

        constructor(url: String, feedItem: FeedItem, tabParam: String?, fromCatalog: Boolean) :
            super("openTabsFragment", OneExecutionStateStrategy::class.java) {
            this.url = url
            this.feedItem = feedItem
            this.tabParam = tabParam
            this.fromCatalog = fromCatalog
        }

        override fun apply(view: RootView?) {
            view!!.openTabsFragment(url, feedItem, tabParam, fromCatalog)
        }
    }

    /**
     * Receives the already resolved defaults, since this override cannot declare its own.
     */
    override fun openTabsFragment(url: String, feedItem: FeedItem, tabParam: String?, fromCatalog: Boolean) {
        val command = OpenTabsFragmentCommand(url, feedItem, tabParam, fromCatalog)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openTabsFragment(url, feedItem, tabParam, fromCatalog)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shelf, main, unknown and minidrama shorts commands each have their own class, so queuing one
     * never displaces another.
     */
    inner class OpenShelfOnMainShortsCommand : ViewCommand<RootView> {
        @JvmField
        val videoId: String

        constructor(videoId: String) : super("openShelfOnMainShorts", OneExecutionStateStrategy::class.java) {
            this.videoId = videoId
        }

        override fun apply(view: RootView?) {
            view!!.openShelfOnMainShorts(videoId)
        }
    }

    /**
     * Queued shorts commands replay in call order, each with the videoId it was given.
     */
    override fun openShelfOnMainShorts(videoId: String) {
        val command = OpenShelfOnMainShortsCommand(videoId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openShelfOnMainShorts(videoId)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenMainShortsCommand : ViewCommand<RootView> {
        @JvmField
        val videoId: String

        constructor(videoId: String) : super("openMainShorts", OneExecutionStateStrategy::class.java) {
            this.videoId = videoId
        }

        override fun apply(view: RootView?) {
            view!!.openMainShorts(videoId)
        }
    }

    /**
     * The videoId is stored as passed; this class does not check it.
     */
    override fun openMainShorts(videoId: String) {
        val command = OpenMainShortsCommand(videoId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openMainShorts(videoId)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenUnknownShortsCommand : ViewCommand<RootView> {
        @JvmField
        val videoId: String

        constructor(videoId: String) : super("openUnknownShorts", OneExecutionStateStrategy::class.java) {
            this.videoId = videoId
        }

        override fun apply(view: RootView?) {
            view!!.openUnknownShorts(videoId)
        }
    }

    /**
     * Follows the same record, return-if-detached, forward and release sequence as the other
     * OneExecution methods.
     */
    override fun openUnknownShorts(videoId: String) {
        val command = OpenUnknownShortsCommand(videoId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openUnknownShorts(videoId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stores url unchanged for replay; nothing in this class reads or checks it.
     */
    inner class ShowRalratixCommand : ViewCommand<RootView> {
        @JvmField
        val url: String

        constructor(url: String) : super("showRalratix", OneExecutionStateStrategy::class.java) {
            this.url = url
        }

        override fun apply(view: RootView?) {
            view!!.showRalratix(url)
        }
    }

    override fun showRalratix(url: String) {
        val command = ShowRalratixCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showRalratix(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * videoId may be null; the null is stored and passed on as is, both live and on replay.
     */
    inner class OpenChannelShortsCommand : ViewCommand<RootView> {
        @JvmField
        val channelId: String

        @JvmField
        val videoId: String?

        constructor(channelId: String, videoId: String?) :
            super("openChannelShorts", OneExecutionStateStrategy::class.java) {
            this.channelId = channelId
            this.videoId = videoId
        }

        override fun apply(view: RootView?) {
            view!!.openChannelShorts(channelId, videoId)
        }
    }

    /**
     * Both ids are forwarded together, so a replay keeps the pairing from the original call.
     */
    override fun openChannelShorts(channelId: String, videoId: String?) {
        val command = OpenChannelShortsCommand(channelId, videoId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openChannelShorts(channelId, videoId)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenMinidramaShortCommand : ViewCommand<RootView> {
        @JvmField
        val videoId: String

        constructor(videoId: String) : super("openMinidramaShort", OneExecutionStateStrategy::class.java) {
            this.videoId = videoId
        }

        override fun apply(view: RootView?) {
            view!!.openMinidramaShort(videoId)
        }
    }

    /**
     * Delivered once, either live to attached views or on the next attach.
     */
    override fun openMinidramaShort(videoId: String) {
        val command = OpenMinidramaShortCommand(videoId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openMinidramaShort(videoId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The field is a nullable var although openUploadVideoFragment only passes a non-null video;
     * apply asserts it with !!, so a field that is null at replay throws NullPointerException.
     */
    inner class OpenUploadVideoFragmentCommand : ViewCommand<RootView> {
        @JvmField
        var video: VideoItemGallery? = null

        constructor(video: VideoItemGallery?) : super("openUploadVideoFragment", OneExecutionStateStrategy::class.java) {
            this.video = video
        }

        override fun apply(view: RootView?) {
            view!!.openUploadVideoFragment(video!!)
        }
    }

    /**
     * The non-null parameter is stored in the nullable field; the live loop uses the parameter,
     * not the field.
     */
    override fun openUploadVideoFragment(video: VideoItemGallery) {
        val command = OpenUploadVideoFragmentCommand(video)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openUploadVideoFragment(video)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; replays once per queued call.
     */
    inner class OpenDebugPanelCommand :
        ViewCommand<RootView>("openDebugPanel", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.openDebugPanel()
        }
    }

    override fun openDebugPanel() {
        val command = OpenDebugPanelCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openDebugPanel()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The share text is kept in the command until it is delivered.
     */
    inner class ShowShareCommand : ViewCommand<RootView> {
        @JvmField
        val text: String

        constructor(text: String) : super("showShare", OneExecutionStateStrategy::class.java) {
            this.text = text
        }

        override fun apply(view: RootView?) {
            view!!.showShare(text)
        }
    }

    /**
     * showShare("x") with no view returns after queuing; attaching a view later runs apply, which
     * calls showShare("x") once, and the command is then removed.
     */
    override fun showShare(text: String) {
        val command = ShowShareCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showShare(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The model reference is stored as passed; a replay hands the view that same object.
     */
    inner class OpenUploadVideoEditCommand : ViewCommand<RootView> {
        @JvmField
        val uploadingVideoStatusModel: UploadingVideoStatusModel

        constructor(uploadingVideoStatusModel: UploadingVideoStatusModel) :
            super("openUploadVideoEdit", OneExecutionStateStrategy::class.java) {
            this.uploadingVideoStatusModel = uploadingVideoStatusModel
        }

        override fun apply(view: RootView?) {
            view!!.openUploadVideoEdit(uploadingVideoStatusModel)
        }
    }

    override fun openUploadVideoEdit(uploadingVideoStatusModel: UploadingVideoStatusModel) {
        val command = OpenUploadVideoEditCommand(uploadingVideoStatusModel)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openUploadVideoEdit(uploadingVideoStatusModel)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The args object is held by reference until delivery, so the view gets the instance the
     * presenter created.
     */
    inner class OpenUploadDeniedReasonCommand : ViewCommand<RootView> {
        @JvmField
        val deniedReasonArgs: DeniedReasonArgs

        constructor(deniedReasonArgs: DeniedReasonArgs) :
            super("openUploadDeniedReason", OneExecutionStateStrategy::class.java) {
            this.deniedReasonArgs = deniedReasonArgs
        }

        override fun apply(view: RootView?) {
            view!!.openUploadDeniedReason(deniedReasonArgs)
        }
    }

    /**
     * Delivered once and then dropped from the queue.
     */
    override fun openUploadDeniedReason(deniedReasonArgs: DeniedReasonArgs) {
        val command = OpenUploadDeniedReasonCommand(deniedReasonArgs)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openUploadDeniedReason(deniedReasonArgs)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued alongside other navigation commands, it replays at its position in call order.
     */
    inner class ClosePopFragmentCommand :
        ViewCommand<RootView>("closePopFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.closePopFragment()
        }
    }

    override fun closePopFragment() {
        val command = ClosePopFragmentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.closePopFragment()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * If resetScreens is queued after openUrl while detached, the replay opens the url first and
     * resets afterwards, since order follows the calls.
     */
    inner class ResetScreensCommand :
        ViewCommand<RootView>("resetScreens", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.resetScreens()
        }
    }

    override fun resetScreens() {
        val command = ResetScreensCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.resetScreens()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the url for replay; it is passed on unchanged.
     */
    inner class OpenLinkWithAppCommand : ViewCommand<RootView> {
        @JvmField
        val url: String

        constructor(url: String) : super("openLinkWithApp", OneExecutionStateStrategy::class.java) {
            this.url = url
        }

        override fun apply(view: RootView?) {
            view!!.openLinkWithApp(url)
        }
    }

    override fun openLinkWithApp(url: String) {
        val command = OpenLinkWithAppCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openLinkWithApp(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * All four arguments are stored, including postAction; the same ResultHandler instance reaches
     * the view live or on replay.
     */
    inner class OpenAuthCommand : ViewCommand<RootView> {
        @JvmField
        val aeSource: String?

        @JvmField
        val eventElementLink: String?

        @JvmField
        val skipNotification: Boolean

        /**
         * May be null, in which case null is forwarded.
         */
        @JvmField
        val postAction: ResultHandler?

        constructor(
            aeSource: String?,
            eventElementLink: String?,
            skipNotification: Boolean,
            postAction: ResultHandler?,
        ) : super("openAuth", OneExecutionStateStrategy::class.java) {
            this.aeSource = aeSource
            this.eventElementLink = eventElementLink
            this.skipNotification = skipNotification
            this.postAction = postAction
        }

        override fun apply(view: RootView?) {
            view!!.openAuth(aeSource, eventElementLink, skipNotification, postAction)
        }
    }

    /**
     * These parameters carry no defaults; the interface values null, null, false and null are
     * filled in at the call site.
     */
    override fun openAuth(
        aeSource: String?,
        eventElementLink: String?,
        skipNotification: Boolean,
        postAction: ResultHandler?,
    ) {
        val command = OpenAuthCommand(aeSource, eventElementLink, skipNotification, postAction)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openAuth(aeSource, eventElementLink, skipNotification, postAction)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * aeSource and postAction may be null, while source is always present.
     */
    inner class OpenPhoneBindingCommand : ViewCommand<RootView> {
        @JvmField
        val aeSource: String?

        @JvmField
        val source: PhoneBindingSource

        @JvmField
        val postAction: ResultHandler?

        constructor(
            aeSource: String?,
            source: PhoneBindingSource,
            postAction: ResultHandler?,
        ) : super("openPhoneBinding", OneExecutionStateStrategy::class.java) {
            this.aeSource = aeSource
            this.source = source
            this.postAction = postAction
        }

        override fun apply(view: RootView?) {
            view!!.openPhoneBinding(aeSource, source, postAction)
        }
    }

    override fun openPhoneBinding(
        aeSource: String?,
        source: PhoneBindingSource,
        postAction: ResultHandler?,
    ) {
        // Named arguments match the interface's parameter order and spare callers from the missing
        // default on source.
        val command = OpenPhoneBindingCommand(
            aeSource = aeSource,
            source = source,
            postAction = postAction,
        )
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openPhoneBinding(
                aeSource = aeSource,
                source = source,
                postAction = postAction,
            )
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same shape as the upload command: a nullable var filled with a non-null value, asserted with
     * !! in apply.
     */
    inner class ShowDialogCommand : ViewCommand<RootView> {
        @JvmField
        var feedItem: FeedItemDialogData? = null

        constructor(feedItem: FeedItemDialogData?) : super("showDialog", OneExecutionStateStrategy::class.java) {
            this.feedItem = feedItem
        }

        override fun apply(view: RootView?) {
            view!!.showDialog(feedItem!!)
        }
    }

    /**
     * The dialog data reaches every attached view directly, or the next one to attach if none is
     * attached.
     */
    override fun showDialog(feedItem: FeedItemDialogData) {
        val command = ShowDialogCommand(feedItem)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showDialog(feedItem)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; each call queued while detached shows the warning once on replay.
     */
    inner class ShowRootWarningDialogCommand :
        ViewCommand<RootView>("showRootWarningDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.showRootWarningDialog()
        }
    }

    override fun showRootWarningDialog() {
        val command = ShowRootWarningDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showRootWarningDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; replays once per queued call.
     */
    inner class CloseDraneVikCommand :
        ViewCommand<RootView>("closeDraneVik", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.closeDraneVik()
        }
    }

    override fun closeDraneVik() {
        val command = CloseDraneVikCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.closeDraneVik()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * isDeferred is stored with url so a replay keeps the pair from the same call.
     */
    inner class OnExternalIntentCommand : ViewCommand<RootView> {
        @JvmField
        val url: String

        @JvmField
        val isDeferred: Boolean

        constructor(url: String, isDeferred: Boolean) : super("onExternalIntent", OneExecutionStateStrategy::class.java) {
            this.url = url
            this.isDeferred = isDeferred
        }

        override fun apply(view: RootView?) {
            view!!.onExternalIntent(url, isDeferred)
        }
    }

    /**
     * A call made before any view is attached waits in the queue and is handed to the first view
     * that attaches.
     */
    override fun onExternalIntent(url: String, isDeferred: Boolean) {
        val command = OnExternalIntentCommand(url, isDeferred)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.onExternalIntent(url, isDeferred)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Not collapsed: true, false, true while detached replays all three, ending in true.
     */
    inner class AllowScreenSleepCommand : ViewCommand<RootView> {
        @JvmField
        val allowed: Boolean

        constructor(allowed: Boolean) : super("allowScreenSleep", OneExecutionStateStrategy::class.java) {
            this.allowed = allowed
        }

        override fun apply(view: RootView?) {
            view!!.allowScreenSleep(allowed)
        }
    }

    override fun allowScreenSleep(allowed: Boolean) {
        val command = AllowScreenSleepCommand(allowed)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.allowScreenSleep(allowed)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both values are recorded, including the flag the interface defaults to true.
     */
    inner class ShowVideoCommand : ViewCommand<RootView> {
        @JvmField
        val videoId: String

        @JvmField
        val isNeedStartAsSequenceOfCurrentPlaylist: Boolean

        constructor(videoId: String, isNeedStartAsSequenceOfCurrentPlaylist: Boolean) :
            super("showVideo", OneExecutionStateStrategy::class.java) {
            this.videoId = videoId
            this.isNeedStartAsSequenceOfCurrentPlaylist = isNeedStartAsSequenceOfCurrentPlaylist
        }

        override fun apply(view: RootView?) {
            view!!.showVideo(videoId, isNeedStartAsSequenceOfCurrentPlaylist)
        }
    }

    /**
     * Delivered once; a view attaching later does not see a video request that was already
     * delivered.
     */
    override fun showVideo(videoId: String, isNeedStartAsSequenceOfCurrentPlaylist: Boolean) {
        val command = ShowVideoCommand(videoId, isNeedStartAsSequenceOfCurrentPlaylist)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showVideo(videoId, isNeedStartAsSequenceOfCurrentPlaylist)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * fromVideoId may be null and forceReload defaults to false at the call site; both are kept
     * for replay.
     */
    inner class ShowPlaylistCommand : ViewCommand<RootView> {
        @JvmField
        val playlistId: String

        @JvmField
        val fromVideoId: String?

        @JvmField
        val forceReload: Boolean

        constructor(playlistId: String, fromVideoId: String?, forceReload: Boolean) :
            super("showPlaylist", OneExecutionStateStrategy::class.java) {
            this.playlistId = playlistId
            this.fromVideoId = fromVideoId
            this.forceReload = forceReload
        }

        override fun apply(view: RootView?) {
            view!!.showPlaylist(playlistId, fromVideoId, forceReload)
        }
    }

    /**
     * Calls queued while detached replay in order, each with its own playlist and flags.
     */
    override fun showPlaylist(playlistId: String, fromVideoId: String?, forceReload: Boolean) {
        val command = ShowPlaylistCommand(playlistId, fromVideoId, forceReload)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showPlaylist(playlistId, fromVideoId, forceReload)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; replays once per queued call.
     */
    inner class OpenStreamCreatingFragmentCommand :
        ViewCommand<RootView>("openStreamCreatingFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.openStreamCreatingFragment()
        }
    }

    override fun openStreamCreatingFragment() {
        val command = OpenStreamCreatingFragmentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openStreamCreatingFragment()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The videoId is stored as passed and forwarded unchanged.
     */
    inner class OpenLiveStreamingFragmentCommand : ViewCommand<RootView> {
        @JvmField
        val videoId: String

        constructor(videoId: String) : super("openLiveStreamingFragment", OneExecutionStateStrategy::class.java) {
            this.videoId = videoId
        }

        override fun apply(view: RootView?) {
            view!!.openLiveStreamingFragment(videoId)
        }
    }

    override fun openLiveStreamingFragment(videoId: String) {
        val command = OpenLiveStreamingFragmentCommand(videoId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openLiveStreamingFragment(videoId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds a CoreTabsFragment instance, so the queued command keeps that fragment reachable until
     * it is delivered and removed.
     */
    inner class NavigateToFeedScreenCommand : ViewCommand<RootView> {
        @JvmField
        val fragment: CoreTabsFragment

        constructor(fragment: CoreTabsFragment) : super("navigateToFeedScreen", OneExecutionStateStrategy::class.java) {
            this.fragment = fragment
        }

        override fun apply(view: RootView?) {
            view!!.navigateToFeedScreen(fragment)
        }
    }

    override fun navigateToFeedScreen(fragment: CoreTabsFragment) {
        val command = NavigateToFeedScreenCommand(fragment)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.navigateToFeedScreen(fragment)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * One of two commands on AddToEndSingleStrategy: beforeApply removes any queued
     * SetTryAgainVisibleCommand before appending this one, and afterApply leaves it queued.
     */
    inner class SetTryAgainVisibleCommand : ViewCommand<RootView> {
        @JvmField
        val visible: Boolean

        /**
         * setTryAgainVisible(true) then setTryAgainVisible(false) with no view leaves a single
         * command holding false; every view attaching later gets false.
         */
        constructor(visible: Boolean) : super("setTryAgainVisible", AddToEndSingleStrategy::class.java) {
            this.visible = visible
        }

        override fun apply(view: RootView?) {
            view!!.setTryAgainVisible(visible)
        }
    }

    /**
     * With views attached the value is sent at once and also kept, so views attaching later
     * receive it too.
     */
    override fun setTryAgainVisible(visible: Boolean) {
        val command = SetTryAgainVisibleCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.setTryAgainVisible(visible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same strategy as SetTryAgainVisibleCommand; the three flags travel in one command, so a
     * replay never mixes values from different calls.
     */
    inner class ShowTryLaterStateCommand : ViewCommand<RootView> {
        @JvmField
        val hasTryLaterRequests: Boolean

        @JvmField
        val isOfflineMode: Boolean

        @JvmField
        val hasDownloadedVideos: Boolean

        constructor(hasTryLaterRequests: Boolean, isOfflineMode: Boolean, hasDownloadedVideos: Boolean) :
            super("showTryLaterState", AddToEndSingleStrategy::class.java) {
            this.hasTryLaterRequests = hasTryLaterRequests
            this.isOfflineMode = isOfflineMode
            this.hasDownloadedVideos = hasDownloadedVideos
        }

        override fun apply(view: RootView?) {
            view!!.showTryLaterState(hasTryLaterRequests, isOfflineMode, hasDownloadedVideos)
        }
    }

    /**
     * Like setTryAgainVisible, repeated calls with no view attached collapse to the last state.
     */
    override fun showTryLaterState(hasTryLaterRequests: Boolean, isOfflineMode: Boolean, hasDownloadedVideos: Boolean) {
        // After this call the queue holds only this ShowTryLaterStateCommand; earlier ones are
        // removed by beforeApply.
        val command = ShowTryLaterStateCommand(hasTryLaterRequests, isOfflineMode, hasDownloadedVideos)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showTryLaterState(hasTryLaterRequests, isOfflineMode, hasDownloadedVideos)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the url until delivery; it is passed on unchanged.
     */
    inner class OpenUrlCommand : ViewCommand<RootView> {
        @JvmField
        val url: String

        constructor(url: String) : super("openUrl", OneExecutionStateStrategy::class.java) {
            this.url = url
        }

        override fun apply(view: RootView?) {
            view!!.openUrl(url)
        }
    }

    /**
     * With no view, openUrl(a) then openUrl(b) queue two commands; on attach the view opens a,
     * then b, and both are removed.
     */
    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openUrl(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The url is stored for a single delivery.
     */
    inner class ShowPromoCodeInfoDialogCommand : ViewCommand<RootView> {
        @JvmField
        val url: String

        constructor(url: String) : super("showPromoCodeInfoDialog", OneExecutionStateStrategy::class.java) {
            this.url = url
        }

        override fun apply(view: RootView?) {
            view!!.showPromoCodeInfoDialog(url)
        }
    }

    override fun showPromoCodeInfoDialog(url: String) {
        val command = ShowPromoCodeInfoDialogCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.showPromoCodeInfoDialog(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The query string is forwarded unchanged, live or on replay.
     */
    inner class OpenSearchCommand : ViewCommand<RootView> {
        @JvmField
        val query: String

        constructor(query: String) : super("openSearch", OneExecutionStateStrategy::class.java) {
            this.query = query
        }

        override fun apply(view: RootView?) {
            view!!.openSearch(query)
        }
    }

    override fun openSearch(query: String) {
        val command = OpenSearchCommand(query)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.openSearch(query)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * minimizePlayer and maximizePlayer are separate commands, so queued calls replay in call
     * order rather than keeping only the last.
     */
    inner class MinimizePlayerCommand :
        ViewCommand<RootView>("minimizePlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.minimizePlayer()
        }
    }

    override fun minimizePlayer() {
        val command = MinimizePlayerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.minimizePlayer()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each queued instance causes one maximizePlayer call on replay.
     */
    inner class MaximizePlayerCommand :
        ViewCommand<RootView>("maximizePlayer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView?) {
            view!!.maximizePlayer()
        }
    }

    override fun maximizePlayer() {
        val command = MaximizePlayerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.maximizePlayer()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The click info is held by reference and handed to the view as passed.
     */
    inner class AnimatePlayerOpenCommand : ViewCommand<RootView> {
        @JvmField
        val resourceClickInfo: ResourceClickInfo

        constructor(resourceClickInfo: ResourceClickInfo) :
            super("animatePlayerOpen", OneExecutionStateStrategy::class.java) {
            this.resourceClickInfo = resourceClickInfo
        }

        override fun apply(view: RootView?) {
            view!!.animatePlayerOpen(resourceClickInfo)
        }
    }

    /**
     * Delivered once; a view that attaches after delivery does not run the open animation.
     */
    override fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo) {
        val command = AnimatePlayerOpenCommand(resourceClickInfo)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews as Set<RootView>) {
            view.animatePlayerOpen(resourceClickInfo)
        }
        mViewCommands.afterApply(command)
    }
}
