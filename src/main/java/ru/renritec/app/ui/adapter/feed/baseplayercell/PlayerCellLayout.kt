/*
 * Hosts a video player inside a feed cell: it inflates the player layout, implements the
 * presenter's view interface and the player controller listener, and passes playback state,
 * progress, errors and settings on to a SimplePlayerControlsView and a SkipView. The owner must
 * call init with a parent MvpDelegate. That creates this view's delegate and attaches it, so the
 * injected presenter comes from provideAppPresenter, and only then does innerInit bind the player
 * controller. Loading, error and no-access layouts are inflated on demand, added as children and
 * held in nullable fields so that their remove methods can detach them. A web surface can stand in
 * for the native surface: switchToState toggles between the two, and the fullscreen container is
 * kept so it can be handed to whichever web view is current. Many ad and next-video callbacks have
 * empty bodies, and destroy saves delegate state before detaching.
 */
package ru.renritec.app.ui.adapter.feed.baseplayercell

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.H
import androidx.core.content.ContextCompat
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import core.shared.data.events.ResourceClickEvent
import core.shared.data.events.player.FullscreenClickEvent
import core.shared.ui.player.listeners.FullscreenClickListener
import ru.renritec.app.R
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialogItem
import ru.renritec.app.ui.fragment.dialogs.ChoiceSubDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceSubDialogItem
import ru.renritec.app.ui.fragment.player.PlayerAppFragmentView
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter
import ru.renritec.app.ui.popup.showPopupMenu
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.ui.view.PurchaseButton
import ru.renritec.app.utils.EventBus
import ru.renritec.app.utils.setThrottledClickListener
import ru.renritec.rutubeplayer.model.CacheSpan
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtQualitiesInfo
import ru.renritec.rutubeplayer.model.RtSpeedInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.player.controller.PlayerControllerListener
import ru.renritec.rutubeplayer.ui.view.AspectRatioSurfaceLayout
import ru.renritec.rutubeplayer.ui.view.PinchForScaleView
import ru.renritec.rutubeplayer.ui.view.PlayerOverlayView
import ru.renritec.rutubeplayer.ui.view.SurfaceWebView
import ru.renritec.rutubeplayer.ui.view.TouchForAllFrameLayout
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerError
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState
import ru.renritec.rutubeplayer.ui.view.playercontrols.SimplePlayerControlsView
import ru.renritec.rutubeplayer.ui.view.skip.SkipView
import ru.renritec.rutubeplayer.ui.view.viewswitcher.StateOpacityProvider

/**
 * Custom view for playing video in player
 */

private val QUALITY_DIALOG_QUALITY_ID = 0
/**
 * Ids given to the top-level entries of the settings dialog built in showPlayerPicker: quality,
 * speed and the report entry.
 */
private val QUALITY_DIALOG_SPEED_ID = 1
private val QUALITY_DIALOG_COMPLAIN_ID = 10003

/**
 * The constructor takes the presenter to inject and the starting opacity used by the controls.
 * When ignoreTouchEvents is true, touch handling on amTouchForAll is disabled once innerInit runs.
 */
@SuppressLint("CheckResult")
class PlayerCellLayout @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val outerPresenter: PlayerAppPresenter,
    val router: RootActivityRouter?,
    val maxProgress: Float = 1f,
    val ignoreTouchEvents: Boolean = false) : FrameLayout(ctx, attrs, defStyleAttr), PlayerAppFragmentView, PlayerControllerListener {

    /**
     * The parent delegate is stored by init and read only when mvpDelegate first builds the child
     * delegate, so it must be set before that first access.
     */
    private var mParentDelegate: MvpDelegate<*>? = null
    private var mMvpDelegate: MvpDelegate<out PlayerCellLayout>? = null

    /**
     * Opacity for the controls in every state except LOADING and ERROR, which always use 1. The
     * setter refreshes the controls immediately, so changing it during a maximize animation
     * updates them frame by frame.
     */
    var maximizingProgress: Float = maxProgress
        set(value) {
            field = value
            amPlayerConstols?.refreshOpacity()
        }

    var fullscreenClickListener: FullscreenClickListener? = null


    private val playerOverlayView = PlayerOverlayView(context)

    private var amSurfaceWebView: SurfaceWebView? = null
    private var amSurfaceWebFullScreenView: FrameLayout? = null

    private val amPlayerConstols: SimplePlayerControlsView

    /**
     * Holds what showPopupMenu returned for the settings dialog, so that cancelQualityDialog can
     * dismiss it later.
     */
    private var qualityPopup:H? = null

    /**
     * Filled in by the MvpDelegate during init, and not earlier; reading it before init throws
     * because it is lateinit.
     */
    @InjectPresenter
    internal lateinit var presenter: PlayerAppPresenter

    @ProvidePresenter
    fun provideAppPresenter(): PlayerAppPresenter = outerPresenter

    private val amSurfaceLayout: AspectRatioSurfaceLayout

    private val amPlayerConstolsSkipContainer: SkipView

    private val amTextureContainer: PinchForScaleView

    private val amTouchForAll: TouchForAllFrameLayout

    private var loadingLayout: View? = null
    private var errorLayout: View? = null
    private var noAccessLayout: View? = null

    private var adView: View? = null

    /**
     * Child views are looked up right after inflating with attachToRoot set to true, so each
     * findViewById searches the tree just added to this layout.
     */
    init {
        LayoutInflater
            .from(ctx)
            .inflate(R.layout.fragment_player, this, true)

        amPlayerConstols = findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
        amSurfaceLayout = findViewById<AspectRatioSurfaceLayout>(R.id.amSurfaceLayout)
        amPlayerConstolsSkipContainer = findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)
        amTextureContainer = findViewById<PinchForScaleView>(R.id.amTextureContainer)
        amTouchForAll = findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)

        // The overlay is bound to the constructor's presenter, not the injected field, because
        // injection has not happened yet at construction time.
        playerOverlayView.bindPresenter(outerPresenter)
        removeBottomMargin()
        playerOverlayView.setOverlayEnabled(false)
        amPlayerConstols!!.setMinimizeButtonVisible(false)
        findViewById<View>(R.id.plcFullscreen)?.visibility = View.VISIBLE
    }

    /**
     * Must run after the delegate has attached, since every step reads the injected presenter. It
     * registers this view as a controller listener, connects the controls and the skip view to the
     * same controller, and makes amTouchForAll the fullscreen container for any web view.
     */
    private fun innerInit() {
        val playerController = presenter.playerController
        playerController?.addListener(this)

        amPlayerConstols?.setOverlayView(playerOverlayView)
        amPlayerConstols?.bindPlayerController(presenter.playerController)
        amPlayerConstolsSkipContainer?.setPlayerController(presenter.playerController)
        amTouchForAll?.let { replaceFullScreenContainer(it)}
        amTouchForAll?.setTouchEnabled(!ignoreTouchEvents)
        // Example: with maximizingProgress 0.3, the controls draw at 0.3 in any state other than
        // LOADING and ERROR, and at full opacity while loading or showing an error.
        amPlayerConstols?.setOpacityProvider(object : StateOpacityProvider<PlayerUiState> {
            override fun opacityForState(state: PlayerUiState?): Float {
                return when(state) {
                    PlayerUiState.LOADING, PlayerUiState.ERROR -> 1f
                    else -> maximizingProgress
                }
            }
        })
        amPlayerConstols?.refreshOpacity()

        presenter.playerController?.let {
            it.setSurfaceLayout(amSurfaceLayout!!)
        }
    }

    /**
     * First zeroes the texture container's bottom margin through setPlayerBottomMargin, then
     * zeroes the margin of each listed container found in the layout. The cast assumes those
     * containers carry MarginLayoutParams.
     */
    private fun removeBottomMargin() {
        setPlayerBottomMargin(false)

        val containers = listOf(
            R.id.pclContainerWithMottomMargin
        )

        for (containerId in containers) {
            val container = findViewById<FrameLayout?>(containerId)
            if (container != null) {
                val lp = container.layoutParams as MarginLayoutParams
                lp.bottomMargin = 0
                container.layoutParams = lp
            }
        }
    }

    /**
     * Returns early if the skip container is absent. Otherwise it pushes the fullscreen flag to
     * the skip view, the controls and the player controller, in that order, and clears the texture
     * container's bottom margin.
     */
    private fun setFullscreenModeInternal(isFullscreen: Boolean) {
        amPlayerConstolsSkipContainer ?: return
        amPlayerConstolsSkipContainer.setFullscreenMode(isFullscreen)
        amPlayerConstols?.setFullscreen(isFullscreen)
        presenter.playerController!!.setFullscreenState(isFullscreen)
        val lp = amTextureContainer!!.layoutParams as MarginLayoutParams
        lp.bottomMargin = 0
        amTextureContainer.layoutParams = lp
    }

    override fun setAdLinkVisible(canOpenLink: Boolean) {
    }

    override fun startNextVideoAnimation() {
    }

    override fun stopNextVideoAnimation() {
    }

    override fun setNextVideoButtonVisible(visible: Boolean) {
        amPlayerConstols?.setNextButtonVisible(false)
    }

    override fun setPreviousVideoButtonVisible(visible: Boolean) {
        amPlayerConstols?.setPreviousButtonVisible(false)
    }

    override fun animateSkip(text: String, right: Boolean) {
        amPlayerConstolsSkipContainer?.animateSkip(text, right)
    }

    /**
     * Builds a two-level choice dialog and anchors it on the settings button. The quality and
     * speed submenus each mark their currently selected index, and a report entry calls
     * presenter.onComplain with the given video id.
     */
    override fun showPlayerPicker(qualitiesInfo: RtQualitiesInfo, speedInfo: RtSpeedInfo, videoId: String) {
        //show dialog for quality list and speed
        val selectedQualityIndex = qualitiesInfo.selectedIndex
        val selectedSpeedIndex = speedInfo.selectedIndex

        val complain = ChoiceDialogItem(QUALITY_DIALOG_COMPLAIN_ID, ctx.getString(R.string.report_this_video), null, {
            presenter.onComplain(videoId)
        })

        val dialogList = ArrayList<ChoiceDialogItem>()
        val qualityItems = ArrayList<ChoiceSubDialogItem>()
        val speedItems = ArrayList<ChoiceSubDialogItem>()

        // The second sort is stable, so auto qualities come first and the rest stay in descending
        // height. Only the first quality seen for each height is kept. Example: heights 480, 720,
        // 720 sort to 720, 720, 480, which yields 720 then 480.
        val uniqueheight = hashSetOf<Int>()
        val qualitiesWithoutDuplicates = qualitiesInfo.availableQualities.sortedByDescending { it.heightPixel }.sortedByDescending { it.auto }.mapNotNull {
            val seenall = uniqueheight.contains(it.heightPixel)
            uniqueheight.add(it.heightPixel)
            if (seenall) {
                null
            } else {
                it
            }
        }

        for (quality in qualitiesWithoutDuplicates) {
            val index = quality.index
            val qualityName = if (quality.auto) ctx.getString(R.string.auto) else "${quality.heightPixel}p"

            qualityItems.add(ChoiceSubDialogItem(index, qualityName,
                { presenter.onQualitySelected(quality) }))
        }

        // Speed items are given no click action here, unlike the quality items.
        for (speed in speedInfo.availableSpeeds) {
            val index = speed.index
            val qualityName = if (speed.normal) ctx.getString(R.string.normal_speed) else "${speed.coefficient}x"

            speedItems.add(ChoiceSubDialogItem(index, qualityName))
        }

        val qualityDialog = ChoiceSubDialog(selectedQualityIndex, qualityItems)
        dialogList.add(ChoiceDialogItem(QUALITY_DIALOG_QUALITY_ID, "Качество", null, null, qualityDialog))

        val speedDialog = ChoiceSubDialog(selectedSpeedIndex, speedItems)
        dialogList.add(ChoiceDialogItem(QUALITY_DIALOG_SPEED_ID, "Скорость", null, null, speedDialog))
        dialogList.add(complain)

        val dlg = ChoiceDialog(dialogList)

        // If the controls expose no settings button, no popup is shown and qualityPopup keeps its
        // previous value.
        amPlayerConstols?.settingsButton()?.let {
            qualityPopup = showPopupMenu(it, dlg)
        }

    }

    override fun cancelQualityDialog() {
        qualityPopup?.dismiss()
    }

    override fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean) {
        amPlayerConstols?.setLiveMode(isLive, dvrAllowed)
    }

    /**
     * A null argument leaves the current web view untouched. Otherwise the old web view is
     * removed, and the new one fills the texture container at child index 1. The stored fullscreen
     * container is then handed to it.
     */
    override fun setSurfaceWebView(amSurfaceWebView: SurfaceWebView?) {
        amSurfaceWebView?.let {
            this.amSurfaceWebView?.let {
                amTextureContainer?.removeView(this.amSurfaceWebView)
            }
            this.amSurfaceWebView = it
            this.amSurfaceWebView?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            amTextureContainer?.addView(this.amSurfaceWebView, 1)
            replaceFullScreenContainer(amSurfaceWebFullScreenView)
        }
    }

    /**
     * Returns false when no web view is set, so the caller's own back handling can proceed.
     */
    fun onWebViewBackPressed(): Boolean {
        return amSurfaceWebView?.handleBackPressed() ?: false
    }

    override fun setAdView(newAdView: View?) {
    }

    override fun setAdProgress(adProgress: Float, cacheProgress: Float) {
    }

    override fun setVideoSpeed(speedInfo: RtSpeedInfo) {
    }

    override fun setAdSkipSeconds(seconds: Int) {
    }

    /**
     * Both branches give a bottom margin of 0. The cast assumes the texture container has
     * MarginLayoutParams.
     */
    override fun setPlayerBottomMargin(shouldBeSet: Boolean) {
        val lp = amTextureContainer!!.layoutParams as MarginLayoutParams
        val bottomMargin = if (shouldBeSet) {
            0
        } else {
            0
        }
        lp.bottomMargin = bottomMargin
        amTextureContainer.layoutParams = lp
    }

    override fun setVideoTitle(title: String?) {
    }

    override fun setNextVideoTitleAndAuthor(title: String?, author: String?) {
    }

    override fun setNextVideo(video: RtVideo?) {
    }

    override fun setAdSkipButtonVisible(closeAdButtonVisible: Boolean) {
    }

    override fun setAdLinkText(text: String?) {
    }

    override fun setAdPlaybackVisible(visible: Boolean) {
    }

    override fun setAdTimeLeft(seconds: Int?) {
    }

    override fun requestWriteExternalStoragePermission() {
    }

    override fun setAdTimeLeftVisible(visible: Boolean) {
    }

    override fun setChromeCastBtnVisibility(visible: Boolean) {
        amPlayerConstols?.setCastButtonVisible(true)
    }

    override fun minimizePlayer() {
    }

    /**
     * Ids missing from the inflated layout are skipped. If the context is null, the loop stops
     * entirely rather than skipping.
     */
    override fun makeDesignBlack() {
        val layoutIds = listOf(
            R.id.palPlayback,
            R.id.pclPlaybackInner,
            R.id.pclPlaybackOuter
        )

        for (id in layoutIds) {
            val playback = findViewById<PlaybackView?>(id) ?: continue
            val blackColor = context?.let {
                ContextCompat.getColor(it, R.color.club_playback_red)
            } ?: break

            playback.setPlaybackColor(blackColor)
        }
    }

    /**
     * The web view shows only while a webview state is present, and the native surface is hidden
     * at those times. Skip buttons are hidden during ad, next-video, error or web states. Example:
     * a state set of exactly {LOADING} counts as minimized and disables skipping, while {LOADING,
     * AD} does not.
     */
    override fun switchToState(newStates: Set<PlayerUiState>) {
        val isWebLoading = newStates.contains(PlayerUiState.LOADING_WEBVIEW)
                || newStates.contains(PlayerUiState.PLAY_PAUSE_WEBVIEW)

        amSurfaceWebView?.visibility = if (isWebLoading) View.VISIBLE else View.GONE
        amSurfaceLayout?.visibility = if (isWebLoading) View.GONE else View.VISIBLE

        val shouldHideButtons = newStates.contains(PlayerUiState.AD)
                || newStates.contains(PlayerUiState.NEXT_VIDEO)
                || newStates.contains(PlayerUiState.ERROR)
        amPlayerConstolsSkipContainer?.setButtonsVisible(!shouldHideButtons && !isWebLoading)

        amPlayerConstols?.applyStates(newStates)

        val isMinimized = newStates.size == 1 && (newStates.contains(PlayerUiState.LOADING)
                || newStates.contains(PlayerUiState.EMPTY))
        amPlayerConstolsSkipContainer?.setSkipEnabled(!isMinimized && !isWebLoading)
    }

    /**
     * Updates the purchase button in the currently shown no-access layout. It does nothing when no
     * such layout or button exists.
     */
    override fun showNoAccessPurchaseState(
        state: PurchaseUIState
    ) {
        noAccessLayout?.findViewById<PurchaseButton>(R.id.lpnaPurchaseButton)?.setPurchaseState(state)
    }

    override fun showNoAccessPurchase(
        feedItem: PurchaseFeedItem,
        bgUrl: String?
    ) {
        // Title and description are force-unwrapped, so a feed item missing either one throws
        // here. Tapping the button forwards the item as a resource click to the parent presenter.
        showNoAccess(feedItem.getTitle()!!, feedItem.getDescription()!!, context.getString(R.string.purchase_btn_player_buy), bgUrl) {
            presenter.parentPresenter.onResourceClick(
                ResourceClickEvent(null,
                    feedItem, ""))
        }
    }

    /**
     * Any existing no-access layout is removed first, so each call inflates a fresh one. The
     * purchase layout is used only when purchaseButton is true, and the background image is loaded
     * center-cropped only when bgUrl is given.
     */
    private fun showNoAccess(
        title: String,
        message: String,
        buttonText: String,
        bgUrl: String?= null,
        purchaseButton: Boolean = false,
        buttonClickListener: () -> Unit
    ) {
        removeNoAccess()
        if (noAccessLayout == null) {
            noAccessLayout = if (purchaseButton) {
                LayoutInflater.from(ctx).inflate(R.layout.layout_player_purchase, this, false)
            } else {
                LayoutInflater.from(ctx).inflate(R.layout.layout_player_no_access, this, false)
            }
            addView(noAccessLayout)
            bgUrl?.let { url ->
                noAccessLayout?.findViewById<ImageView>(R.id.lpnaImage)?.let { imageView ->
                    RtPicasso.with(imageView.context).load(url).noFade().cropMode(RtPicasso.CropMode.CENTER_CROP).into(imageView)
                    imageView.visibility = View.VISIBLE
                }
            }
            noAccessLayout?.findViewById<TextView>(R.id.lpnaTitle)?.text = title
            noAccessLayout?.findViewById<TextView>(R.id.lpnaText)?.text = message
            noAccessLayout?.findViewById<TextView>(R.id.lpnaButton)?.text = buttonText
            // The click goes through a throttled listener, so rapid repeated taps do not all reach
            // buttonClickListener.
            noAccessLayout?.findViewById<Button>(R.id.lpnaButton)?.let { button ->
                button.setThrottledClickListener {
                    buttonClickListener()
                }
            }

            noAccessLayout?.findViewById<PurchaseButton>(R.id.lpnaPurchaseButton)?.setClickListener { buttonClickListener() }

        }
    }

    override fun updateTimedError(title: String, millis: Long, isStart: Boolean) {
        amPlayerConstols?.updateTimedError(title, millis, isStart)
    }

    /**
     * Clearing the field after removal lets the next showError inflate a new layout.
     */
    override fun removeError() {
        errorLayout?.let {
            removeView(it)
            errorLayout = null
        }
    }

    override fun setPlayButtonState(state: PlayButtonState) {
        amPlayerConstols?.setPlayButtonState(state)
    }

    override fun setCacheSpans(spans: MutableList<CacheSpan>) {
        amPlayerConstols?.setCacheSpans(spans)
    }

    override fun setVideoProgress(progress: Float) {
        amPlayerConstols?.setProgress(progress)
    }

    override fun setVideoPosition(millis: Long) {
        amPlayerConstols?.setPosition(millis)
    }

    override fun setVideoDuration(millis: Long) {
        amPlayerConstols?.setDuration(millis)
    }

    override fun showPicture(thumbUrl: String?) {
    }

    override fun removePicture() {
    }

    /**
     * Repeated calls while a loading layout is present add nothing, because the existing view is
     * kept.
     */
    override fun showLoading() {
        if (loadingLayout == null) {
            loadingLayout = LayoutInflater.from(context).inflate(R.layout.layout_player_loading, this, false)
            addView(loadingLayout)
        }
    }

    override fun removeLoading() {
        loadingLayout?.let {
            removeView(it)
            loadingLayout = null
        }
    }

    override fun removeNoAccess() {
        noAccessLayout?.let {
            removeView(it)
            noAccessLayout = null
        }
    }

    /**
     * The error layout is inflated once and reused; each call only replaces its text.
     */
    override fun showError(text: String) {
        if (errorLayout == null) {
            errorLayout = LayoutInflater.from(context).inflate(R.layout.layout_player_error, this, false)
            addView(errorLayout)
        }
        errorLayout?.findViewById<TextView>(R.id.lpeText)?.let {
            it.text = text
        }
    }

    override fun setError(error: PlayerError) {
        amPlayerConstols?.showPlayerError(error)
    }

    /**
     * Uses measured sizes, so it reads 0 by 0 before the first measure pass.
     */
    override val viewSize: Point
        get() = Point(this.measuredWidth, this.measuredHeight)

    /**
     * The posted event carries true and the presenter's last played video, which is
     * force-unwrapped, so calling this before anything has played throws.
     */
    override fun notifyFullscreenClick() {
        EventBus.instance()?.let {
            it.post(FullscreenClickEvent(true, presenter.lastPlayedVideo!!))
        }
    }


    /**
     * The container is stored even when no web view exists yet, so setSurfaceWebView can pass it
     * on later. A view that is not a FrameLayout is stored as null.
     */
    fun replaceFullScreenContainer(v: View?) {
        amSurfaceWebFullScreenView = v as? FrameLayout
        amSurfaceWebView?.let {
            it.setFullScreenContainer(v as? FrameLayout)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Saves the delegate state before detaching it, so the presenter state is captured while it is
     * still attached.
     */
    fun destroy() {
        mvpDelegate.onSaveInstanceState()
        mvpDelegate.onDetach()
    }

    /**
     * Created lazily on first access and tagged under the parent delegate with this view's id. Two
     * cells sharing an id would therefore share a tag.
     */
    val mvpDelegate: MvpDelegate<*>
        get() {
            if (mMvpDelegate != null) {
                return mMvpDelegate!!
            }
            mMvpDelegate = MvpDelegate(this)
            mMvpDelegate!!.setParentDelegate(mParentDelegate, id.toString())
            return mMvpDelegate!!
        }


    /**
     * The order matters: the parent must be stored before mvpDelegate is first read, and onCreate
     * and onAttach must inject the presenter before innerInit uses it.
     */
    fun init(parentDelegate: MvpDelegate<*>) {
        mParentDelegate = parentDelegate
        mvpDelegate.onCreate()
        mvpDelegate.onAttach()
        innerInit()
    }

}
