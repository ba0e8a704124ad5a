/*
 * A player screen fragment that connects Moxy's MVP lifecycle to the host activity's presenters,
 * adjusts the layout of the player controls, and places overlay layouts on top of the player. If
 * the arguments carry a payload, `params`, `provideAppPresenter` and `onCreatePresenter` use the
 * activity presenter's extra presenter and controller; without a payload they use the main ones.
 * The loading, error, picture and no-access overlays are stored in nullable fields: a non-null
 * field means the overlay is currently attached to the root view. `mIsStateSaved` and the
 * parent-removal walk in `onDestroy` decide whether the presenter is destroyed or kept for
 * recreation. `isInFullscreen` is combined with the shorts flag to decide whether the title
 * overlay is hidden.
 */
package ru.renritec.rutubecore.ui.fragment.player

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.color.MaterialColors
import org.koin.java.KoinJavaComponent
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.utils.dpToPx
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.submenu.PlayerPickerSubmenu
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.rutubecore.ui.rtpicasso.RtPicasso
import ru.renritec.rutubecore.ui.view.SimpleImageView
import ru.renritec.rutubecore.utils.JUtils
import ru.renritec.rutubeplayer.R
import ru.renritec.rutubecore.R as CoreR
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.shorts.ShortsPageSwitcher
import ru.renritec.rutubeplayer.ui.fragment.RtPlayerFragment
import ru.renritec.rutubeplayer.ui.view.PinchForScaleView
import ru.renritec.rutubeplayer.ui.view.PlayerOverlayView
import ru.renritec.rutubeplayer.ui.view.PlayerSubscribeButton
import ru.renritec.rutubeplayer.ui.view.TouchForAllFrameLayout
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.rutubeplayer.ui.view.playercontrols.PlayerUiState
import ru.renritec.rutubeplayer.ui.view.playercontrols.SimplePlayerControlsView
import ru.renritec.rutubeplayer.ui.view.skip.SkipView

abstract class PlayerAppFragment : RtPlayerFragment(), PlayerAppFragmentView {
    /**
     * Resolved lazily through Koin; the player picker is built with it and `cancelQualityDialog`
     * closes submenus through it.
     */
    private val submenuManager: SubmenuManager by KoinJavaComponent.inject(SubmenuManager::class.java)

    /**
     * Created on first use by `getMvpDelegate` and reused for the fragment's whole lifecycle; it
     * forwards lifecycle events to Moxy, which fills `appPresenter` through the presenter binder.
     */
    private var mMvpDelegate: MvpDelegate<out PlayerAppFragment?>? = null

    /**
     * Bound by Moxy inside `getMvpDelegate().onCreate`, so it must not be read before `onCreate`.
     */
    @InjectPresenter
    lateinit var appPresenter: PlayerAppPresenter

    /**
     * лоадер поверх плеера
     */
    private var loadingLayout: View? = null

    /**
     * картинка поверх плеера
     */
    private var picLayout: View? = null

    /**
     * ошибка поверх плеера
     */
    private var errorLayout: View ? = null

    /**
     * ошибка отсутствия доступа поверх плеера
     */
    private var noAccessLayout: View ? = null

    /**
     * Opacity applied to the controls in every UI state except loading, error and video timeline;
     * it starts fully opaque.
     */
    private var maximizingProgress = 1f

    /**
     * Set once state has been saved and cleared again on start and resume; `onDestroy` uses it to
     * keep the presenter when the fragment is torn down after a state save.
     */
    private var mIsStateSaved = false
    /**
     * Updated only by `setFullscreenMode`; `setVideoTitle` reads it to decide whether the overlay
     * is shown.
     */
    private var isInFullscreen = false

    private var playerControls: SimplePlayerControlsView? = null
    private var playerOverlayView: PlayerOverlayView? = null

    /**
     * Called by the generated binder's `providePresenter`; when `params` is present the activity's
     * extra player presenter is returned, otherwise its main player presenter.
     */
    @ProvidePresenter
    fun provideAppPresenter(): PlayerAppPresenter {
        (params?.let{ this.activity as CoreRootActivity }?: this.activity as CoreRootActivity).apply {
            val pres = presenter
            return params?.let { pres.extraPlayerAppPresenter } ?: pres.playerPresenter
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before the base attach so that injected members are ready for the base
        // class's own attach logic.
        RtApp.getComponent().inject(this@PlayerAppFragment)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegate's `onCreate` runs before `super.onCreate` and `updateAdId`, so
        // `appPresenter` is already bound when they run.
        getMvpDelegate().onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        updateAdId()
    }

    /**
     * Обновление id рекламы
     */
    abstract fun updateAdId()

    override fun onStart() {
        super.onStart()
        // The fragment is visible again, so a state save is no longer pending and a later destroy
        // must not be treated as a recreation.
        mIsStateSaved = false
        getMvpDelegate().onAttach()
    }

    override fun onResume() {
        super.onResume()
        mIsStateSaved = false
        getMvpDelegate().onAttach()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val controls = view?.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)
        // In picture-in-picture the outer playback line is not forced visible; outside it, it is
        // kept.
        controls?.keepVideoPlaybackControlOuter = !isInPictureInPictureMode
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is set before detaching, so a following `onDestroy` can tell that state was
        // saved.
        mIsStateSaved = true
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed only when the activity finishes
        // or this fragment (or one of its parents) is being removed
        val activity = requireActivity()
        // When the activity is finishing, the presenter is always destroyed.
        if (activity.isFinishing) {
            getMvpDelegate().onDestroy()
            return
        }

        // A destroy that follows a state save is treated as recreation: the presenter survives and
        // the flag is reset for the next lifecycle.
        if (mIsStateSaved) {
            mIsStateSaved = false
            return
        }

        // Walks up the parent chain and stops at the first parent that is being removed, or at the
        // top.
        var anyParentIsRemoving = false
        var parent = parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        // If neither this fragment nor any parent is being removed, the presenter is kept.
        if (isRemoving || anyParentIsRemoving) {
            getMvpDelegate().onDestroy()
            return
        }
    }

    private fun getMvpDelegate(): MvpDelegate<*> {
        if (mMvpDelegate == null) {
            mMvpDelegate = MvpDelegate(this)
        }
        return mMvpDelegate!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Uses the same payload rule as `provideAppPresenter`: the extra controller when `params`
     * exists, otherwise the main controller.
     */
    override fun onCreatePresenter(context: Context) : RenritecPlayerPlaylistController {
        return params?.let { (activity as CoreRootActivity).presenter.extraController } ?: (activity as CoreRootActivity).presenter.renritecPlayerController
    }

    /**
     * The overlay sends its events to `appPresenter`, so this method relies on the presenter
     * already being bound in `onCreate`.
     */
    override fun onCreateControlsOverlay(context: Context): View? {
        playerOverlayView = PlayerOverlayView(context)
        appPresenter.let {
            playerOverlayView?.setListener(it)
        }
        return playerOverlayView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerControls = view.findViewById(R.id.amPlayerConstols)
        // Loading, error and timeline states are always drawn fully opaque; every other state
        // follows `maximizingProgress`.
        playerControls?.opacityProvider = { uiState ->
            when (uiState) {
                PlayerUiState.LOADING,
                PlayerUiState.ERROR,
                PlayerUiState.VIDEO_TIMELINE -> 1f
                else -> maximizingProgress
            }
        }
        playerControls?.setCollapseClickListener {
            appPresenter.onCollapseClicked()
        }
        playerControls?.setChapterClickListener {
            appPresenter.onChapterClick()
        }
        extraViewTreeSetup(view)
    }

    /**
     * Both the inner and the outer timelines get a 6 dp handle radius and a 2 dp line, and the
     * outer timeline is pinned visible; `removeLoading` calls this when the loader goes away.
     */
    override fun setTimelineAlwaysVisibleOn() {
        view?.let {
            it.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.let {
                it.videoPlaybackInner?.setCircleRadius(JUtils.dpToPx(6))
                it.videoPlaybackInner?.setLineHeight(JUtils.dpToPx(2))
                it.videoPlaybackOuter.setCircleRadius(JUtils.dpToPx(6))
                it.videoPlaybackOuter.setLineHeight(JUtils.dpToPx(2))
                it.keepVideoPlaybackControlOuter = true
            }
        }
    }

    /**
     * Only releases the pin on the outer timeline; the handle and line sizes set by the "on"
     * method are left as they are.
     */
    override fun setTimelineAlwaysVisibleOff() {
        view?.let {
            it.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.let {
                it.keepVideoPlaybackControlOuter = false
            }
        }
    }

    /**
     * Настройка клиппинга и отступов элементов плеера
     */
    private fun extraViewTreeSetup(root: View) {
        appPresenter.setTimelineAlwaysVisibleOn(true)

        // Clipping is turned off on this container and on the controls below so that the
        // timelines, shifted by negative margins, can draw outside their parents; the page
        // switcher passed here is an empty object that relies on the interface's default members.
        root.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)?.apply {
            clipChildren = false
            clipToPadding = false
            setShortsPageSwitcher(object: ShortsPageSwitcher{})
        }

        root.findViewById<SkipView>(R.id.amPlayerConstolsSkipContainer)?.apply {
            clipChildren = false
            clipToPadding = false
            // The skip container is given an extra bottom drawing area of -3 dp.
            updateExtraBottomDrawingInDP(-3)
        }

        root.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.
        apply {
            clipChildren = false
            clipToPadding = false
        }

        // The controls' first child is also unclipped, but only when it is a `FrameLayout`.
        root.findViewById<SimplePlayerControlsView>(R.id.amPlayerConstols)?.
        getChildAt(0)?.
        let { it as? FrameLayout }?.
        apply {
            clipChildren = false
            clipToPadding = false
        }

        // The outer timeline is pulled downward by a negative bottom margin of 9 dp, converted
        // with the context's display metrics.
        listOf<Int>(
            R.id.pclPlaybackOuter
        ).forEach {
            root.findViewById<PlaybackView>(it).apply {
                val progressOuterLP = (layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        val dm = this@PlayerAppFragment.context?.resources?.displayMetrics
                        // `dm!!` throws if the fragment has no context at this point.
                        bottomMargin = -1 * dpToPx(9, dm!!)
                    }
                layoutParams = progressOuterLP
            }
        }

        listOf<Int>(
            R.id.pclPlaybackInner
        ).forEach {
            root.findViewById<PlaybackView>(it)?.apply {
                val progressInnerLP = (layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        val dm = this@PlayerAppFragment.context?.resources?.displayMetrics
                        // The inner timeline is pulled upward by a negative top margin of 9 dp.
                        topMargin = -1 * dpToPx(9, dm!!)
                    }
                layoutParams = progressInnerLP
            }
        }
    }

    override fun setVideoDescriptionParams(
        params: VideoDescriptionParams,
        showSubscribeButton: Boolean
    ) {
        // Does nothing when the fragment is detached, because Picasso below needs a context.
        val context: Context? = context
        if (context == null) {
            return
        }

        val authorName = playerControls?.findViewById<TextView?>(CoreR.id.authorName)
        authorName?.text = params.videoDescriptionResponse?.authorName

        val authorAvatar = playerControls?.findViewById<ImageView?>(CoreR.id.authorAvatar)
        if (authorAvatar != null) {
            val url = params.videoDescriptionResponse?.author?.avatar_url
            // A null or empty URL clears the avatar, so the previous author's image does not stay
            // on screen.
            if (url.isNullOrEmpty()) {
                authorAvatar.setImageBitmap(null)
            } else {
                // The avatar is loaded through the Picasso wrapper without a fade and is cropped
                // to a circle.
                RtPicasso.with(context).load(url).noFade().transform(CircleTransform())
                    .into(authorAvatar)
            }
        }

        // A missing official flag counts as not verified.
        val isVerify = params.video.is_official ?: false
        playerControls?.findViewById<View?>(CoreR.id.verifyIcon)?.isVisible = isVerify

        playerControls?.findViewById<PlayerSubscribeButton?>(R.id.playerSubscribeButton)
            ?.apply {
                // `GONE` rather than `INVISIBLE`, so the hidden button takes no space in the
                // layout.
                visibility = if (showSubscribeButton) View.VISIBLE else View.GONE
                setOnSubscribeClickListener {
                    // Subscribe, bell and author clicks go to the parent presenter's video
                    // description presenter, so the controls and the description panel share the
                    // same handling.
                    appPresenter.parentPresenter.videoDescriptionPresenter.onSubscribeClick()
                }
                setOnBellClickListener {
                    appPresenter.parentPresenter.videoDescriptionPresenter.onBellClick()
                }
            }

        playerControls?.findViewById<View?>(R.id.authorLayout)?.apply {
            setOnClickListener {
                appPresenter.parentPresenter.videoDescriptionPresenter.onAuthorClick()
            }
        }
    }

    override fun setVideoTitle(title: String?, author: String?) {
        playerOverlayView?.setTitle(title ?: "")

        // The overlay is hidden only for shorts in fullscreen; for example, shorts outside
        // fullscreen keep the overlay visible.
        val needDisableOverlay = getIsShorts() && isInFullscreen

        playerControls?.changeIsShorts(needDisableOverlay)
        playerOverlayView?.visibility = when (needDisableOverlay) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        playerControls?.setTitle(title ?: "")
    }

    /**
     * Stores the flag and reapplies shorts mode to the controls; the overlay's visibility is
     * recomputed only in `setVideoTitle`.
     */
    override fun setFullscreenMode(isFullscreen: Boolean) {
        super.setFullscreenMode(isFullscreen)
        isInFullscreen = isFullscreen
        playerControls?.changeIsShorts(getIsShorts() && isFullscreen)
        playerOverlayView?.setFullscreenMode(isFullscreen)
    }

    /**
     * Родительский контейнер для фулскрин режима
     */
    override fun getFullScreenLayout(): FrameLayout? {
        // The fullscreen container is the third ancestor of the fragment's view, and only when it
        // is a `FrameLayout`; otherwise the result is null.
        return view?.parent?.parent?.parent?.let { it as? FrameLayout }
    }

    /**
     * Picks a subtitle track: the saved title if the video has it (`canDo` becomes true);
     * otherwise the hard-coded fallback title if present; otherwise subtitles off. `canDo` stays
     * false in both fallback cases. For example, if the saved title is missing and the fallback
     * exists, the fallback is selected with `canDo` false.
     */
    override fun setVideoSubs(subsInfo: RtSubsInfo) {
        val savedSub = appPresenter.prefs.loadVideoSubs()

        var currentSub = RtVideoSub.subtitlesOff
        var canDo = false

        val savedSubVideo = subsInfo.availableSubs.find { it.langTitle == savedSub }
        when (savedSubVideo) {
            null -> {
                val enSub = "Английский"
                val autoSub = subsInfo.availableSubs.find { it.langTitle == enSub }
                autoSub?.let { currentSub = autoSub}
            }
            else -> {
                currentSub = savedSubVideo
                canDo = true
            }
        }

        appPresenter.onSubSelected(currentSub, false, canDo)
    }

    /**
     * Matches the saved speed index against the available speeds; a null list or no match falls
     * back to `NORMAL`.
     */
    override fun setVideoSpeed(speedInfo: RtSpeedInfo) {
        val savedPosition = appPresenter.prefs.loadVideoSpeed()
        val speed = speedInfo.availableSpeeds?.find{ it.index == savedPosition }
        appPresenter.onSpeedSelected(speed ?: RtVideoSpeed.NORMAL, false)
    }

    override fun showPlayerPicker(qualitiesInfo: RtQualitiesInfo,
                                  speedInfo: RtSpeedInfo,
                                  subsInfo: RtSubsInfo,
                                  videoId: String,
                                  author: String?) {
        // The picker is built with the submenu manager and the presenter and is not kept in a
        // field; closing it goes through `submenuManager` in `cancelQualityDialog`.
        PlayerPickerSubmenu(subsInfo,
            speedInfo,
            qualitiesInfo,
            submenuManager,
            appPresenter,
            object : ResourcesProvider {
                // Strings are resolved when the picker asks for them; `requireContext` throws if
                // the fragment is detached by then.
                override fun getString(resId: Int): String {
                    return requireContext().getString(resId)
                }

                override fun getString(resId: Int, vararg formatArgs: Any): String {
                    return requireContext().getString(resId, *formatArgs)
                }
            }
        )
    }

    override fun cancelQualityDialog() {
        submenuManager.hideSubmenu()
    }

    /**
     * Colors the seen part of the three playback bars with the theme's `colorAccent`, falling back
     * to yellow. Bars that are not found are skipped, and if the fragment view disappears the
     * method returns.
     */
    override fun makeDesignBlack() {
        listOf(
            R.id.palPlayback,
            R.id.pclPlaybackInner,
            R.id.pclPlaybackOuter,
        ).forEach { id ->
            val playback = view?.findViewById<PlaybackView>(id) ?: return@forEach
            playback.seenLineColor = MaterialColors.getColor(view ?: return, androidx.appcompat.R.attr.colorAccent, Color.YELLOW)
        }
    }

    /**
     * Resets the bottom margins of the texture container and the controls container to zero.
     */
    override fun setPlayerContainerBottomMargin(shouldBeSet: Boolean) {
        listOf(
            R.id.amTextureContainer,
        ).forEach { id ->
            val drawerParams = (view?.findViewById<PinchForScaleView>(id)?.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin = 0
                }
            view?.findViewById<PinchForScaleView>(id)?.layoutParams = drawerParams
        }

        listOf(
            R.id.pclContainerWithMottomMargin,
        ).forEach { id ->
            view?.findViewById<FrameLayout>(id)?.let {
                val videoPlayerControlsLP = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = 0
                }
                it.layoutParams = videoPlayerControlsLP
            }
        }
    }

    override fun setPlayerBottomMargin(shouldBeSet: Boolean) {
        setPlayerContainerBottomMargin(shouldBeSet)
    }

    /**
     * Removing an overlay clears its field, so the next show inflates a fresh layout.
     */
    override fun removeNoAccess() {
        if(noAccessLayout != null) {
            (view as ViewGroup).removeView(noAccessLayout)
            noAccessLayout = null
        }
    }

    /**
     * Removing the loader pins the timeline again; `showLoading` unpins it, so the two calls stay
     * paired.
     */
    override fun removeLoading() {
        if(loadingLayout != null) {
            (view as ViewGroup).removeView(loadingLayout)
            loadingLayout = null
            setTimelineAlwaysVisibleOn()
        }
    }

    override fun showLoading() {
        if(loadingLayout == null) {
            // Inflated without attaching to the root and then added by hand, so the loader is the
            // root's last child and is drawn above the player.
            loadingLayout = onGetLayoutInflater(null).inflate(CoreR.layout.layout_player_loading, view as ViewGroup, false)
            (view as ViewGroup).addView(loadingLayout)
            setTimelineAlwaysVisibleOff()
        }
    }

    override fun removeError() {
        if(errorLayout != null) {
            (view as ViewGroup).removeView(errorLayout)
            errorLayout = null
        }
    }

    /**
     * Repeated calls reuse the existing error layout and only replace its text.
     */
    override fun showError(text: String) {
        if(errorLayout == null) {
            errorLayout = onGetLayoutInflater(null).inflate(CoreR.layout.layout_player_error, view as ViewGroup, false)
            (view as ViewGroup).addView(errorLayout)
        }
        errorLayout?.findViewById<TextView>(CoreR.id.lpeText)?.text = text
    }

    /**
     * The picture layout is added even for a null URL; an image is loaded only when a URL is
     * given.
     */
    override fun showPicture(thumbUrl: String?) {
        if(picLayout == null) {
            picLayout = onGetLayoutInflater(null).inflate(CoreR.layout.layout_player_picture, view as ViewGroup, false)
            (view as ViewGroup).addView(picLayout)
        }
        thumbUrl ?: return
        picLayout?.findViewById<SimpleImageView>(CoreR.id.lppImage)?.let { image ->
            RtPicasso.with(requireContext()).load(thumbUrl).noFade().into(image)
        }
    }

    override fun setShortsMode(isShortsMode: Boolean) {
        val touchForAll = view?.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)
        touchForAll?.setShortsMode(isShortsMode)
    }

    override fun setSubscriptionState(mappedState: PlayerSubscribeButton.SubscribableState) {
        playerControls?.findViewById<PlayerSubscribeButton?>(R.id.playerSubscribeButton)?.setSubscriptionState(mappedState)
    }

    override fun setBellState(mappedType: PlayerSubscribeButton.SubscriptionType) {
        playerControls?.findViewById<PlayerSubscribeButton?>(R.id.playerSubscribeButton)?.setSubscriptionType(mappedType)
    }

    /**
     * The next video goes both to the base fragment and to the touch layout for shorts swiping;
     * the previous video below goes only to the touch layout.
     */
    override fun setNextVideo(video: RtVideo?) {
        super.setNextVideo(video)
        val touchForAll = view?.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)
        touchForAll?.setShortsNextPage(video)
    }

    override fun setPrevVideo(video: RtVideo?) {
        val touchForAll = view?.findViewById<TouchForAllFrameLayout>(R.id.amTouchForAll)
        touchForAll?.setShortsPrevPage(video)
    }

    override fun setFavoritesButtonState(isFavorite: Boolean) {
        playerControls?.setWatchLaterBtnEnable(isFavorite)
    }

    override fun removePicture() {
        if(picLayout != null) {
            (view as ViewGroup).removeView(picLayout)
            picLayout = null
        }
    }

    /**
     * Read from the arguments under "PAYLOAD" on every access; it is null when the key is absent
     * or holds another type, and a non-null value selects the extra presenter and controller.
     */
    protected val params: PlayerAppFragmentParams?
        get() = arguments?.getSerializable("PAYLOAD") as? PlayerAppFragmentParams
}
