/*
 * Positions a player container, its mini-player controls and the description, extra and playlist
 * panels inside one FrameLayout, and moves the player between parked rectangles (maximized,
 * minimized, fullscreen, hidden left or right) through drags, touch routing and ValueAnimators.
 * onMeasure runs calcPositions when the size changes and applies any pending place. Each step that
 * moves the player view calls moveViewTo and then updatePlayerAfterChangePosition, which
 * classifies the player's translation into a PlayerPlace, notifies registered listeners and fades
 * and shifts the other panels. All paths share currentPlayerPlace, previousPlayerPlace, the parked
 * rects and lastMiniplayerBottomMargin, so a measure pass with a real size must run before any
 * animation reads the rects.
 */
package ru.renritec.app.ui.view.youtubelayout

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt
import ru.renritec.app.ui.view.playercont.DragInfo
import ru.renritec.app.ui.view.playercont.DragListener
import ru.renritec.app.ui.view.playercont.PlayerFrameLayout
import ru.renritec.core.utils.PendingPlaylistChange
import ru.renritec.rutubeapi.network.utils.toPx
import ru.renritec.rutubecore.network.style.dpToPx
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPlace
import ru.renritec.rutubecore.utils.CountdownWaiter
import ru.renritec.rutubecore.utils.shouldPlayerFillHeight
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.ui.view.PinchForScaleView
import ru.renritec.rutubeplayer.ui.view.playercontrols.SimplePlayerControlsView
import ru.renritec.uikit.utils.isEdgeToEdgeEnabled
import ru.renritec.app.R
import geometry.ViewRect
import extensions.onClick

/**
 * Layout для поддержки поведения сворачиваемого плеера
 * в стиле youtube приложения
 */
class YoutubeLikeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IMiniPlayerControls {

    /**
     * These values live in the companion, so every instance of this layout reads the same ones.
     * topPadding is read only in calcPositions, while playerOffset is read on every position
     * update.
     */
    companion object {

        // смещение для статус бара
        var topPadding: Float = 0f
        /**
         * playerOffset is the tolerance band for MAXIMIZED in playerPlace (y within plus or minus
         * this value), the base subtracted in progress math, and the height of the status bar
         * overlay.
         */
        var playerOffset: Float = 0f
        /**
         * Keys of the Bundle built by onSaveInstanceState and unpacked by onRestoreInstanceState.
         */
        private const val SUPER_STATE_PAYLOAD = "SUPER_STATE_PAYLOAD"
        private const val MINIPLAYER_LAST_BOTTOM_MARGIN_PAYLOAD =
            "MINIPLAYER_LAST_BOTTOM_MARGIN_PAYLOAD"
        private val TAG by lazy { this::class.java.simpleName }
    }

    /**
     * Pixel value from resources. When the last bottom margin is zero, playerPlace lets the
     * MINIMIZED zone begin this far above the minimized y.
     */
    val miniplayerBottomMargin = resources.getDimension(R.dimen.miniplayer_bottom_margin)
    /**
     * The margin last passed to calcPositions. Zero is read as a hidden bottom navigation bar, and
     * it is reused on size changes, on tablet mode changes and across saved state.
     */
    var lastMiniplayerBottomMargin: Float = 0f

    // Пришеденный наружу высота нижнего бара (для разных орентаций разные)
    var insetPaddingBottom: Int = 0

    /**
     * Receivers of every movement, place and drop callback. addListener and removeListener ignore
     * null.
     */
    private val listeners = mutableListOf<YoutubeLikePlayerLayoutListener>()
    var listener: YoutubeLikePlayerLayoutListener? = null

    /**
     * The single player animator built by animatePlayer. Each new one cancels the previous one,
     * and setPlayerPlace cancels it too.
     */
    private var valueAnimator: ValueAnimator? = null

    private lateinit var playerView: PlayerFrameLayout
    private lateinit var miniPlayerControlsView: MiniPlayerView
    /**
     * The place last reported to listeners. It changes only inside
     * updatePlayerAfterChangePosition, when checkIfNeedToUpdateCurrentPlayerPlacePosition allows
     * it.
     */
    private var currentPlayerPlace = PlayerPlace.HIDDEN
    /**
     * The place held before the last accepted change. It is read by the place check, by
     * playerPlace and by the hide functions.
     */
    private var previousPlayerPlace = currentPlayerPlace
    private lateinit var descriptionView: View
    private lateinit var extraView: View
    private lateinit var playlistView: View
    /**
     * The size seen at the last recalculation, so onMeasure rebuilds the rects only when the size
     * really changes.
     */
    private var lastWidth = 0
    private var lastHeight = 0
    private lateinit var bottomEdgeToEdgeView: View
    private lateinit var statusBarOverlayView: View
    /**
     * Parking rects, all filled by calcPositions. They stay empty until the first measure with a
     * new size.
     */
    private var playerMaximizedPosition = ViewRect.empty()
    private var playerMinimizedPosition = ViewRect.empty()
    private var playerHideLeftPosition = ViewRect.empty()
    private var playerHideRightPosition = ViewRect.empty()
    private var playerFullscreenPosition = ViewRect.empty()
    /**
     * The band to the right of the minimized player where the mini-player controls rest.
     */
    private var miniPlayerControlsPosition = ViewRect.empty()
    private var bottomEdgeToEdgeViewPosition = ViewRect.empty()
    private val animationInterpolator = DecelerateInterpolator()
    /**
     * Slides the controls from a rect shifted left by their own width into their parked rect. No
     * duration is set, so the ValueAnimator default of 300 ms applies.
     */
    private val miniPlayerShowAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = animationInterpolator
        addUpdateListener {
            moveViewTo(
                miniPlayerControlsView,
                playerMinimizedPosition.dup(dx = -miniPlayerControlsPosition.width),
                miniPlayerControlsPosition,
                it.animatedValue as Float
            )
        }
        // The view becomes visible on the first frame, so the whole slide is seen.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                miniPlayerControlsView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // The timeline switches to mini-player mode when the slide ends. ValueAnimator also calls
        // onAnimationEnd after cancel, so a cancelled show switches as well.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                changeTimelineToMiniPlayer(true)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
    /**
     * Both ends of the slide are read from the controls' current translation on every frame. The
     * finish is the same rect moved right by the layout width.
     */
    private val miniPlayerHideAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = animationInterpolator
        addUpdateListener {
            moveViewTo(
                miniPlayerControlsView, currentMiniPlayerControlsPosition(),
                currentMiniPlayerControlsPosition().dup(
                    dx = measuredWidth.toFloat()
                ),
                it.animatedValue as Float
            )
        }
        // Listener for timeline mini player animation
        addListener(object : Animator.AnimatorListener {
            // The timeline leaves mini-player mode as soon as hiding begins.
            override fun onAnimationStart(animation: Animator) {
                changeTimelineToMiniPlayer(false)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            // A cancelled hide first puts the timeline back into mini-player mode. The end
            // listener below, which also fires after cancel, then settles the final state.
            override fun onAnimationCancel(animation: Animator) {
                changeTimelineToMiniPlayer(true)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The controls are removed and the timeline reset only if the show animator is not
            // running. This keeps a show that started during the hide in effect.
            override fun onAnimationEnd(animation: Animator) {
                if (!miniPlayerShowAnimator.isRunning) {
                    miniPlayerControlsView.visibility = View.GONE
                    changeTimelineToMiniPlayer(false)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
    /**
     * Slides the edge-to-edge bottom band in from the left, offset by its own width, and makes it
     * visible at start.
     */
    private val bottomViewEdgeToEdgeShowAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = animationInterpolator
        addUpdateListener {
            moveViewTo(
                bottomEdgeToEdgeView, bottomEdgeToEdgeViewPosition.dup(dx = -bottomEdgeToEdgeViewPosition.width),
                bottomEdgeToEdgeViewPosition,
                it.animatedValue as Float
            )
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                bottomEdgeToEdgeView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
    }

    /**
     * Slides the band from where it is now toward a rect moved right by the layout width.
     */
    private val bottomViewEdgeToEdgeHideAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = animationInterpolator
        addUpdateListener {
            moveViewTo(
                bottomEdgeToEdgeView, currentBottomEdgeToEdgeViewPosition(),
                currentBottomEdgeToEdgeViewPosition().dup(dx = measuredWidth.toFloat()),
                it.animatedValue as Float
            )
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // The band is marked GONE at the end unless a show is already running.
            override fun onAnimationEnd(p0: Animator) {
                if (!bottomViewEdgeToEdgeShowAnimator.isRunning) {
                    bottomEdgeToEdgeView.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
    }

    /**
     * Moves the player and the controls from their current translation toward the parked rects.
     * Running it after calcPositions has changed the bottom margin moves the mini player to its
     * new height.
     */
    private val miniPlayerLiftUpAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = animationInterpolator
        addUpdateListener {
            moveViewTo(
                playerView, currentPlayerPosition(),
                playerMinimizedPosition,
                it.animatedValue as Float
            )
            // The player is reclassified and the panels are updated before the controls are moved
            // on the same frame.
            updatePlayerAfterChangePosition()
            moveViewTo(
                miniPlayerControlsView, currentMiniPlayerControlsPosition(),
                miniPlayerControlsPosition,
                it.animatedValue as Float
            )
        }
    }

    /**
     * Same as lift up, but it also brings the edge-to-edge band to its parked rect.
     */
    private val miniPlayerPutDownAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = animationInterpolator
        addUpdateListener {
            moveViewTo(
                playerView, currentPlayerPosition(),
                playerMinimizedPosition,
                it.animatedValue as Float
            )
            updatePlayerAfterChangePosition()
            moveViewTo(
                miniPlayerControlsView, currentMiniPlayerControlsPosition(),
                miniPlayerControlsPosition,
                it.animatedValue as Float
            )
            moveViewTo(
                bottomEdgeToEdgeView, this@YoutubeLikeLayout.currentBottomEdgeToEdgeViewPosition(),
                bottomEdgeToEdgeViewPosition,
                it.animatedValue as Float
            )
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // The band is shown only with edge-to-edge enabled. Without it, the band is still
                // moved but keeps its visibility.
                if (isEdgeToEdgeEnabled()) {
                    bottomEdgeToEdgeView.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
    }

    /**
     * Extra height from styleable index 0. It is added to the non-filling maximized height, to the
     * minimized height and to a start rect passed to maximizePlayer.
     */
    private var additionalHeight = 0f

    /**
     * Recalculates with the last margin only on a real change. In this mode the maximized rect
     * uses two thirds of the width.
     */
    var isTabletLandscapeMode: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            calcPositions(lastMiniplayerBottomMargin)
        }

    /**
     * Отслеживание анимации плеера
     */
    var isPlayerAnimating = false

    /**
     * Filled by getHitRect in setPlayerTouchDelegate and then shifted into this layout's
     * coordinates.
     */
    private val playerRect = Rect()
    /**
     * The band around the maximized player's bottom edge where a gesture is captured by this
     * layout.
     */
    private var midRect = Rect()

    // Hard barrier for drag events before checking self
    private var startedFromDownEvent = false
    /**
     * Set on each event in onInterceptTouchEvent and read by onTouchEvent to choose where the
     * event goes.
     */
    private var shouldIntercept = false

    // Touch area is recalculated on the next intercepted event
    var shouldSetDelegate = true

    /**
     * The attribute is read only when the view is inflated with attributes. Otherwise
     * additionalHeight stays 0.
     */
    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.YoutubeLikeLayout, 0, 0).apply {
                additionalHeight = getDimension(0, 0f)
                recycle()
            }
        }
    }

    /**
     * Set by setPlayerPlace and consumed, without animation, on the next onMeasure.
     */
    private var pendingPlaceChange: PlayerPlace? = null

    /**
     * Every lateinit view is assigned here, so the animators, calcPositions and the touch code
     * must not run before inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        playerView = findViewById(R.id.atPlayerFragmentCont)
        miniPlayerControlsView = findViewById(R.id.arMiniPlayerControls)
        descriptionView = findViewById(R.id.atDescriptionCont)
        extraView = findViewById(R.id.atVideoExtraCont)
        playlistView = findViewById(R.id.atVideoPlaylist)
        bottomEdgeToEdgeView = findViewById(R.id.atBottomViewEdgeToEdge)
        statusBarOverlayView = findViewById(R.id.atStatusBarOverlay)
        // The drag listener is attached only after playerView and miniPlayerControlsView are
        // found.
        setPlayerDragListener()

        miniPlayerControlsView.setMiniPlayerControls(this)
        // A tap on the controls or on the player closes the mini player only while the place is
        // MINIMIZED. In other places these taps do nothing here.
        miniPlayerControlsView.onClick {
            if (currentPlayerPlace == PlayerPlace.MINIMIZED) {
                closeMiniPlayer()
            }
        }
        playerView.onClick {
            if (currentPlayerPlace == PlayerPlace.MINIMIZED) {
                closeMiniPlayer()
            }
        }
    }

    /**
     * Takes the spec sizes whatever the spec mode, so the layout always fills what its parent
     * offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)

        // On a size change such as rotation, the rects are rebuilt, listeners receive the new
        // parking rects and the pinch view is rescaled.
        val wasChanged = lastWidth != measuredWidth || lastHeight != measuredHeight
        if (wasChanged) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight
            calcPositions(lastMiniplayerBottomMargin)
            listeners.forEach {
                it.onParkingPositionsChanged(
                    playerMaximizedPosition,
                    playerMinimizedPosition
                )
            }

            rescalePlayer()
        }

        // A pending place wins. Otherwise, after a size change, the current place is re-applied so
        // the player snaps to its rect at the new size. Places without a rect here (HIDDEN,
        // SEMI_*) get an empty rect.
        val place = pendingPlaceChange ?: if (wasChanged) currentPlayerPlace else null
        if (place != null) {
            val rect = when (place) {
                PlayerPlace.MINIMIZED -> playerMinimizedPosition
                PlayerPlace.MAXIMIZED -> playerMaximizedPosition
                PlayerPlace.FULLSCREEN -> playerFullscreenPosition
                else -> ViewRect.empty()
            }
            // After the rect is applied, the place is classified again so listeners and panels
            // match the new position.
            rect.applyTo(playerView)
            pendingPlaceChange = null
            updatePlayerAfterChangePosition()
        }

        // measure all children to be exactly layout size
        for (i in 0 until childCount) {
            // Each child is measured exactly at its layoutParams width and height. For the panels,
            // calcPositions writes these sizes in pixels.
            val child = getChildAt(i)
            val layoutParams = child.layoutParams
            val w = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY)
            val h = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
            child.measure(w, h)
        }
    }

    /**
     * Forwards the state to the mini-player controls.
     */
    fun setPlayButtonState(state: PlayButtonState) {
        miniPlayerControlsView.setPlaybackState(state)
    }

    /**
     * Returns true when the place differs, with one exception: while animating, if the previous
     * place is MAXIMIZED, the current one SEMI_MAXIMIZED and the new one HIDDEN, the change is not
     * reported.
     */
    private fun checkIfNeedToUpdateCurrentPlayerPlacePosition(positionToUpdate: PlayerPlace): Boolean {
        val current = currentPlayerPlace
        return current != positionToUpdate
                && (!isPlayerAnimating
                || previousPlayerPlace != PlayerPlace.MAXIMIZED
                || current != PlayerPlace.SEMI_MAXIMIZED
                || positionToUpdate != PlayerPlace.HIDDEN)
    }

    /**
     * Stores the margin and rebuilds every parked rect and panel size from the measured size.
     * Calling it before measurement gives zero-sized rects.
     */
    fun calcPositions(bottomMargin: Float) {
        lastMiniplayerBottomMargin = bottomMargin

        // вычислить позиции
        val aspectRatioValue = TypedValue()
        // The aspect ratio is read as a float resource and used as height divided by width.
        context.resources.getValue(R.dimen.player_standard_aspect_ratio, aspectRatioValue, true)
        val ar = aspectRatioValue.float
        // In tablet landscape the width starts at two thirds of the layout. It grows when half the
        // height divided by the width exceeds ar. With ar 0.5: 1200x800 gives 800x400, while
        // 900x1000 starts at width 600, sees 500/600 > 0.5 and becomes 1000x500.
        playerMaximizedPosition = if (isTabletLandscapeMode) {
            var width = measuredWidth * 2f / 3f
            val height = (measuredHeight / 2f)

            // Keeps the width at least 1 so the ratio below never divides by zero.
            if (width < 1) {
                width = 1f
            }

            if (height / width > ar) {
                width = height / ar
            }

            ViewRect(
                x = 0f,
                y = topPadding,
                width = width,
                height = width * ar
            )
        } else {
            // In other modes the player spans the full width. Its height is width times ar plus
            // additionalHeight, for example 1080 x 0.5 + 0 = 540, or nearly the full height when
            // shouldPlayerFillHeight is true.
            ViewRect(
                x = 0f,
                y = topPadding,
                width = measuredWidth.toFloat(),
                height = if (shouldPlayerFillHeight()) {
                    // With full width and full measuredHeight, playerPlace would classify this
                    // rect as FULLSCREEN. One pixel less keeps it out of that test.
                    measuredHeight.toFloat() - 1
                } else measuredWidth * ar + additionalHeight
            )
        }

        val minimizedPlayerWidth = resources.getDimension(R.dimen.player_minimized_width)
        val minimizedPlayerHeight =
            resources.getDimension(R.dimen.player_minimized_height)
        // The minimized player sits at the left edge, above the margin and the inset. For example,
        // height 2000, player 200, margin 150 and inset 48 give y = 1602.
        playerMinimizedPosition = ViewRect(
            x = 0f,
            y = measuredHeight - minimizedPlayerHeight - bottomMargin - insetPaddingBottom,
            width = minimizedPlayerWidth,
            height = minimizedPlayerHeight + additionalHeight
        )

        if (isEdgeToEdgeEnabled()) {
            // The band is as tall as the inset when the bottom bar is hidden (margin 0). Otherwise
            // it has zero height.
            val nextShowHeight = if (bottomMargin == 0f) {
                insetPaddingBottom
            } else {
                0
            }
            bottomEdgeToEdgeViewPosition = ViewRect(
                x = 0f,
                y = 0f,
                width = measuredWidth.toFloat(),
                height = nextShowHeight.toFloat()
            )

            bottomEdgeToEdgeView.layoutParams.height = nextShowHeight
            bottomEdgeToEdgeView.layoutParams.width = measuredWidth

            // The status bar overlay is exactly playerOffset tall.
            statusBarOverlayView.layoutParams.height = playerOffset.toInt()
            statusBarOverlayView.layoutParams.width = measuredWidth
        }

        // The description loses playerOffset except in fullscreen, and also loses the inset in
        // tablet landscape.
        descriptionView.layoutParams.height =
            measuredHeight - (if (currentPlayerPlace == PlayerPlace.FULLSCREEN) 0f else playerOffset).toInt() - if (isTabletLandscapeMode) insetPaddingBottom else 0
        descriptionView.layoutParams.width = measuredWidth
        // The extra and playlist panels are capped by the height that PendingPlaylistChange
        // reports for the screen.
        val extraHeight = min(measuredHeight, PendingPlaylistChange.screenHeight(context))
        extraView.layoutParams.height = extraHeight
        extraView.layoutParams.width = measuredWidth
        playlistView.layoutParams.height = extraHeight
        playlistView.layoutParams.width = measuredWidth

        // The hide rects are the minimized rect moved fully off the left edge by its width, or
        // moved right by the layout width.
        playerHideLeftPosition = playerMinimizedPosition.translateX(
            dx = -playerMinimizedPosition.width
        )

        playerHideRightPosition = playerMinimizedPosition.translateX(
            dx = measuredWidth.toFloat()
        )

        // The fullscreen rect equals the layout size, which is exactly what the FULLSCREEN test in
        // playerPlace checks.
        playerFullscreenPosition = ViewRect(
            width = measuredWidth,
            height = measuredHeight
        )

        // floor and ceil keep a gap from opening between player and controls. With a 213.4 px
        // player in a 1080 px layout, dx is 213 and dw is 867.
        miniPlayerControlsPosition = playerMinimizedPosition.dup(
            dx = floor(playerMinimizedPosition.width),
            dw = ceil(measuredWidth - playerMinimizedPosition.width)
        )
    }

    /**
     * The band is hidden only when the bar is hidden, edge-to-edge is on and the player is or was
     * minimized. cancel before start restarts the slide from progress 0.
     */
    fun hideBottomViewForEdgeToEdge() {
        if (isBottomNavBarHidden() && isEdgeToEdgeEnabled()
            && (previousPlayerPlace == PlayerPlace.MINIMIZED || currentPlayerPlace == PlayerPlace.MINIMIZED)
        ) {
            bottomViewEdgeToEdgeHideAnimator.cancel()
            bottomViewEdgeToEdgeHideAnimator.start()
        }
    }

    /**
     * Unlike hiding, showing does not depend on the player place.
     */
    fun showBottomViewForEdgeToEdge() {
        if (isBottomNavBarHidden() && isEdgeToEdgeEnabled()) {
            bottomViewEdgeToEdgeShowAnimator.cancel()
            bottomViewEdgeToEdgeShowAnimator.start()
        }
    }

    /**
     * Every view moved here, including the controls and the band, sets isPlayerAnimating. The flag
     * becomes false only on a frame with progress exactly 1.
     */
    private fun moveViewTo(
        view: View,
        start: ViewRect,
        finish: ViewRect,
        progress: Float
    ) {
        // For example, progress 0.4 sets the flag to true, and the final frame at 1 clears it.
        isPlayerAnimating = progress != 1f
        start.lerp(finish, progress).applyTo(view)
    }

    /**
     * The player's translation is turned into per-place callbacks, then a possible place change,
     * then panel alpha, visibility and offsets. Movement callbacks therefore reach listeners
     * before onPlayerPlaceChanged.
     */
    private fun updatePlayerAfterChangePosition() {
        // The progress is 0 when y equals playerOffset and reaches 1 when y minus playerOffset
        // equals the minimized y. Alignment is its complement.
        val playerMoveProgress =
            (currentPlayerPosition().y - playerOffset) / playerMinimizedPosition.y
        val playAlignmentProgress = 1f - playerMoveProgress
        val playerPlace = playerPlace()
        val playerPosition = currentPlayerPosition()
        when (playerPlace) {
            PlayerPlace.MINIMIZED -> listeners.forEach {
                it.onPlayerVerticallyMoved(
                    minifiedProgress = 0f,
                    position = playerPosition,
                    fullscreen = false
                )
            }
            PlayerPlace.MAXIMIZED -> listeners.forEach {
                it.onPlayerVerticallyMoved(
                    minifiedProgress = 1f,
                    position = playerPosition,
                    fullscreen = false
                )
            }
            PlayerPlace.FULLSCREEN -> listeners.forEach {
                it.onPlayerVerticallyMoved(
                    minifiedProgress = 1f,
                    position = playerPosition,
                    fullscreen = true
                )
            }
            // Measures how far the player has slid toward the hide rect on its side. With
            // minimized x 0, left hide x -400 and player x -100, marginLeft is -100, distance is
            // -400 and progress is 0.25.
            PlayerPlace.SEMI_CLOSED -> {
                val marginLeft = playerPosition.x - playerMinimizedPosition.x
                val target =
                    if (marginLeft >= 0f) playerHideRightPosition else playerHideLeftPosition
                val distance = target.x - playerMinimizedPosition.x
                val progress = CountdownWaiter.clamp(marginLeft / distance, 0f, 1f)
                listeners.forEach { it.onPlayerHideProgressChanged(progress) }
            }
            // The progress is 1 at y = 0 and 0 at the minimized y. For example, minimized y 1600
            // and y 400 give 0.75.
            PlayerPlace.SEMI_MAXIMIZED -> {
                val progress =
                    CountdownWaiter.clamp(1f - playerPosition.y / playerMinimizedPosition.y, 0f, 1f)
                listeners.forEach {
                    it.onPlayerVerticallyMoved(
                        minifiedProgress = progress,
                        position = playerPosition,
                        fullscreen = false
                    )
                }
            }
            else -> Unit
        }

        // is playerPlace changed, notify listeners about it
        if (checkIfNeedToUpdateCurrentPlayerPlacePosition(playerPlace)) {
            // previousPlayerPlace changes only together with an accepted place change.
            previousPlayerPlace = currentPlayerPlace
            currentPlayerPlace = playerPlace
            listeners.forEach { it.onPlayerPlaceChanged(playerPlace) }
        }

        // update alpha of non-player views, based on player position
        val playerPlaceProgress = playAlignmentProgress
        // Alpha is 4p - 3, floored at 0: p = 1 gives 1, p = 0.9 gives 0.6, and p = 0.75 or less
        // gives 0. Below 0.02, which means p under 0.755, the panels are hidden.
        val descriptionAlpha = (4 * playerPlaceProgress - 3).coerceAtLeast(0f)

        // show or hide description view
        val shouldHideDescription = descriptionAlpha < 0.02f || this.playerPlace() == PlayerPlace.HIDDEN
        // The panels follow the player's translation, so they slide along with it.
        descriptionView.visibility = if (shouldHideDescription) View.GONE else View.VISIBLE
        descriptionView.alpha = descriptionAlpha
        descriptionView.elevation = if (isFullscreen()) 3.toPx().toFloat() else 0f
        descriptionView.translationX = playerPosition.x
        descriptionView.translationY = playerPosition.y

        statusBarOverlayView.visibility = if (this.playerPlace() == PlayerPlace.HIDDEN) View.GONE else View.VISIBLE
        // The overlay moves up by the player's y, measured from playerOffset. At y equal to
        // playerOffset its translation is 0.
        statusBarOverlayView.translationY = -playerPosition.y + playerOffset

        // show or hide extra view
        val shouldHideExtraView = descriptionAlpha < 0.02f || this.playerPlace() == PlayerPlace.HIDDEN
        extraView.visibility = if (shouldHideExtraView) View.GONE else View.VISIBLE
        extraView.alpha = descriptionAlpha
        playlistView.visibility = if (shouldHideExtraView) View.GONE else View.VISIBLE
        playlistView.alpha = descriptionAlpha

        extraView.translationX = playerPosition.x
        extraView.translationY = playerPosition.y
        playlistView.translationX = playerPosition.x
        // The playlist sits playerOffset higher than the other panels.
        playlistView.translationY = playerPosition.y - playerOffset

        // Children of the player and of the controls get touches only when alignment is at least
        // 0.95, so near the minimized position they get none.
        playerView.setDisableChildrenTouchEvent(playAlignmentProgress < 0.95f)
        miniPlayerControlsView.setDisableChildrenTouchEvent(playAlignmentProgress < 0.95f)

    }

    /**
     * Position comes from the translation and size from the layout params. playerPlace and every
     * animation compare against this form.
     */
    private fun currentPlayerPosition(): ViewRect {
        return ViewRect(
            x = playerView.translationX,
            y = playerView.translationY,
            width = playerView.layoutParams.width.toFloat(),
            height = playerView.layoutParams.height.toFloat()
        )
    }

    private fun currentBottomEdgeToEdgeViewPosition(): ViewRect {
        return ViewRect(
            x = bottomEdgeToEdgeView.translationX,
            y = bottomEdgeToEdgeView.translationY,
            width = bottomEdgeToEdgeView.layoutParams.width.toFloat(),
            height = bottomEdgeToEdgeView.layoutParams.height.toFloat()
        )
    }

    /**
     * A zero margin is treated as a hidden bottom navigation bar.
     */
    private fun isBottomNavBarHidden(): Boolean = lastMiniplayerBottomMargin == 0f

    private fun currentMiniPlayerControlsPosition(): ViewRect {
        return ViewRect(
            x = miniPlayerControlsView.translationX,
            y = miniPlayerControlsView.translationY,
            width = miniPlayerControlsView.layoutParams.width.toFloat(),
            height = miniPlayerControlsView.layoutParams.height.toFloat()
        )
    }

    fun addListener(listener: YoutubeLikePlayerLayoutListener?) {
        if (listener != null) {
            this.listeners.add(listener)
        }
    }

    fun removeListener(listener: YoutubeLikePlayerLayoutListener?) {
        if (listener != null) {
            this.listeners.remove(listener)
        }
    }

    private fun isFullscreen(): Boolean = playerPlace() == PlayerPlace.FULLSCREEN

    /**
     * The first matching check wins. The order is: outside the layout, then full size, then left
     * of the minimized x, then y within plus or minus playerOffset, then the zero-margin cases,
     * then y compared with the minimized y. With playerOffset 60, y = 30 is MAXIMIZED.
     */
    fun playerPlace(): PlayerPlace {
        val container = currentPlayerPosition()
        val container1 = ViewRect(
            measuredWidth, measuredHeight
        )
        return when {
            !container.isInside(container1) -> {
                PlayerPlace.HIDDEN
            }
            container.width.toInt() == measuredWidth && container.height.toInt() == measuredHeight -> {
                PlayerPlace.FULLSCREEN
            }
            container.x < playerMinimizedPosition.x -> {
                PlayerPlace.SEMI_CLOSED
            }
            container.y <= playerOffset && container.y >= -playerOffset -> {
                PlayerPlace.MAXIMIZED
            }
            // With a zero margin the MINIMIZED zone reaches upward by miniplayerBottomMargin. With
            // minimized y 1800 and 150, any y of 1650 or more counts.
            lastMiniplayerBottomMargin == 0f && container.y >= (playerMinimizedPosition.y - miniplayerBottomMargin) -> {
                PlayerPlace.MINIMIZED
            }
            // With a zero margin, a player that was HIDDEN and is now above that zone is treated
            // as moving up.
            lastMiniplayerBottomMargin == 0f && previousPlayerPlace == PlayerPlace.HIDDEN -> {
                PlayerPlace.SEMI_MAXIMIZED
            }
            container.y < playerMinimizedPosition.y -> {
                PlayerPlace.SEMI_MAXIMIZED
            }
            container.y >= playerMinimizedPosition.y -> {
                PlayerPlace.MINIMIZED
            }
            else -> {
                PlayerPlace.SEMI_CLOSED
            }
        }
    }

    /**
     * The call is ignored when the place is already current. Only four places are queued, and the
     * player animator is cancelled even for the other places.
     */
    fun setPlayerPlace(place: PlayerPlace) {
        if (place == currentPlayerPlace) {
            return
        }
        valueAnimator?.cancel()
        if (place == PlayerPlace.HIDDEN
            || place == PlayerPlace.MAXIMIZED
            || place == PlayerPlace.MINIMIZED
            || place == PlayerPlace.FULLSCREEN
        ) {
            // The rect is applied in the next onMeasure, which requestLayout triggers, with no
            // animation.
            pendingPlaceChange = place
            invalidate()
            requestLayout()
        }
    }

    /**
     * Runs only from MAXIMIZED, and it starts from the maximized rect rather than from the current
     * translation.
     */
    fun minimizePlayer() {
        if (isFullscreen()) return
        if (playerPlace() != PlayerPlace.MAXIMIZED) return
        animatePlayer(
            start = playerMaximizedPosition,
            finish = playerMinimizedPosition
        )
    }

    /**
     * Does nothing when the player is fullscreen or already maximized.
     */
    fun maximizePlayer(playerStartRect: ViewRect?) {
        val currentPlace = playerPlace()
        if (isFullscreen() || currentPlace == PlayerPlace.MAXIMIZED) return
        if (playerStartRect != null) {
            // This changes the caller's rect object itself, adding additionalHeight to its height.
            playerStartRect.height = playerStartRect.height + additionalHeight
        }
        // The given rect is used only while the player is HIDDEN. Otherwise the player starts from
        // where it is, and a HIDDEN player with no rect grows from an empty rect.
        val start = when {
            playerStartRect == null && currentPlace == PlayerPlace.HIDDEN -> ViewRect.empty()
            playerStartRect == null || currentPlace != PlayerPlace.HIDDEN -> currentPlayerPosition()
            else -> playerStartRect
        }
        animatePlayer(start, playerMaximizedPosition, 250L)
    }

    /**
     * Each frame moves the player along start to finish and reclassifies it.
     */
    private fun animatePlayer(
        start: ViewRect,
        finish: ViewRect,
        duration: Long = 250L
    ) {
        if (isFullscreen()) return
        // Equal rects skip the animation and leave the player's visibility as it was.
        if (start == finish) return
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.interpolator = animationInterpolator
            it.duration = duration
            it.addUpdateListener { vu ->
                moveViewTo(playerView, start, finish, vu.animatedValue as Float)
                updatePlayerAfterChangePosition()
            }
            it.start()
        }
        // The player becomes visible once the animation starts, so a hidden player appears while
        // moving in.
        playerView.visibility = View.VISIBLE
    }

    /**
     * Only while maximized does this layout take gestures. A gesture that begins in midRect while
     * the playback view is visible and unlocked is intercepted and handled in onTouchEvent. All
     * other cases use the default.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (currentPlayerPlace == PlayerPlace.MAXIMIZED) {
            // midRect is computed on the first intercepted event in the maximized state. Setting
            // shouldSetDelegate to true makes the next event recompute it.
            if (shouldSetDelegate) {
                setPlayerTouchDelegate()
                shouldSetDelegate = false
            }
            val x = ev?.x?.toInt() ?: -1
            val y = ev?.y?.toInt() ?: -1
            val pView = getVideoPlaybackControl()?.playbackView

            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startedFromDownEvent = midRect.contains(x, y)
                            && pView != null && pView.visibility == View.VISIBLE && !pView.isLocked() && pView.visibility != View.GONE
                    shouldIntercept = startedFromDownEvent
                }
                // A move keeps interception only inside the band, and only for gestures that
                // started there.
                MotionEvent.ACTION_MOVE -> {
                    shouldIntercept = midRect.contains(x, y) && startedFromDownEvent
                }
                // Up and cancel are intercepted exactly when the gesture started in the band.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    shouldIntercept = startedFromDownEvent
                }
            }

            return if (shouldIntercept) {
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * While maximized, intercepted events go to the playback view and its result is returned.
     * Other events are copied to playerView and then fall through to super. The non-null
     * assertions rely on the down check, which required the playback view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (currentPlayerPlace == PlayerPlace.MAXIMIZED) {
            val pView = getVideoPlaybackControl()?.playbackView
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (shouldIntercept) {
                        return pView!!.dispatchTouchEvent(ev)
                    } else {
                        playerView.dispatchTouchEvent(ev)
                    }

                }
                MotionEvent.ACTION_MOVE -> {
                    if (shouldIntercept) {
                        return pView!!.dispatchTouchEvent(ev)
                    } else {
                        playerView.dispatchTouchEvent(ev)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Up and cancel end the gesture, so the next down must pass the band check
                    // again.
                    startedFromDownEvent = false
                    if (shouldIntercept) {
                        return pView!!.dispatchTouchEvent(ev)
                    } else {
                        playerView.dispatchTouchEvent(ev)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    startedFromDownEvent = false
                    if (shouldIntercept) {
                        return pView!!.dispatchTouchEvent(ev)
                    } else {
                        playerView.dispatchTouchEvent(ev)
                    }
                }
                else -> {
                    playerView.dispatchTouchEvent(ev)
                }
            }
        }

        return super.onTouchEvent(ev)
    }

    /**
     * The margin is restored from dp to px, then the inner super state is unwrapped. A state that
     * is not a Bundle is passed through unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        var superSate: Parcelable? = state
        if (superSate is Bundle) {
            lastMiniplayerBottomMargin = superSate
                .getInt(MINIPLAYER_LAST_BOTTOM_MARGIN_PAYLOAD, 0)
                .dpToPx(this).toFloat()
            superSate = superSate.getParcelable(SUPER_STATE_PAYLOAD)
        }
        super.onRestoreInstanceState(superSate)
    }

    /**
     * The margin is stored as whole dp. At density 3, 150 px becomes 50 dp and restores to 150 px,
     * while fractions are lost.
     */
    override fun onSaveInstanceState(): Bundle {
        return bundleOf(
            MINIPLAYER_LAST_BOTTOM_MARGIN_PAYLOAD to lastMiniplayerBottomMargin.roundToInt().pxToDp(),
            SUPER_STATE_PAYLOAD to super.onSaveInstanceState()
        )
    }

    /**
     * Divides by density and truncates toward zero.
     */
    private fun Int.pxToDp() = (this / resources.displayMetrics.density).toInt()

    /**
     * Slides the player to the left hide rect at its current y. The controls listener is told
     * immediately, not when the slide ends.
     */
    override fun closeMiniPlayer() {
        animatePlayer(currentPlayerPosition(), playerHideLeftPosition.dup(dy = currentPlayerPosition().y))
        getVideoPlaybackControl()?.controlsListener?.onMiniPlayerClosed()
    }

    override fun playPauseMiniPlayer() {
        getVideoPlaybackControl()?.controlsListener?.onPlayPauseClicked()
    }

    fun initMiniPlayerInfo(title: String?, channel: String?) {
        miniPlayerControlsView.initMiniPlayerInfo(title, channel)
    }

    /**
     * The layout width is passed in mini-player mode, and 0 otherwise.
     */
    fun changeTimelineToMiniPlayer(isMiniPlayerVisible: Boolean) {
        if (isMiniPlayerVisible) {
            getVideoPlaybackControl()?.updateTimelineForMiniPlayer(measuredWidth, true)
        } else {
            getVideoPlaybackControl()?.updateTimelineForMiniPlayer(0, false)
        }
    }

    /**
     * Only while minimized: cancels the show slide and puts the controls straight into their
     * parked rect at progress 1.
     */
    fun updateMiniPlayerControlsPositions() {
        if (currentPlayerPlace == PlayerPlace.MINIMIZED) {
            miniPlayerShowAnimator.cancel()
            // get minimized player position
            moveViewTo(
                    miniPlayerControlsView,
                    start = playerMinimizedPosition.dup(dx = -miniPlayerControlsPosition.width),
                    finish = miniPlayerControlsPosition,
                    progress = 1f
            )
        }
    }

    /**
     * Any running show is cancelled, so the slide always restarts from the left.
     */
    fun showMiniPlayerControls() {
        miniPlayerShowAnimator.cancel()
        miniPlayerShowAnimator.start()
    }

    /**
     * Hiding runs only when the player is or was minimized.
     */
    fun hideMiniPlayerControls() {
        if (previousPlayerPlace == PlayerPlace.MINIMIZED
                || currentPlayerPlace == PlayerPlace.MINIMIZED) {
            miniPlayerHideAnimator.cancel()
            miniPlayerHideAnimator.start()
        }
    }

    /**
     * Restarts from the current translation toward the parked rects.
     */
    fun liftUpMiniplayer() {
        miniPlayerLiftUpAnimator.cancel()
        miniPlayerLiftUpAnimator.start()
    }

    /**
     * Restarts from the current translation, also bringing the band along.
     */
    fun putDownMiniplayer() {
        miniPlayerPutDownAnimator.cancel()
        miniPlayerPutDownAnimator.start()
    }

    /**
     * If the player animation is running during a configuration change, it is stopped and the mini
     * player is put down onto its parked rects.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (valueAnimator?.isRunning == true) {
            valueAnimator?.cancel()
            putDownMiniplayer()
        }
    }

    /**
     * One listener object serves both the player and the controls. Its fields carry the drag
     * geometry from onDragStart to onDrag.
     */
    private fun setPlayerDragListener() {
        val listener = object : DragListener {

            var verticalDragStartY: Float = 0f
            var dragStartPoint: Float = 0f
            var dragFinishPoint: Float = 0f

            override fun onClickWhileChildrensDisabled() {
                this@YoutubeLikeLayout.listeners.forEach { it.onClicked() }
            }

            // Returns false, and so starts no drag, when the player is fullscreen, when the drag
            // is shorter than minDragDistance, or when it goes upward from MAXIMIZED.
            override fun onDragStart(info: DragInfo): Boolean {
                if (isFullscreen()) {
                    return false
                }

                val place = playerPlace()
                val playerRect = currentPlayerPosition()

                val dragY = abs(info.totalDragOffsetY)
                val minDragDistance = playerView.minDragDistance()
                if (dragY < minDragDistance) {
                    return false
                }

                // если начинаем с развернутого плеера, то игнорируем
                // перетаскивание вверх
                if (place == PlayerPlace.MAXIMIZED && info.totalDragOffsetY < 0) {
                    return false
                }

                // вычисление перемещения для анимации
                val touchProgress = info.viewOffsetY / playerRect.height

                // These points give where the touched spot of the player lies in the maximized and
                // minimized rects. With a touch at 200 of 400 px, tp is 0.5, the start is 200, and
                // with minimized y 1500 and height 100 the finish is 1550.
                dragStartPoint = playerMaximizedPosition.height * touchProgress
                dragFinishPoint = playerMinimizedPosition.y +
                        playerMinimizedPosition.height * touchProgress

                // The offset already covered is proportional to how far down the player is, so a
                // drag on a partly moved player continues from its place. At y = 0 it is 0.
                val playerStartProgress = playerRect.y / (playerMinimizedPosition.y)
                verticalDragStartY =
                    (dragFinishPoint - dragStartPoint) * playerStartProgress
                return true
            }

            // The player is placed on the line from maximized to minimized. With a distance of
            // 1350 and a 675 px drag, offset is 0.5, and values beyond the range are clamped to 0
            // or 1.
            override fun onDrag(info: DragInfo) {
                val startDrag = verticalDragStartY
                val distProgress = (info.totalDragOffsetY + startDrag) / (dragFinishPoint - dragStartPoint)
                val offset = CountdownWaiter.clamp(distProgress, 0f, 1f)
                moveViewTo(playerView, playerMaximizedPosition,
                    playerMinimizedPosition, offset)
                updatePlayerAfterChangePosition()
            }

            // Listeners hear about the drop before the settling animation. The drop point is
            // projected 250 velocity units ahead and compared with the snap point of the midway
            // rect.
            override fun onDropped(info: DragInfo) {
                val playerPositionBeforeAnimation = currentPlayerPosition()
                listeners.forEach { it.onDropped() }

                val dropPoint = playerPositionBeforeAnimation.y + info.viewOffsetY
                val velocityPoint = info.verticalVelocity
                val snapTo = playerMaximizedPosition.lerp(
                    playerMinimizedPosition,
                    0.5f
                ).snapPoint()
                // For example, y 500 plus viewOffsetY 100 gives 600. A velocity of -2 brings it to
                // 100, so if 100 is below snapTo the player maximizes, and otherwise it minimizes.
                val finishRect =
                    if (dropPoint + velocityPoint * 250 < snapTo) playerMaximizedPosition else playerMinimizedPosition
                animatePlayer(playerPositionBeforeAnimation, finishRect)
            }
        }
        // Both views share the listener, so dragging the mini controls moves the player too.
        playerView.setDragListener(listener)
        miniPlayerControlsView.setDragListener(listener)
    }

    private fun getVideoPlaybackControl(): SimplePlayerControlsView? =
        playerView.findViewById<SimplePlayerControlsView>(R.id.controls)

    /**
     * Replaces the listener on the player only. The controls keep the internal one.
     */
    fun setPlayerDragListener(dragListener: DragListener?) {
        playerView.setDragListener(dragListener)
    }

    /**
     * Checks the first child of the first child of the player. Only a PinchForScaleView there is
     * rescaled.
     */
    private fun rescalePlayer() {
        playerView.getChildAt(0)?.let {
            if (it is ViewGroup) {
                it.getChildAt(0)?.let { vw ->
                    if (vw is PinchForScaleView)
                        vw.rescale()
                }
            }
        }
    }

    /**
     * Builds midRect from the player's hit rect, shifted by the window offset between the player's
     * parent and this layout, and then widened around its bottom edge.
     */
    private fun setPlayerTouchDelegate() {
        playerView.getHitRect(playerRect)
        val pctl = getVideoPlaybackControl()
        val pView = pctl?.playbackView
        val rect = Rect()
        pView?.getHitRect(rect)

        // dX and dY are the window offset of the player's parent relative to this layout.
        val locationArray = intArrayOf(0, 0)
        this.getLocationInWindow(locationArray)
        val originalPos = intArrayOf(0, 0)
        (playerView.parent as? View)?.getLocationInWindow(originalPos)
        val dX = originalPos[0] - locationArray[0]
        val dY = originalPos[1] - locationArray[1]

        playerRect.apply {
            left += dX
            right += dX
            top += dY
            bottom += dY
        }

        // Each delta is half the playback view height. When that height is 0, they fall back to 10
        // dp above and 35 dp below.
        val deltaAreaTop = (abs(rect.bottom - rect.top) / 2)
            .let { if (it == 0) 10.dpToPx(this) else it }

        val deltaAreaBottom = (abs(rect.bottom - rect.top) / 2)
            .let { if (it == 0) 35.dpToPx(this) else it }

        Log.e(TAG, "delta area top = $deltaAreaTop, delta area bottom = $deltaAreaBottom")

        // With a 40 px playback view, the band spans 40 px above to 40 px below the player's
        // bottom edge. At density 2 with zero height, it spans 40 px above and 140 px below.
        midRect = Rect(playerRect.left, playerRect.bottom - deltaAreaTop * 2, playerRect.right,
            playerRect.bottom + deltaAreaBottom * 2)
    }
}
