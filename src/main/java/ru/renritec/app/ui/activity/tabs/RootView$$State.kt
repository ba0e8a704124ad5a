/*
 * Records each RootView call as a command and forwards it to every view attached at that moment,
 * so that a view attaching later can still receive the calls it missed. Each override builds the
 * matching inner command and hands it to mViewCommands.beforeApply so its strategy can queue it.
 * It returns early when no view is attached; otherwise it calls the same method on each view in
 * mViews, then calls afterApply so the strategy can drop or keep the command. Most commands use
 * OneExecutionStateStrategy and are held only until delivered once. setTryAgainVisible and
 * setPlayerPlace use AddToEndSingleStrategy, which keeps only the newest command of their kind and
 * replays it to each view that attaches.
 */
package ru.renritec.app.ui.activity.tabs

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.app.model.ResourceClickInfo
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem
import ru.renritec.app.model.feeditems.ProfileFeedItem
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.model.gallery.VideoItemGallery
import ru.renritec.app.ui.fragment.profile.mediafile.MediaType
import ru.renritec.app.ui.view.youtubelayout.PlayerPlace
import ru.renritec.core.permissions.PermissionResult
import ru.renritec.rutubeapi.network.request.base.SuggestUpdateConfig

/**
 * Presenters talk to this object in place of the real views. Both mViewCommands, the queue of
 * pending or sticky commands, and mViews, the views attached right now, are inherited from
 * MvpViewState.
 */
class `RootView$$State` : MvpViewState<RootView>(), RootView {

    /**
     * checkPremission keeps this spelling because it overrides the RootView member of that exact
     * name. The callback lambda is captured in the command, so it stays referenced while the
     * command waits in the queue for a view.
     */
    override fun checkPremission(
        permission: String,
        onPermissionsResult: (PermissionResult) -> Unit
    ) {
        val command =
            CheckPremissionCommand(
                permission,
                onPermissionsResult
            )
        // beforeApply runs before the attach check so that the strategy queues the command even
        // when no view is present; for OneExecutionStateStrategy this appends it to the end of the
        // queue.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the queued command survives and is replayed through
        // its apply method when a view attaches; the permission check then reaches that view
        // instead of being lost.
        if (hasNotView()) return

        // Every attached view receives the call directly, so with two views attached the method is
        // invoked once on each of them with the same callback.
        for (view in mViews) {
            view.checkPremission(permission, onPermissionsResult)
        }

        // afterApply lets OneExecutionStateStrategy remove the command it just queued, so a view
        // that attaches afterwards is not asked to check the same permission again.
        mViewCommands.afterApply(command)
    }

    /**
     * Each key is a permission name paired with the callback for its Boolean answer; the map is
     * stored in the command exactly as passed in, not copied.
     */
    override fun checkPermissionGranted(permissionWithResponses: Map<String, (Boolean) -> Unit>) {
        val command =
            CheckPermissionGrantedCommand(
                permissionWithResponses
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.checkPermissionGranted(permissionWithResponses)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A player-open animation requested while no view is attached is queued and played once, on
     * the first view to attach, then removed.
     */
    override fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo) {
        val command =
            AnimatePlayerOpenCommand(
                resourceClickInfo
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.animatePlayerOpen(resourceClickInfo)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With one-execution delivery, closing all screens of a NavigationModule is not repeated when
     * a view attaches later.
     */
    override fun closeAllScreens(module: NavigationModule) {
        val command = CloseAllScreensCommand(module)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeAllScreens(module)
        }

        mViewCommands.afterApply(command)
    }

    override fun closePopFragment() {
        val command = ClosePopFragmentCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.closePopFragment()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * tabParam may be null; it is stored in the command and passed to each view unchanged.
     */
    override fun openTabsFragment(url: String, feedItem: FeedItem, tabParam: String?){
        val command =
            OpenTabsFragmentCommand(
                url,
                feedItem,
                tabParam
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openTabsFragment(url, feedItem, tabParam)
        }

        mViewCommands.afterApply(command)
    }

    override fun openLinkWithApp(url: String) {
        val command =
            OpenLinkWithAppCommand(
                url
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openLinkWithApp(url)
        }

        mViewCommands.afterApply(command)
    }

    override fun openUploadVideoFragment(video: VideoItemGallery) {
        val command =
            OpenUploadVideoFragmentCommand(
                video
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openUploadVideoFragment(video)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A null profileFeedItem is recorded and forwarded as is; only mediaType must be present.
     */
    override fun openMediaGallery(profileFeedItem: ProfileFeedItem?, mediaType: MediaType) {
        val command =
            OpenMediaGalleryCommand(
                profileFeedItem,
                mediaType
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openMediaGallery(profileFeedItem, mediaType)
        }

        mViewCommands.afterApply(command)
    }

    override fun openProfileSettings(profileFeedItem: ProfileFeedItem?) {
        val command =
            OpenProfileSettingsCommand(
                profileFeedItem
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openProfileSettings(profileFeedItem)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * postAction is optional. When present, it is held in the command until delivered, so the same
     * callback reaches whichever view finally handles the request.
     */
    override fun openOAuth(postAction: ((Boolean) -> Unit)?) {
        val command =
            OpenOAuthCommand(
                postAction
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openOAuth(postAction)
        }

        mViewCommands.afterApply(command)
    }

    override fun openSync(userForSync: AuthorizedUser?) {
        val command =
            OpenSyncCommand(
                userForSync
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.openSync(userForSync)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Like most calls here this is one-execution, not sticky. For example, setHiddenScreen(true)
     * then setHiddenScreen(false) made while detached leave both commands queued, and the
     * attaching view receives true and then false in that order. Once delivered, neither is
     * replayed.
     */
    override fun setHiddenScreen(isHidden: Boolean) {
        val command =
            SetHiddenScreenCommand(
                isHidden
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setHiddenScreen(isHidden)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Toasts queue one per call: three showToast calls made while detached give three toasts on
     * the next attach, and none of them is shown again after that.
     */
    override fun showToast(text: String) {
        val command =
            ShowToastCommand(
                text
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The argument is always explicit here; RootView's default of true applies only to callers
     * that omit it.
     */
    override fun exitFullscreen(shouldStayFullscreen: Boolean) {
        val command =
            ExitFullscreenCommand(
                shouldStayFullscreen
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.exitFullscreen(shouldStayFullscreen)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAllowFullscreen(allowed: Boolean) {
        val command =
            SetAllowFullscreenCommand(
                allowed
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setAllowFullscreen(allowed)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSettings() {
        val command = ShowSettingsCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showSettings()
        }

        mViewCommands.afterApply(command)
    }

    override fun closeKeyboard() {
        val command = CloseKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showBrowser(url: String) {
        val command =
            ShowBrowserCommand(
                url
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showBrowser(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Screen-sleep changes are one-time events; a view attaching after delivery does not learn the
     * last allowed value from this state.
     */
    override fun allowScreenSleep(allowed: Boolean) {
        val command =
            AllowScreenSleepCommand(
                allowed
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.allowScreenSleep(allowed)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This is one of the two sticky calls. Its command uses AddToEndSingleStrategy, which drops
     * any earlier command of the same kind and appends the new one. For example, calling true then
     * false while no view is attached leaves a single command holding false, and the attaching
     * view receives only false.
     */
    override fun setTryAgainVisible(visible: Boolean) {
        val command =
            SetTryAgainVisibleCommand(
                visible
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setTryAgainVisible(visible)
        }

        // For this strategy afterApply leaves the command queued, so every view that attaches
        // later is told the latest visibility again.
        mViewCommands.afterApply(command)
    }

    override fun minimizePlayer() {
        val command = MinimizePlayerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.minimizePlayer()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also sticky: only the newest PlayerPlace stays queued, and it is reapplied to each view that
     * attaches.
     */
    override fun setPlayerPlace(place: PlayerPlace) {
        val command =
            SetPlayerPlaceCommand(
                place
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setPlayerPlace(place)
        }

        mViewCommands.afterApply(command)
    }

    override fun restorePurchases() {
        val command = RestorePurchasesCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.restorePurchases()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The purchase request reaches the views attached at call time, or the first view to attach if
     * none is; it is not replayed after that delivery.
     */
    override fun processPurchase(feedItem: PurchaseFeedItem) {
        val command =
            ProcessPurchaseCommand(
                feedItem
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.processPurchase(feedItem)
        }

        mViewCommands.afterApply(command)
    }

    override fun showRootWarningDialog() {
        val command = ShowRootWarningDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showRootWarningDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun applyNewTheme() {
        val command = ApplyNewThemeCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.applyNewTheme()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * feedItem may be null; it is stored and forwarded unchanged.
     */
    override fun showDialog(feedItem: LiveScheduleFeedItem?) {
        val command =
            ShowDialogCommand(
                feedItem
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showDialog(feedItem)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Both values travel in one command, so the dialog always gets the config and version string
     * from the same call.
     */
    override fun showUpdateDialog(params: SuggestUpdateConfig, appVersion: String) {
        val command =
            ShowUpdateDialogCommand(
                params,
                appVersion
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showUpdateDialog(params, appVersion)
        }

        mViewCommands.afterApply(command)
    }

    override fun showStopSupportDialog() {
        val command = ShowStopSupportDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showStopSupportDialog()
        }

        mViewCommands.afterApply(command)
    }

    override fun showPromoCodeInfoDialog(url: String) {
        val command =
            ShowPromoCodeInfoDialogCommand(
                url
            )
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showPromoCodeInfoDialog(url)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command pairs a tag equal to the RootView method name with a strategy class.
     * apply re-invokes that method with the captured arguments when queued commands are replayed
     * to a newly attached view.
     */
    inner class ShowPromoCodeInfoDialogCommand(val url: String) : ViewCommand<RootView>("showPromoCodeInfoDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.showPromoCodeInfoDialog(url)
        }
    }

    inner class ShowStopSupportDialogCommand : ViewCommand<RootView>("showStopSupportDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.showStopSupportDialog()
        }
    }

    inner class ShowRootWarningDialogCommand :
        ViewCommand<RootView>("showRootWarningDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.showRootWarningDialog()
        }
    }

    inner class ShowUpdateDialogCommand(
        val params: SuggestUpdateConfig,
        val appVersion: String
    ) : ViewCommand<RootView>("showUpdateDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.showUpdateDialog(params, appVersion)
        }
    }

    inner class ShowDialogCommand(
        val feedItem: LiveScheduleFeedItem?
    ) : ViewCommand<RootView>("showDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.showDialog(feedItem)
        }
    }

    inner class CloseKeyboardCommand :
        ViewCommand<RootView>("closeKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.closeKeyboard()
        }
    }

    inner class ApplyNewThemeCommand :
        ViewCommand<RootView>("applyNewTheme", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.applyNewTheme()
        }
    }


    inner class RestorePurchasesCommand :
        ViewCommand<RootView>("restorePurchases", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.restorePurchases()
        }
    }

    inner class ProcessPurchaseCommand(val feedItem: PurchaseFeedItem) :
        ViewCommand<RootView>("processPurchase", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.processPurchase(feedItem)
        }
    }

    /**
     * The strategy matches the interface-level OneExecutionStateStrategy on RootView. Changing one
     * without the other would make the queued behaviour differ from the declared one.
     */
    inner class CheckPremissionCommand(
        val permission: String,
        val onPermissionsResult: (PermissionResult) -> Unit
    ) : ViewCommand<RootView>("checkPremission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.checkPremission(permission, onPermissionsResult)
        }
    }

    inner class CheckPermissionGrantedCommand(
        val permissionWithResponses: Map<String, (Boolean) -> Unit>
    ) : ViewCommand<RootView>("checkPermissionGranted", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.checkPermissionGranted(permissionWithResponses)
        }
    }

    inner class CloseAllScreensCommand(val module: NavigationModule) :
        ViewCommand<RootView>("closeAllScreens", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.closeAllScreens(module)
        }
    }

    inner class ClosePopFragmentCommand :
        ViewCommand<RootView>("closePopFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.closePopFragment()
        }
    }

    inner class OpenLinkWithAppCommand(val url: String) :
        ViewCommand<RootView>("openLinkWithApp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.openLinkWithApp(url)
        }
    }

    inner class OpenUploadVideoFragmentCommand(val video: VideoItemGallery) :
        ViewCommand<RootView>("openUploadVideoFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.openUploadVideoFragment(video)
        }
    }

    inner class OpenMediaGalleryCommand(
        val profileFeedItem: ProfileFeedItem?,
        val mediaType: MediaType
    ) : ViewCommand<RootView>("openMediaGallery", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.openMediaGallery(profileFeedItem, mediaType)
        }
    }

    inner class OpenProfileSettingsCommand(val profileFeedItem: ProfileFeedItem?) :
        ViewCommand<RootView>("openProfileSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.openProfileSettings(profileFeedItem)
        }
    }

    /**
     * postAction may be null; apply passes it through as is, including null.
     */
    inner class OpenOAuthCommand(
        val postAction: ((Boolean) -> Unit)?
    ) : ViewCommand<RootView>("openOAuth", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RootView) {
            view.openOAuth(postAction)
        }
    }

    inner class OpenSyncCommand(val userForSync: AuthorizedUser?) : ViewCommand<RootView>("openSync", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.openSync(userForSync)
        }
    }

    inner class SetHiddenScreenCommand(val isHidden: Boolean) : ViewCommand<RootView>("setHiddenScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.setHiddenScreen(isHidden)
        }
    }

    inner class ShowToastCommand(val text: String) : ViewCommand<RootView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.showToast(text)
        }
    }

    inner class ExitFullscreenCommand(val shouldStayFullscreen: Boolean) : ViewCommand<RootView>("exitFullscreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.exitFullscreen(shouldStayFullscreen)
        }
    }

    inner class SetAllowFullscreenCommand(val allowed: Boolean) : ViewCommand<RootView>("setAllowFullscreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.setAllowFullscreen(allowed)
        }
    }

    inner class ShowSettingsCommand : ViewCommand<RootView>("showSettings", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.showSettings()
        }
    }

    inner class ShowBrowserCommand(val url: String) : ViewCommand<RootView>("showBrowser", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.showBrowser(url)
        }
    }

    inner class AllowScreenSleepCommand(val allowed: Boolean) : ViewCommand<RootView>("allowScreenSleep", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.allowScreenSleep(allowed)
        }
    }

    /**
     * The nullable tabParam is captured alongside url and feedItem so that a replay reproduces the
     * original call exactly.
     */
    inner class OpenTabsFragmentCommand(val url: String, val feedItem: FeedItem, val tabParam: String?) : ViewCommand<RootView>("openTabsFragment", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.openTabsFragment(url, feedItem, tabParam)
        }
    }

    inner class AnimatePlayerOpenCommand(val resourceClickInfo: ResourceClickInfo) : ViewCommand<RootView>("animatePlayerOpen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.animatePlayerOpen(resourceClickInfo)
        }
    }

    inner class MinimizePlayerCommand : ViewCommand<RootView>("minimizePlayer", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RootView) {
            view.minimizePlayer()
        }
    }

    /**
     * AddToEndSingleStrategy matches the method-level annotation on setTryAgainVisible in
     * RootView; repeated calls collapse to the latest one, which stays queued after delivery.
     */
    inner class SetTryAgainVisibleCommand(val visible: Boolean) :
        ViewCommand<RootView>("setTryAgainVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RootView) {
            view.setTryAgainVisible(visible)
        }
    }

    /**
     * Same sticky handling as setTryAgainVisible, applied to the player position.
     */
    inner class SetPlayerPlaceCommand(val place: PlayerPlace) :
        ViewCommand<RootView>("setPlayerPlace", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RootView) {
            view.setPlayerPlace(place)
        }
    }

}
