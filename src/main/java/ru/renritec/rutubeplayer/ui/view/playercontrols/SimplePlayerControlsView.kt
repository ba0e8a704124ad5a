/*
 * Draws the player's overlay controls: the play button, two seek timelines, a progress and
 * duration label, ad widgets, error screens, a next-video banner and a separate layout for shorts.
 * A ViewSwitcher maps each PlayerUiState to the views it shows, and switchToState picks which
 * states are active. createViewSwitcher rebuilds that map whenever fullscreen mode, the live/DVR
 * flag, the overlay or the keep-outer flag changes. It keeps the states that were active so the
 * visible views stay the same. The inner timeline is shown in fullscreen and the outer one outside
 * it; data setters feed both so a mode switch loses nothing. The lateinit views must be assigned
 * before createViewSwitcher or any setter that uses them runs.
 */
package ru.renritec.rutubeplayer.ui.view.playercontrols

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.mediarouter.app.MediaRouteButton

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.math.abs

import ru.renritec.rutubeapi.network.utils.toPx
import ru.renritec.rutubeplayer.R
import ru.renritec.tv.feature.legacyplayer.helper.formatTillDate
import ru.renritec.rutubeplayer.helper.formatTimeForPlayer
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.model.RtCacheSpan
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.rutubeplayer.ui.view.PlayerSelectVideoView
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackViewAlter
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherOpacityProvider

/**
 * Views of simple player
 *
 */
open class SimplePlayerControlsView : FrameLayout {
    /**
     * Built lazily from the runtime class, so a subclass logs under its own simple name.
     */
    private val TAG: String by lazy { this.javaClass.simpleName }
    /**
     * Used only by updateTimedError to print a start time as day.month.year, hour:minute with
     * Russian locale rules.
     */
    private val startSdf: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale("ru"))
    /**
     * Holds the last URL text put into errorUrlTV, so the label is reassigned only when a newly
     * built text is not equal to it.
     */
    private var content: SpannableString? = null

    protected constructor() : super(null)

    /**
     * True only for a live stream without DVR (set in setLiveStreamMode). It hides both timelines
     * and skips timeline layout in createViewSwitcher. In fullscreen it also swaps the fullscreen
     * button for the close button.
     */
    private var isLiveDvrForbidden = false

    open var listener: IPlayerControlsListener? = null

    /**
     * Width for the outer timeline outside fullscreen; 0 means MATCH_PARENT.
     */
    private var miniPlayerWidth: Int = 0

    private var chapterName: TextView? = null
    private var closeButton: View? = null
    private var progressTV: TextView? = null
    private var durationTV: TextView? = null
    private var fullscreenBtn: ImageButton? = null
    private var playButton: ImageButton? = null
    private var menuBtn: ImageView? = null
    private var collapseBtn: ImageView? = null
    private var collapseBtnContainer: FrameLayout? = null
    /**
     * These lateinit views are used without null checks, so reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var mMediaRouteBtn: MediaRouteButton
    protected lateinit var prevBtn: ImageView
    protected lateinit var nextBtn: ImageView
    protected lateinit var playerSelectVideoView: PlayerSelectVideoView
    private var errorDescriptionTV: TextView? = null
    private var errorButton: Button? = null
    private var errorUrlTV: TextView? = null
    private var errorTitle: TextView? = null
    protected var errorIV: AppCompatImageView? = null
        private set
    protected lateinit var adTimeLeftTV: TextView
    protected lateinit var adSkipTV: TextView
    protected lateinit var adWebsiteTV: TextView
    protected lateinit var adLayout: ViewGroup
    protected lateinit var adPlaybackControl: PlaybackView
    private lateinit var container: ViewGroup
    /**
     * Optional timeline shown only in fullscreen; every call on it goes through a safe call, so
     * layouts without it still work.
     */
    private var videoPlaybackControlInner: PlaybackViewAlter? = null
    /**
     * Always-present timeline used outside fullscreen. In fullscreen createViewSwitcher sets its
     * width to 0 instead of hiding it.
     */
    protected lateinit var videoPlaybackControlOuter: PlaybackViewAlter
    open val videoPlaybackInner: PlaybackViewAlter?
        get() = videoPlaybackControlInner
    open val videoPlaybackOuter: PlaybackViewAlter
        get() = videoPlaybackControlOuter

    /**
     * Replaced on each createViewSwitcher call; switchToState dereferences it with !!, so
     * createViewSwitcher must have run first.
     */
    private var viewSwitcher: ViewSwitcher<PlayerUiState>? = null
    private var playerControlsContainer: View? = null
    private var shortsControlsContainer: View? = null
    private var shortsAuthorLayout: View? = null
    private var shortsControls: View? = null
    private var shortsVideoTitle: TextView? = null
    private var shortsExitFullscreen: View? = null
    private var shortsPlayPauseButton: ImageButton? = null
    private var shortsBookmarkButton: View? = null
    private var progressInfoContainer: LinearLayout? = null
    private var opacityProvider: ViewSwitcherOpacityProvider<PlayerUiState>? = null
    /**
     * When true, createViewSwitcher sets alwaysOnTop on the outer timeline in non-fullscreen mode.
     */
    private var keepVideoPlaybackControlOuter = false
    private var chapterClickListener: (() -> Unit)? = null
    private var collapseClickListener: (() -> Unit)? = null

    /**
     * Every assignment, even of the same value, runs onFullscreenModeChanged, which resets margins
     * and rebuilds the view switcher.
     */
    var fullscreenMode = false
        set(value) {
            field = value
            onFullscreenModeChanged(fullscreenMode)
        }

    private var isMiniPlayerEnabled = false

    /**
     * The setter removes the previous overlay from pclMainContainer before adding the new one.
     * Assigning the same view detaches and reattaches it, then rebuilds the switcher.
     */
    open var controlsOverlay: View? = null
        set(value) {
            field?.also {
                findViewById<ViewGroup>(R.id.pclMainContainer).removeView(it)
            }
            value?.also {
                findViewById<ViewGroup>(R.id.pclMainContainer).addView(it)
            }
            field = value
            createViewSwitcher()
        }

    private var isShortsMode = false

    /**
     * Views a timeline may hide while it shows its own progress. The fullscreen button is left out
     * in shorts mode, and setOfNotNull drops views the layout does not have.
     */
    protected open val playbackProgressHideableSet: Set<View>
        get() {
            return setOfNotNull(if (isShortsMode) null else fullscreenBtn, progressTV, durationTV, chapterName)
        }

    /**
     * The button is shown only when asked for and not in shorts mode, whatever the argument.
     */
    fun setFullscreenBtnVisibility(isVisible: Boolean) {
        this.fullscreenBtn?.isVisible = isVisible && !isShortsMode
    }

    /**
     * Rebuilds the switcher so the flag takes effect on the outer timeline at once.
     */
    fun setKeepVideoPlaybackControlOuter(keepVideoPlaybackControlOuter: Boolean) {
        this.keepVideoPlaybackControlOuter = keepVideoPlaybackControlOuter
        createViewSwitcher()
    }

    /**
     * Stored so every switcher rebuilt later gets the same provider, and also pushed to the
     * current one.
     */
    fun setOpacityProvider(opacityProvider: ViewSwitcherOpacityProvider<PlayerUiState>?) {
        this.opacityProvider = opacityProvider
        viewSwitcher?.opacityProvider = opacityProvider
    }

    /**
     * Switches between regular and shorts controls. It refreshes the timelines' hideable sets,
     * because that set depends on isShortsMode. The cast button is moved to the parent's right
     * edge in shorts, since the menu button is hidden there. Otherwise it goes left of the menu
     * button, and only when menuBtn exists.
     */
    fun changeIsShorts(isShorts: Boolean) {
        isShortsMode = isShorts
        menuBtn?.isVisible = !isShorts
        videoPlaybackControlInner?.let {videoPlaybackControlInner ->
            videoPlaybackControlInner.setProgressHideableSet(playbackProgressHideableSet)
        }
        videoPlaybackControlOuter.setProgressHideableSet(playbackProgressHideableSet)
        if (isShorts) {
            val layoutParams = mMediaRouteBtn.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams.removeRule(RelativeLayout.LEFT_OF)
            mMediaRouteBtn.layoutParams = layoutParams
        } else {
            val layoutParams = mMediaRouteBtn.layoutParams as RelativeLayout.LayoutParams
            val rightItemId = menuBtn?.id
            rightItemId?.also {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.LEFT_OF, it)
            }
            mMediaRouteBtn.layoutParams = layoutParams
        }
        shortsControls?.isVisible = isShorts
        shortsVideoTitle?.isVisible = isShorts
        shortsExitFullscreen?.isVisible = isShorts

        // Example: a live stream without DVR in fullscreen gives false, and shorts mode also gives
        // false.
        this.setFullscreenBtnVisibility(!(this.isLiveDvrForbidden && this.fullscreenMode) && !isShorts)
        playerControlsContainer?.isVisible = !isShorts
        shortsControlsContainer?.isVisible = isShorts
        shortsAuthorLayout?.isVisible = isShorts

        // In shorts the labels become fully transparent rather than hidden, so they keep their
        // layout space.
        val mediumOpacity = if (isShorts) .0f else 1f
        durationTV?.alpha = mediumOpacity
        progressTV?.alpha = mediumOpacity
        chapterName?.alpha = mediumOpacity

        // In shorts the inner timeline gets a 12-unit margin on each side, converted with toPx; in
        // regular mode the margins are 0.
        videoPlaybackControlInner?.let { videoPlaybackControlInner ->
            videoPlaybackControlInner.layoutParams = (videoPlaybackControlInner.layoutParams as RelativeLayout.LayoutParams).apply {
                marginStart = if (isShorts) 12.toPx() else 0
                marginEnd = if (isShorts) 12.toPx() else 0
            }
        }

    }
    /**
     * Shows the collapse button, then shows the default error layout or the adult stub by error
     * type. For any other type both are hidden and nothing else is set.
     */
    open fun setVideoError(error: PlayerControlsError) {
        setCollapseBtnVisibility(true)
        val defaultVideoErrorLayout = findViewById<View?>(R.id.pclError)
        val adultStubContainer = findViewById<View?>(R.id.adultStubContainer)

        defaultVideoErrorLayout?.isVisible = error.errorType == PlayerControlsErrorType.Default
        adultStubContainer?.isVisible = error.errorType == PlayerControlsErrorType.Adult

        when (error.errorType) {
            PlayerControlsErrorType.Default -> {
                setDefaultVideoError(error)
            }

            PlayerControlsErrorType.Adult -> {
                setAdultVideoError()
            }

            else -> {}
        }
    }

    /**
     * Before building the map, it lays out the timelines for the current mode. This is skipped for
     * live streams without DVR, whose timelines are hidden. Fullscreen shows the inner timeline
     * and sets the outer one's width to 0. The progress-info bottom margin is inner bottomMargin +
     * |inner topMargin| + 0.65 × inner height. For example, 8 + |−10| + 0.65 × 40 = 44. Without an
     * inner timeline the margin is 0.
     */
    open fun createViewSwitcher() {
        val errorLayout: View = findViewById(R.id.playerErrorLayout)
        val pclLoadingView: View = findViewById(R.id.pclLoading)
        val pclLoading = pclLoadingView as ProgressBar
        val defaultVideoControlsLayout: View = findViewById(R.id.pclMainContainer)
        val nextVideoBanner: View = findViewById(R.id.pclNextVideo)

        // Stops the old switcher's animation so it does not keep changing views after the new
        // switcher takes over.
        viewSwitcher?.stopAnimation()
        val videoControlsArray = hashSetOf<View>(defaultVideoControlsLayout, prevBtn, nextBtn)

        if (!isLiveDvrForbidden) {
            val videoPlaybackOuterParams = videoPlaybackControlOuter.layoutParams
            val progressInfoContainerParams = progressInfoContainer?.layoutParams as? MarginLayoutParams

            if (fullscreenMode) {
                videoPlaybackControlInner?.apply {
                    isVisible = true
                }
                videoPlaybackOuterParams.width = 0

                val videoPlaybackInnerView = videoPlaybackControlInner
                progressInfoContainerParams?.let {
                    it.bottomMargin = videoPlaybackInnerView?.run {
                        ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) +
                                abs((videoPlaybackInnerView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                                layoutParams.height * 0.65
                    }?.toInt() ?: 0
                }
                fullscreenBtn?.setImageResource(R.drawable.ic_fullscreen_off)
            } else {
                videoPlaybackControlOuter.alwaysOnTop = keepVideoPlaybackControlOuter
                videoPlaybackControlInner?.apply {
                    isVisible = false
                }
                // Outside fullscreen the bottom margin is 0.65 × the outer height, e.g. a height
                // of 40 gives 26. The declared layout height is used, not the measured one.
                videoPlaybackOuterParams.width = if (miniPlayerWidth == 0) ViewGroup.LayoutParams.MATCH_PARENT else miniPlayerWidth
                progressInfoContainerParams?.bottomMargin = (videoPlaybackControlOuter.layoutParams.height * 0.65).toInt()
                fullscreenBtn?.setImageResource(R.drawable.ic_fullscreen_on)
            }

            // Layout params are assigned back so the width and margin changes trigger a new
            // layout.
            videoPlaybackControlOuter.layoutParams = videoPlaybackOuterParams
            progressInfoContainer?.layoutParams = progressInfoContainerParams

            // Re-applies the outer timeline's current chapters after its width has changed.
            if (isMiniPlayerEnabled) {
                videoPlaybackControlOuter.chapters?.let {
                    videoPlaybackControlOuter.setVideoChapters(it)
                }
            }
        }
        // The close button appears only in fullscreen on a live stream without DVR, and the
        // fullscreen button is hidden in that same case.
        setCloseBtnVisibility(this.isLiveDvrForbidden && this.fullscreenMode)
        setFullscreenBtnVisibility(!(this.isLiveDvrForbidden && this.fullscreenMode))
        val controlsOverlay = controlsOverlay

        // Reuses the previous switcher's active states, so a rebuild does not change what is
        // visible; the first build starts with EMPTY and COLLAPSE. The webview and PIP states map
        // to no views. PLAY_PAUSE uses !!, so both play buttons must be present in the layout.
        viewSwitcher = ViewSwitcher(
            viewSwitcher?.mCurrentStates ?: setOf(PlayerUiState.EMPTY, PlayerUiState.COLLAPSE),
            mapOf(
                PlayerUiState.LOADING to setOf<View>(pclLoading),
                PlayerUiState.ERROR to setOf(errorLayout),
                PlayerUiState.VIDEO_CONTROLS to videoControlsArray,
                PlayerUiState.VIDEO_TIMELINE to mutableSetOf<View>().apply {
                    add(videoPlaybackControlOuter)
                },
                PlayerUiState.VIDEO_PROGRESS_INFO to mutableSetOf<View>().apply {
                    progressInfoContainer?.also { add(it) }
                },
                PlayerUiState.AD to setOf<View>(adLayout),
                PlayerUiState.PLAY_PAUSE to setOf<View>(playButton!!, shortsPlayPauseButton!!),
                PlayerUiState.EMPTY to emptySet<View>(),
                PlayerUiState.NEXT_VIDEO to setOf(nextVideoBanner),
                PlayerUiState.LOADING_WEBVIEW to emptySet<View>(),
                PlayerUiState.PLAY_PAUSE_WEBVIEW to emptySet<View>(),
                PlayerUiState.COLLAPSE to setOfNotNull<View>(collapseBtn),
                PlayerUiState.PIP to emptySet<View>()
            )
        )
        // Attaches the provider to the new switcher, then applies its opacity right away.
        viewSwitcher?.opacityProvider = opacityProvider
        updateOpacityFromProvider()
    }

    /**
     * Throws if called before createViewSwitcher has built a switcher.
     */
    open fun switchToState(newStates: Set<PlayerUiState>) {
        viewSwitcher!!.switchTo(newStates)
    }

    fun setWatchLaterBtnEnable(isAdded: Boolean) {
        shortsBookmarkButton?.isSelected = isAdded
    }

    /**
     * isPreLolliop returns false, so each state sets the regular drawable resources. The shorts
     * button always gets its own drawable. States other than PLAY and PAUSE change nothing.
     */
    open fun setPlayButtonState(state: PlayButtonState) {
        when (state) {
            PlayButtonState.PLAY -> if (!isPreLolliop()) {
                playButton!!.setImageResource(R.drawable.ic_play)
                shortsPlayPauseButton!!.setImageResource(R.drawable.shorts_play)
            } else if (playImagePreLollipop != null) {
                playButton!!.setImageBitmap(playImagePreLollipop)
                shortsPlayPauseButton!!.setImageResource(R.drawable.shorts_play)
            } else {
                playButton!!.setImageResource(R.drawable.ic_play_prel)
                shortsPlayPauseButton!!.setImageResource(R.drawable.shorts_play)
            }

            PlayButtonState.PAUSE -> if (!isPreLolliop()) {
                playButton!!.setImageResource(R.drawable.ic_pause)
                shortsPlayPauseButton!!.setImageResource(R.drawable.shorts_pause)
            } else if (pauseImagePreLollipop != null) {
                playButton!!.setImageBitmap(pauseImagePreLollipop)
                shortsPlayPauseButton!!.setImageResource(R.drawable.shorts_pause)
            } else {
                playButton!!.setImageResource(R.drawable.ic_pause_prel)
                shortsPlayPauseButton!!.setImageResource(R.drawable.shorts_pause)
            }

            else -> {}
        }
    }

    /**
     * Both timelines get the same percent so either can be shown without a jump.
     */
    open fun setVideoProgress(percent: Float) {
        videoPlaybackControlInner?.setProgress(percent)
        videoPlaybackControlOuter.setProgress(percent)
    }

    /**
     * Example: isLive = true and dvrAllowed = false hides both timelines and makes the position
     * label invisible. The duration label is invisible for every live stream, DVR or not.
     * INVISIBLE keeps the labels' space, and the switcher is rebuilt for the new layout rules.
     */
    open fun setLiveStreamMode(isLive: Boolean, dvrAllowed: Boolean) {
        this.isLiveDvrForbidden = isLive && !dvrAllowed
        videoPlaybackControlOuter.isHidden = isLiveDvrForbidden
        videoPlaybackControlInner?.isHidden = isLiveDvrForbidden
        progressTV?.visibility = if (!isLiveDvrForbidden && !isShortsMode) VISIBLE else INVISIBLE
        durationTV?.visibility = if (isLive || isShortsMode) INVISIBLE else VISIBLE
        createViewSwitcher()
    }

    open fun setVideoDuration(duration: Long) {
        // The leading " / " makes the text read as a continuation of the position label next to
        // it.
        durationTV?.text = " / ${duration.formatTimeForPlayer()}"
        videoPlaybackControlInner?.setDuration(duration)
        videoPlaybackControlOuter.setDuration(duration)
    }

    open fun setVideoPosition(position: Long) {
        progressTV?.text = position.formatTimeForPlayer()
    }

    open fun setVideoChapterName(chapterName: String?) {
        // Prefixes the name with a bullet separator; null clears the label.
        this.chapterName?.text = if (chapterName != null) " \u2022 $chapterName" else ""
    }

    /**
     * Cache spans, chapters, preview parameters and the timeline behavior flag all go to both
     * timelines, so switching fullscreen keeps them.
     */
    open fun setCacheSpans(spans: List<RtCacheSpan>) {
        videoPlaybackControlInner?.setCacheSpans(spans)
        videoPlaybackControlOuter.setCacheSpans(spans)
    }

    open fun setVideoChapters(chapters: RtChaptersInfo) {
        videoPlaybackControlInner?.setVideoChapters(chapters)
        videoPlaybackControlOuter.setVideoChapters(chapters)
    }

    open fun setVideoTimelinePreviewParams(thumbnailUrl: String?, imgHelper: PlaybackImgHelperContract?) {
        videoPlaybackControlInner?.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
        videoPlaybackControlOuter.setVideoTimelinePreviewParams(thumbnailUrl, imgHelper)
    }

    open fun enableNewTimelineBehavior(shouldEnableNewTimelineBehavior: Boolean) {
        videoPlaybackControlInner?.enableNewTimelineBehavior(shouldEnableNewTimelineBehavior)
        videoPlaybackControlOuter.enableNewTimelineBehavior(shouldEnableNewTimelineBehavior)
    }

    /**
     * The button is never hidden: when not available it stays visible, stops taking clicks and
     * drops to 51 of 255 image alpha (255 / 5).
     */
    open fun setNextVideoButtonVisible(visible: Boolean) {
        nextBtn.isClickable = visible
        nextBtn.imageAlpha = if (visible) 255 else 255 / 5
        nextBtn.requestLayout()
    }

    open fun setPreviousVideoButtonVisible(visible: Boolean) {
        prevBtn.isClickable = visible
        prevBtn.imageAlpha = if (visible) 255 else 255 / 5
        prevBtn.requestLayout()
    }

    /**
     * The listener is read at click time, so a listener set later still gets the click.
     */
    private fun setAdultVideoError() {
        val errorButton = findViewById<View?>(R.id.adultButton)
        errorButton?.setOnClickListener { listener?.onErrorButtonClick() }
    }

    /**
     * A tint is applied to the error image only when it shows a video preview. The image is
     * downloaded and decoded on the io scheduler, then set on the main thread when decoding
     * finishes.
     */
    @SuppressLint("CheckResult")
    private fun setDefaultVideoError(error: PlayerControlsError) {
        errorDescriptionTV?.text = error.descriptionText
        error.titleText?.let { errorTitle?.text = it }

        errorIV?.let {errorIV->
            if (error.isVideoPreviewImageUrl) {
                val errorIVTintColor = ContextCompat.getColor(context, R.color.error_image_tint_color)
                ImageViewCompat.setImageTintMode(errorIV, PorterDuff.Mode.SRC_ATOP)
                ImageViewCompat.setImageTintList(errorIV, ColorStateList.valueOf(errorIVTintColor))
            } else {
                ImageViewCompat.setImageTintMode(errorIV, null)
                ImageViewCompat.setImageTintList(errorIV, null)
            }
        }

        // A null or blank image URL clears the image instead of loading one.
        if (error.imageUrl != null && error.imageUrl.isNullOrBlank().not()) {
            val errorIVBitmapLoadSingle: Single<Bitmap> =
                Single.fromCallable {
                    BitmapFactory.decodeStream(URL(error.imageUrl).openConnection().getInputStream())
                }
            errorIVBitmapLoadSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ singleResult: Bitmap? ->
                    errorIV?.setImageBitmap(
                        singleResult
                    )
                }) { }
        } else {
            errorIV?.setImageDrawable(null)
        }

        // Button text counts as an error button and suppresses the URL. When the URL text is
        // shown, the image is made non-clickable and the URL label is underlined if urlUnderline
        // is set. Otherwise the label is hidden and tapping the image calls onErrorUrlClick.
        val hasError = error.buttonText != null
        val url = if (hasError) null else error.urlText
        if (url.isNullOrBlank().not()) {
            errorIV?.setOnClickListener { }
            errorIV?.isClickable = false
            errorUrlTV?.isVisible = true
            val str: SpannableString = SpannableString(error.urlText)
            if (error.urlUnderline) {
                str.setSpan(UnderlineSpan(), 0, str.length, 0)
            }
            if (content != str) {
                content = str
                errorUrlTV?.text = content
            }
        } else {
            errorUrlTV?.isVisible = false
            errorIV?.setOnClickListener { listener?.onErrorUrlClick() }
        }
        // The title shows when there is a button or a non-blank title; the button shows only when
        // its text is non-blank.
        errorTitle?.isVisible = hasError || !error.titleText.isNullOrBlank()
        errorButton?.isVisible = hasError && !error.buttonText.isNullOrBlank()
        errorButton?.text = error.buttonText
    }

    /**
     * Appends a second line to the trimmed title. When isStart is set, time is formatted as a
     * start date in the default time zone; a formatting exception is logged and only the title is
     * shown. Otherwise the line comes from formatTillDate.
     */
    open fun updateTimedError(title: String, time: Long, isStart: Boolean) {
        val sb = StringBuilder(title.trim())
        if (isStart) {
            try {
                val cal = Calendar.getInstance(TimeZone.getDefault())
                cal.setTimeInMillis(time)
                val dateFormatted = startSdf.format(cal.getTime())
                sb.append("\n" + dateFormatted)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        } else {
            sb.append("\n" + time.formatTillDate())
        }
        errorDescriptionTV?.text = sb.toString()
    }

    /**
     * At zero or fewer seconds the label becomes a clickable "skip" in the big text size. A
     * positive count shows the countdown text in the small size and removes the click listener, so
     * an early tap does nothing.
     */
    open fun setAdSkipSeconds(seconds: Int) {
        if (seconds <= 0) {
            adSkipTV.setOnClickListener { listener?.onAdSkipClicked() }
            adSkipTV.text = adSkipTV.context.getString(R.string.skip)
            adSkipTV.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.ad_skip_big_text_size)
            )
        } else {
            adSkipTV.setOnClickListener(null)
            adSkipTV.text = resources.getString(R.string.skipAfter, seconds)
            adSkipTV.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.ad_skip_small_text_size)
            )
        }
    }

    /**
     * Example: 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, which formats as "2:05 " with its
     * trailing space. Null gives an empty string, leaving only the ad label.
     */
    open fun setAdTimeLeft(timeLeft: Int?) {
        val timeStr = timeLeft?.let {
            val min = timeLeft / 60
            val sec = timeLeft % 60
            String.format("%d:%02d ", min, sec)
        } ?: ""
        adTimeLeftTV.text = resources.getString(R.string.ad, timeStr)
    }

    /**
     * Only the ad overlay's progress bar is updated, using adPercent.
     */
    open fun setAdProgress(adPercent: Float, cachePercent: Float) {
        adPlaybackControl.setProgress(adPercent)
    }

    /**
     * GONE rather than INVISIBLE, so the ad views give up their layout space when hidden.
     */
    open fun setAdSkipButtonVisible(visible: Boolean) {
        adSkipTV.visibility = if (visible) VISIBLE else GONE
    }

    open fun setAdLinkVisible(canOpen: Boolean) {
        adWebsiteTV.visibility = if (canOpen) VISIBLE else GONE
    }

    /**
     * Null falls back to the default provider-website string resource.
     */
    open fun setAdLinkText(text: String?) {
        if (text != null) {
            adWebsiteTV.text = text
        } else {
            adWebsiteTV.setText(R.string.ad_provider_website)
        }
    }

    /**
     * Does nothing until a switcher has been built.
     */
    fun updateOpacityFromProvider() {
        viewSwitcher?.updateOpacityFromProvider()
    }

    fun setCollapseBtnVisibility(isVisible: Boolean) {
        collapseBtnContainer?.isVisible = isVisible
    }

    fun setCloseBtnVisibility(isVisible: Boolean) {
        closeButton?.isVisible = isVisible
    }
    fun setChromeCastBtnVisibility(isVisible: Boolean) {
        mMediaRouteBtn.isVisible = isVisible
    }

    open fun setAdPlaybackVisible(visible: Boolean) {
        val flag = if (visible) VISIBLE else GONE
        adPlaybackControl.visibility = flag
    }

    open fun setAdTimeLeftVisible(visible: Boolean) {
        val flag = if (visible) VISIBLE else GONE
        adTimeLeftTV.visibility = flag
    }

    /**
     * Starts and stops the next-video banner's progress state.
     */
    open fun startNextVideoAnimation() {
        playerSelectVideoView.setProgressState(PlayerSelectVideoView.ProgressState.RUN)
    }

    open fun stopNextVideoAnimation() {
        playerSelectVideoView.setProgressState(PlayerSelectVideoView.ProgressState.STOP)
    }

    /**
     * A null title or author is shown as an empty string; the poster URL is passed on as is.
     */
    open fun setNextVideoInfo(title: String?, author: String?, posterUrl: String?) {
        playerSelectVideoView.setTitle(title ?: "")
        playerSelectVideoView.setAuthor(author ?: "")
        playerSelectVideoView.setPoster(posterUrl)
    }

    /**
     * Outside fullscreen the card gets the extra bottom padding dimension; in fullscreen it gets
     * none. The switcher is then rebuilt for the new layout. Finally the chapters of the timeline
     * now in use are re-applied so they fit its new width.
     */
    protected open fun onFullscreenModeChanged(fullscreen: Boolean) {
        val cardParams = container.layoutParams as MarginLayoutParams
        cardParams.bottomMargin = if (fullscreen) 0 else resources.getDimension(R.dimen.player_extra_padding_bottom)
            .toInt()
        container.layoutParams = cardParams

        createViewSwitcher()

        if (fullscreen) {
            videoPlaybackControlInner?.chapters?.let {
                videoPlaybackControlInner?.setVideoChapters(it)
            }
        } else {
            videoPlaybackControlOuter.chapters?.let {
                videoPlaybackControlOuter.setVideoChapters(it)
            }
        }
    }

    /**
     * Sets only the shorts title view; the regular controls have no title here.
     */
    fun setTitle(title: String) {
        shortsVideoTitle?.text = title
    }

    private fun isPreLolliop(): Boolean {
        return false
    }

    /**
     * These bitmaps live in the companion, so every instance shares them; setPlayButtonState uses
     * them only on its pre-Lollipop path.
     */
    companion object {

        @SuppressLint("StaticFieldLeak")
        private var playImagePreLollipop: Bitmap? = null

        @SuppressLint("StaticFieldLeak")
        private var pauseImagePreLollipop: Bitmap? = null
    }

    /**
     * Accepts null, so a caller can clear the stored chapter callback.
     */
    fun setChapterClickListener(callback: (() -> Unit)?) {
        chapterClickListener = callback
    }

    /**
     * Takes a non-null callback, so the stored collapse callback can only be replaced, not
     * cleared, through this method.
     */
    fun setCollapseClickListener(callback: () -> Unit) {
        collapseClickListener = callback
    }
}
