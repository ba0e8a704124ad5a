/*
 * Declares what a presenter can ask of the root tab screen: navigation, dialogs, permission
 * checks, player and fullscreen control, and purchases. The interface-wide
 * OneExecutionStateStrategy makes each call a one-time event. setTryAgainVisible and
 * setPlayerPlace are the exceptions: their AddToEndSingleStrategy keeps the latest value for views
 * that attach later.
 */
package ru.renritec.app.ui.activity.tabs

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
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
 * Every method without its own annotation inherits this strategy; RootView$$State repeats the same
 * choices in its command classes.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface RootView: MvpView {
    /**
     * Implementers and RootView$$State override this under the exact checkPremission spelling.
     */
    fun checkPremission(permission: String, onPermissionsResult: (PermissionResult) -> Unit)
    fun checkPermissionGranted(permissionWithResponses: Map<String, (Boolean) -> Unit>)
    fun closeAllScreens(module: NavigationModule)
    fun closePopFragment()
    fun openLinkWithApp(url: String)
    fun openUploadVideoFragment(video: VideoItemGallery)
    fun openMediaGallery(profileFeedItem: ProfileFeedItem?, mediaType: MediaType)
    /**
     * Callers may omit the profile; the default null is then what reaches the view.
     */
    fun openProfileSettings(profileFeedItem: ProfileFeedItem? = null)
    fun openOAuth(postAction: ((Boolean) -> Unit)? = null)
    fun setHiddenScreen(isHidden: Boolean)

    /**
     * Просто показываем слово с текстом
     */
    fun showToast(text: String)

    /**
     * Omitting the argument passes true.
     */
    fun exitFullscreen(shouldStayFullscreen: Boolean = true)

    fun openSync(userForSync: AuthorizedUser? = null)

    fun setAllowFullscreen(allowed: Boolean)

    fun showSettings()

    fun closeKeyboard()

    fun showBrowser(url: String)

    fun allowScreenSleep(allowed: Boolean)

    /**
     * Открыть фрагмент с табами.
     */
    fun openTabsFragment(url: String, feedItem: FeedItem, tabParam: String? = null)

    /**
     * Запускает анимацию раскрытия плеера из кликнутого конта
     */
    fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo)
    /**
     * Сворачивает плеер в мини
     */
    fun minimizePlayer()
    /**
     * Показать кнопку попробовать еще
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTryAgainVisible(visible: Boolean)

    /**
     * Перемещает плеер
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPlayerPlace(place: PlayerPlace)

    fun restorePurchases()

    fun processPurchase(feedItem: PurchaseFeedItem)

    fun showRootWarningDialog()

    fun applyNewTheme()

    fun showDialog(feedItem: LiveScheduleFeedItem?)

    fun showUpdateDialog(params: SuggestUpdateConfig, appVersion: String)

    fun showStopSupportDialog()
    fun showPromoCodeInfoDialog(url: String)
}
