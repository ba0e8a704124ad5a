/*
 * Parks an embedded player view in one of several places and moves it between them by drag, by
 * ValueAnimator or by a deferred place request: maximized at the top, minimized as a small box
 * above a bottom margin, fullscreen, or hidden off screen. calcPositions derives every parking
 * position from the measured size, the player aspect ratio and dimension resources, so nothing is
 * valid before the first onMeasure with a new size. Each player movement writes a ViewPosition
 * into the view and then runs updatePlayerAfterChangePosition. That method reads the PlayerPlace
 * back from the geometry, notifies the listeners, and drives the alpha, visibility and translation
 * of the description, extra and playlist panels. While the player is maximized, touch interception
 * sends gestures that start in a band around the player's bottom edge to the playback controls'
 * outer view.
 */
package ru.renritec.rutubecore.ui.view.youtubelayout

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.core.view.forEach

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

import ru.renritec.rutubeapi.network.utils.toPx
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.network.style.dpToPx
import ru.renritec.rutubecore.network.style.pxToDp
import ru.renritec.app.ui.activity.tabs.anim.ViewPosition
import ru.renritec.rutubecore.ui.listeners.onSwipe
import ru.renritec.rutubecore.ui.view.playercont.DragInfo
import ru.renritec.rutubecore.ui.view.playercont.DragListener
import ru.renritec.rutubecore.ui.view.playercont.PlayerFrameLayout
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubecore.utils.playerAspectRatio
import ru.renritec.rutubecore.utils.rangedValue
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState
import ru.renritec.rutubeplayer.ui.view.PinchForScaleView
import ru.renritec.rutubeplayer.ui.view.playercontrols.SimplePlayerControlsView

/**
 * Implements the mini player callbacks (close and play/pause); onFinishInflate hands this instance
 * to miniPlayerControlsView as its controls target.
 */
class YoutubeLikeLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IMiniPlayerControls {

    companion object {
        private val TAG by lazy { YoutubeLikeLayout::class.java.simpleName }
    }

    // Looked up by id in onFinishInflate; the animator update listeners built in init touch these
    // views only when an animator actually runs, which is after inflation.
    private lateinit var playerView: PlayerFrameLayout
    private lateinit var miniPlayerControlsView: MiniPlayerView
    private lateinit var descriptionView: View
    private lateinit var extraView: View
    private lateinit var playlistView: View

    // Gets parking positions from onMeasure, click and drop events from the drag listener, and
    // progress and place changes from updatePlayerAfterChangePosition, in list order.
    private val listeners = mutableListOf<YoutubeLikePlayerLayoutListener>()

    // Pixel tolerance used by playerPlace: when lastMiniplayerBottomMargin is zero, a player this
    // far above the minimized y still counts as MINIMIZED.
    private val miniplayerBottomMargin = resources.getDimension(R.dimen.popup_height)
    // Bottom margin in px from the last calcPositions call. It is saved in dp across state
    // restore, and a zero value switches playerPlace to its alternative rules.
    private var lastMiniplayerBottomMargin = 0f
    // Changed only in updatePlayerAfterChangePosition, when the place derived from geometry
    // differs; previousPlayerPlace keeps the place before that change and is read by playerPlace.
    private var currentPlayerPlace: PlayerPlace = PlayerPlace.HIDDEN
    private var previousPlayerPlace: PlayerPlace = PlayerPlace.HIDDEN

    // Parking rectangles, all ViewPosition.ZERO until calcPositions runs from the first onMeasure
    // that sees a new size.
    private var playerMaximizedPosition = ViewPosition.ZERO
    private var playerMinimizedPosition = ViewPosition.ZERO
    private var playerHideLeftPosition = ViewPosition.ZERO
    private var playerHideRightPosition = ViewPosition.ZERO
    private var playerFullscreenPosition = ViewPosition.ZERO
    // Strip to the right of the minimized player that the mini player controls occupy when shown.
    private var miniPlayerControlsPosition = ViewPosition.ZERO

    // The single player animation in flight; animatePlayer cancels it before creating a new one,
    // so two animations never write the player position at once.
    private var valueAnimator: ValueAnimator? = null
    private val miniPlayerShowAnimator: ValueAnimator
    private val miniPlayerHideAnimator: ValueAnimator
    private val miniPlayerLiftUpAnimator: ValueAnimator
    private val miniPlayerPutDownAnimator: ValueAnimator
    private val animationInterpolator = DecelerateInterpolator()

    // Top inset of the maximized player, non-zero only in the kids app; playerPlace treats any y
    // within plus or minus this value as MAXIMIZED.
    private var playerOffset = if (isKidsApp()) resources.getDimension(R.dimen.kids_toolbar_height) else 0F
    // Extra height from the XML attribute, added to the maximized and minimized heights and to the
    // start rect in maximizePlayer.
    private var additionalHeight = 0f

    // Place requested by setPlayerPlace; the next onMeasure applies it and clears it.
    private var pendingPlaceChange: PlayerPlace? = null

    private val playerRect = Rect()
    // Touch band built by setPlayerTouchDelegate; while it is still an empty Rect, contains() is
    // false and nothing is intercepted.
    private var midRect = Rect()

    // Size seen by the previous measure; starting at 0 means the first non-zero measure always
    // recomputes positions.
    private var lastWidth = 0
    private var lastHeight = 0
    private var isTabletLandscapeMode = false

    // shouldIntercept is decided per event in onInterceptTouchEvent and read in onTouchEvent;
    // startedFromDownEvent records whether the gesture's DOWN hit the band, so a gesture not
    // claimed on DOWN stays unclaimed on MOVE and UP.
    private var shouldIntercept = false
    private var startedFromDownEvent = false

    init {
        // Slides the controls from just off the left edge (x = -width) to their parked strip. The
        // view is made visible on start, and the end callback switches the player timeline to mini
        // player mode.
        miniPlayerShowAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = animationInterpolator
            addUpdateListener {
                moveViewTo(
                    miniPlayerControlsView as View,
                    playerMinimizedPosition.copy(x = -miniPlayerControlsPosition.width),
                    miniPlayerControlsPosition,
                    it.animatedValue as Float
                )
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    miniPlayerControlsView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    changeTimelineToMiniPlayer(true)
                }

                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
            })
        }
        // Slides the controls from where they are to x = measuredWidth, off the right edge. Start
        // switches the timeline back to full mode, cancel switches it to mini mode again, and end
        // hides the view unless a show animation is running.
        miniPlayerHideAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = animationInterpolator
            addUpdateListener {
                moveViewTo(
                    miniPlayerControlsView as View,
                    currentMiniPlayerControlsPosition(),
                    currentMiniPlayerControlsPosition().copy(x = measuredWidth.toFloat()),
                    it.animatedValue as Float
                )
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    changeTimelineToMiniPlayer(false)
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) {
                    changeTimelineToMiniPlayer(true)
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (!miniPlayerShowAnimator.isRunning)
                    //Если не запущен анимейт показыва миниплеера
                        miniPlayerControlsView.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
            })
        }
        // Start positions are re-read every frame, so each frame moves the player and the controls
        // the animated fraction of the remaining distance, and progress 1 lands them exactly on
        // their minimized parking spots. For example, with 100px left and a value of 0.5, the view
        // moves 50px.
        miniPlayerLiftUpAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = animationInterpolator
            addUpdateListener {
                moveViewTo(
                    playerView as View,
                    currentPlayerPosition(),
                    playerMinimizedPosition,
                    it.animatedValue as Float
                )
                updatePlayerAfterChangePosition()
                moveViewTo(
                    miniPlayerControlsView as View,
                    currentMiniPlayerControlsPosition(),
                    miniPlayerControlsPosition,
                    it.animatedValue as Float
                )
            }
        }
        // Same per-frame chase toward the minimized player and control positions as
        // miniPlayerLiftUpAnimator.
        miniPlayerPutDownAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = animationInterpolator
            addUpdateListener {
                moveViewTo(
                    playerView as View,
                    currentPlayerPosition(),
                    playerMinimizedPosition,
                    it.animatedValue as Float
                )
                updatePlayerAfterChangePosition()
                moveViewTo(
                    miniPlayerControlsView as View,
                    currentMiniPlayerControlsPosition(),
                    miniPlayerControlsPosition,
                    it.animatedValue as Float
                )
            }
        }

        // attrs is null when the view is built from code, so additionalHeight stays 0; the typed
        // array is recycled right after reading.
        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.YoutubeLikeLayout, 0, 0)
            additionalHeight =
                typedArray.getDimension(R.styleable.YoutubeLikeLayout_additionalHeight, 0f)
            typedArray.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        playerView = findViewById(R.id.atPlayerFragmentCont)
        miniPlayerControlsView = findViewById(R.id.arMiniPlayerControls)
        descriptionView = findViewById(R.id.atDescriptionCont)
        extraView = findViewById(R.id.atVideoExtraCont)
        playlistView = findViewById(R.id.atVideoPlaylist)

        // Needs playerView and miniPlayerControlsView assigned above, because it registers one
        // shared drag listener on both.
        setPlayerDragListener()

        miniPlayerControlsView.setMiniPlayerControls(this)

        // A swipe on either view closes the player only in the minimized state; swipes in other
        // places are ignored here.
        miniPlayerControlsView.onSwipe {
            if (currentPlayerPlace == PlayerPlace.MINIMIZED) {
                closeMiniPlayer()
            }
        }

        playerView.onSwipe {
            if (currentPlayerPlace == PlayerPlace.MINIMIZED) {
                closeMiniPlayer()
            }
        }
    }

    // Intercepts only while MAXIMIZED. midRect is built lazily on the first such event, because it
    // needs laid-out hit rects.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (currentPlayerPlace == PlayerPlace.MAXIMIZED) {
            if (shouldSetDelegate) {
                setPlayerTouchDelegate()
                shouldSetDelegate = false
            }
            val x: Int = ev?.x?.toInt() ?: -1
            val y: Int = ev?.y?.toInt() ?: -1
            val playbackControl: SimplePlayerControlsView? = getVideoPlaybackControl()
            val playbackOuter = playbackControl?.videoPlaybackOuter

            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Claims the gesture only if the DOWN lands in the band and the controls'
                    // outer view exists, is visible and is not hidden.
                    shouldIntercept =
                        midRect.contains(x, y) && playbackOuter != null &&
                                playbackOuter.visibility == View.VISIBLE && !playbackOuter.isHidden &&
                                playbackOuter.visibility != View.GONE
                    startedFromDownEvent = shouldIntercept
                }

                MotionEvent.ACTION_MOVE -> {
                    shouldIntercept = midRect.contains(x, y) && startedFromDownEvent
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // UP or CANCEL keeps the decision made on DOWN.
                    shouldIntercept = startedFromDownEvent
                }
            }
            // Returning true claims the gesture, so its following events reach onTouchEvent of
            // this layout instead of the children.
            return shouldIntercept || super.onInterceptTouchEvent(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (currentPlayerPlace == PlayerPlace.MAXIMIZED) {
            val playbackControl: SimplePlayerControlsView? = getVideoPlaybackControl()
            val playbackOuter = playbackControl?.videoPlaybackOuter
            when (ev?.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (shouldIntercept) {
                        return playbackOuter!!.dispatchTouchEvent(ev)
                    }
                    playerView.dispatchTouchEvent(ev)
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Resets the flag at the end of a gesture so the next DOWN starts fresh.
                    startedFromDownEvent = false
                    if (shouldIntercept) {
                        return playbackOuter!!.dispatchTouchEvent(ev)
                    }
                    playerView.dispatchTouchEvent(ev)
                }

                else -> playerView.dispatchTouchEvent(ev)
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun getVideoPlaybackControl(): SimplePlayerControlsView? {
        // Searched in playerView's subtree on each call; null while the player controls are not in
        // that tree.
        return playerView.findViewById<SimplePlayerControlsView>(ru.renritec.rutubeplayer.R.id.amPlayerConstols)
    }

    // Takes the full spec sizes whatever the mode, recomputes the parking spots on a size change,
    // then re-parks the player. Every child is measured EXACTLY at its layoutParams size, so
    // children must carry pixel sizes, which calcPositions and toViewLayoutParams write.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec),
        )

        val measuredScreenSizeChanged =
            lastWidth != measuredWidth || lastHeight != measuredHeight

        if (measuredScreenSizeChanged) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight

            // Reuses the last margin, so a resize or a restored state keeps the minimized player
            // at the same distance from the bottom.
            calcPositions(lastMiniplayerBottomMargin)

            listeners.forEach {
                it.onParkingPositionsChanged(playerMaximizedPosition, playerMinimizedPosition)
            }

            rescalePlayer()
        }

        (pendingPlaceChange ?: currentPlayerPlace.takeIf { measuredScreenSizeChanged })?.let { playerPlace ->
            val initialPosition = when (playerPlace) {
                // A pending request wins; otherwise the current place is re-applied only after a
                // size change (for example a rotation), so the player snaps to the recalculated
                // spot. HIDDEN and the SEMI places fall back to ViewPosition.ZERO.
                PlayerPlace.MAXIMIZED -> playerMaximizedPosition
                PlayerPlace.MINIMIZED -> playerMinimizedPosition
                PlayerPlace.FULLSCREEN -> playerFullscreenPosition
                else -> ViewPosition.ZERO
            }

            initialPosition.toViewLayoutParams(playerView)
            // Cleared so the request is applied only once.
            pendingPlaceChange = null

            // The place is read back from the new geometry, so currentPlayerPlace becomes the
            // requested place only if playerPlace classifies it that way.
            updatePlayerAfterChangePosition()
        }

        // Дочерние view измеряются точно по размерам из их layoutParams
        this.forEach { child ->
            val childLayoutParams = child.layoutParams

            child.measure(
                MeasureSpec.makeMeasureSpec(
                    childLayoutParams.width,
                    MeasureSpec.EXACTLY,
                ),
                MeasureSpec.makeMeasureSpec(
                    childLayoutParams.height,
                    MeasureSpec.EXACTLY,
                ),
            )
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        when (state) {
            is Bundle -> {
                // The margin is stored in dp and converted back to px, so it survives a density
                // change; it takes effect when the next measure calls calcPositions.
                lastMiniplayerBottomMargin =
                    dpToPx(this, state.getInt("MINIPLAYER_LAST_BOTTOM_MARGIN_PAYLOAD", 0)).toFloat()
                super.onRestoreInstanceState(state.getParcelable("SUPER_STATE_PAYLOAD"))
            }

            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Bundle {
        return bundleOf(
            "MINIPLAYER_LAST_BOTTOM_MARGIN_PAYLOAD" to pxToDp(this, lastMiniplayerBottomMargin.roundToInt()),
            "SUPER_STATE_PAYLOAD" to super.onSaveInstanceState(),
        )
    }

    override fun closeMiniPlayer() {
        // Slides the player left until it is fully off screen, keeping its y, then tells the
        // controls listener; the animation does nothing when fullscreen or already there.
        animatePlayer(
            currentPlayerPosition(),
            playerHideLeftPosition.copy(y = currentPlayerPosition().y)
        )
        getVideoPlaybackControl()?.listener?.onMiniPlayerCloseClick()
    }

    override fun playPauseMiniPlayer() {
        getVideoPlaybackControl()?.listener?.onPlayButtonClick()
    }

    fun setPlayerPlace(place: PlayerPlace) {
        // Compared with currentPlayerPlace, not pendingPlaceChange, so a second request before the
        // next layout replaces the first.
        if (place == currentPlayerPlace) {
            return
        }

        when (place) {
            PlayerPlace.HIDDEN,
            PlayerPlace.MAXIMIZED,
            PlayerPlace.MINIMIZED,
            PlayerPlace.FULLSCREEN,
            -> {
                // The four listed places are applied in the next layout pass; the SEMI places fall
                // to the else branch and are ignored.
                pendingPlaceChange = place
                invalidate()
                requestLayout()
            }

            else -> Unit
        }
    }

    // Classifies the player by geometry alone, testing rules in order; the first match wins.
    fun playerPlace(): PlayerPlace {
        val currentPlayerPosition = currentPlayerPosition()
        val isWithinBounds =
            currentPlayerPosition.isResidesIn(
                ViewPosition(
                    0F,
                    0F,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat()
                )
            )

        return when {
            // A rect outside the layout, such as playerHideLeftPosition with x = -width, counts as
            // HIDDEN.
            !isWithinBounds -> PlayerPlace.HIDDEN
            // FULLSCREEN requires an exact match of the truncated width and height with the
            // measured size.
            currentPlayerPosition.width.toInt() == measuredWidth &&
                    currentPlayerPosition.height.toInt() == measuredHeight -> PlayerPlace.FULLSCREEN

            // Any x left of the minimized x means the player is being swiped away.
            currentPlayerPosition.x < playerMinimizedPosition.x -> PlayerPlace.SEMI_CLOSED
            currentPlayerPosition.y <= playerOffset && currentPlayerPosition.y >= -playerOffset -> PlayerPlace.MAXIMIZED
            // With zero margin there is a tolerance band: with minimized y 1600 and
            // miniplayerBottomMargin 150, any y from 1450 down counts as MINIMIZED.
            lastMiniplayerBottomMargin == 0f && currentPlayerPosition.y >= (playerMinimizedPosition.y - miniplayerBottomMargin) -> PlayerPlace.MINIMIZED
            // With zero margin, a player that has just left HIDDEN and matches none of the rules
            // above is SEMI_MAXIMIZED.
            lastMiniplayerBottomMargin == 0f && previousPlayerPlace == PlayerPlace.HIDDEN -> PlayerPlace.SEMI_MAXIMIZED
            currentPlayerPosition.y < playerMinimizedPosition.y -> PlayerPlace.SEMI_MAXIMIZED
            currentPlayerPosition.y >= playerMinimizedPosition.y -> PlayerPlace.MINIMIZED
            else -> PlayerPlace.SEMI_CLOSED
        }
    }

    // Recomputed from geometry on each call, so it reflects the player's current position,
    // mid-animation included.
    private fun isFullscreen(): Boolean {
        return playerPlace() == PlayerPlace.FULLSCREEN
    }

    fun minimizePlayer() {
        if (isFullscreen()) {
            return
        }

        // Acts only from MAXIMIZED and animates from the parked maximized spot, not from the live
        // position.
        if (playerPlace() == PlayerPlace.MAXIMIZED) {
            animatePlayer(playerMaximizedPosition, playerMinimizedPosition)
        }
    }

    fun maximizePlayer(playerStartRect: ViewPosition?) {
        val playerPlace = playerPlace()
        if (isFullscreen() || playerPlace == PlayerPlace.MAXIMIZED) {
            return
        }

        // Mutates the caller's ViewPosition in place, e.g. height 200 with additionalHeight 40
        // becomes 240; a null rect stays null.
        playerStartRect?.height = playerStartRect?.height?.plus(additionalHeight) ?: 0f

        // From HIDDEN the animation starts at the given rect, or at ZERO without one; from any
        // other place it starts where the player is now.
        val startRect = if (playerStartRect == null && playerPlace == PlayerPlace.HIDDEN) {
            ViewPosition.ZERO
        } else if (playerStartRect != null && playerPlace == PlayerPlace.HIDDEN) {
            playerStartRect
        } else {
            currentPlayerPosition()
        }

        animatePlayer(start = startRect, end = playerMaximizedPosition)
    }

    fun setPlayButtonState(state: PlayButtonState) =
        miniPlayerControlsView.setPlaybackState(state)

    // Passes the full measured width when the mini player shows and 0 when it hides.
    fun changeTimelineToMiniPlayer(isMiniPlayerVisible: Boolean) {
        if (isMiniPlayerVisible) {
            getVideoPlaybackControl()?.changeMiniPlayerParams(true, measuredWidth)
        } else {
            getVideoPlaybackControl()?.changeMiniPlayerParams(false, 0)
        }
    }

    // One listener instance serves both playerView and the mini controls, so its drag state is
    // shared between them.
    private fun setPlayerDragListener() {
        val dragListener = object : DragListener {

            private var verticalDragStartY = 0f
            private var dragStartPoint = 0f
            private var dragFinishPoint = 0f

            /**
             * Вызывается при клике по плееру, пока дочерним view запрещено обрабатывать касания
             * @see PlayerFrameLayout.setDragListener
             * */
            override fun onClickWhileChildrensDisabled() {
                listeners.forEach { it.onClicked() }
            }

            // Refuses drags in fullscreen, drags shorter than minDragDistance, and upward drags of
            // a maximized player.
            override fun onDragStart(info: DragInfo): Boolean {
                if (isFullscreen()) {
                    return false
                }

                val place = playerPlace()
                val position = currentPlayerPosition()

                // Драг короче minDragDistance не начинаем
                if (abs(info.totalDragOffsetY) < playerView.minDragDistance()) {
                    return false
                }

                // Драг вверх при развернутом плеере не начинаем
                if (place == PlayerPlace.MAXIMIZED && info.totalDragOffsetY < 0) {
                    return false
                }

                // The finger's position inside the player as a fraction of its height, so the same
                // point of the video stays under the finger.
                val locationFactor = (info.viewOffsetY / position.height)

                // The finger's y when maximized and when minimized. Example: maximized height 600,
                // minimized y 1600 and height 200, finger at 300 of 600 gives factor 0.5, start
                // 300 and finish 1700, a distance of 1400.
                dragStartPoint = playerMaximizedPosition.height * locationFactor
                dragFinishPoint =
                    playerMinimizedPosition.y + playerMinimizedPosition.height * locationFactor
                // The current y mapped onto that distance: y 0 gives 0, and y 1600 gives 1400,
                // which is progress 1.
                verticalDragStartY =
                    (position.y / playerMinimizedPosition.y) * (dragFinishPoint - dragStartPoint)

                return true
            }

            override fun onDrag(info: DragInfo) {
                // Clamped to 0..1; continuing the example, an offset of +700 from y 0 gives 700 /
                // 1400 = 0.5, which places the player halfway between the two parking spots.
                val progress = rangedValue(
                    (verticalDragStartY + info.totalDragOffsetY) / (dragFinishPoint - dragStartPoint),
                    0F, 1F,
                ).toFloat()

                // Always moves along the straight path from maximized to minimized, whichever
                // place the drag began in.
                moveViewTo(
                    view = playerView,
                    start = playerMaximizedPosition,
                    finish = playerMinimizedPosition,
                    progress = progress
                )

                updatePlayerAfterChangePosition()
            }

            override fun onDropped(info: DragInfo) {
                val position = currentPlayerPosition()

                listeners.forEach { it.onDropped(); }

                // Projects the finger's y 250 times the vertical velocity ahead and snaps to
                // maximized if it is above the centerY of the halfway rect, otherwise to
                // minimized.
                val targetPlace = if (((position.y + info.viewOffsetY) + (info.verticalVelocity * 250)) <
                    playerMaximizedPosition.interpolate(playerMinimizedPosition, 0.5F).centerY()
                ) {
                    playerMaximizedPosition
                } else {
                    playerMinimizedPosition
                }

                animatePlayer(position, targetPlace)
            }
        }

        playerView.setDragListener(dragListener)
        miniPlayerControlsView.setDragListener(dragListener)
    }

    // Becomes false only when a move lands at progress 1; every moveViewTo call writes it, drags
    // and control moves included.
    private var isPlayerAnimating: Boolean = false
    // Interpolates between the two rects and writes the result through toViewLayoutParams;
    // currentPlayerPosition reads it back from translation (x, y) and layoutParams (size).
    private fun moveViewTo(
        view: View,
        start: ViewPosition,
        finish: ViewPosition,
        progress: Float
    ) {
        isPlayerAnimating = progress != 1F

        val newPosition = start.interpolate(finish, progress)
        newPosition.toViewLayoutParams(view)
    }

    private fun animatePlayer(
        start: ViewPosition,
        end: ViewPosition,
        duration: Long = 250L,
    ) {
        // Does nothing in fullscreen or when start equals end, so no frame and no listener
        // callback fire.
        if (isFullscreen()) {
            return
        }

        if (start == end) {
            return
        }

        valueAnimator?.cancel()
        // Default 250ms. There is no end listener; the last frame at value 1 leaves the player
        // exactly on end.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f)

        valueAnimator?.interpolator = animationInterpolator
        valueAnimator?.duration = duration
        valueAnimator?.addUpdateListener {
            moveViewTo(
                view = playerView,
                start = start,
                finish = end,
                progress = it.animatedValue as Float
            )
            updatePlayerAfterChangePosition()
        }

        valueAnimator?.start()
        // Made visible at start, so a hidden player appears for the animation.
        playerView.visibility = View.VISIBLE
    }

    // Public, so a new bottom margin can be set at any time; the player moves to the new spots
    // only on its next move or re-park. Needs measuredWidth and measuredHeight.
    fun calcPositions(
        bottomMargin: Float
    ) {
        lastMiniplayerBottomMargin = bottomMargin

        val ratio = playerAspectRatio(context)
        // Tablet landscape: the width starts at two thirds of the screen and is widened until its
        // height reaches half the screen. On a 1200x1600 screen the width starts at 800; 800 / 800
        // = 1 exceeds a ratio of 0.5625, so the width becomes about 1422 and the height 800. The
        // clamp to 1 avoids dividing by a zero width.
        val maxPosition = if (isTabletLandscapeMode) {
            val playerWidth = 2 * measuredWidth.toFloat() / 3
            val playerHeight = measuredHeight.toFloat() / 2
            var width = playerWidth
            if (width < 1) {
                width = 1F
            }

            if (playerHeight / width > ratio) {
                width = playerHeight / ratio
            }

            ViewPosition(
                0F,
                0F,
                width,
                width * ratio + additionalHeight
            )
        } else {
            // Otherwise the player is full width at y = playerOffset; with width 1080 and ratio
            // 0.5625 the height is 607.5 plus additionalHeight.
            ViewPosition(
                0F,
                playerOffset,
                measuredWidth.toFloat(),
                measuredWidth * ratio + additionalHeight
            )
        }

        playerMaximizedPosition = maxPosition

        val minimizedPlayerWidth = resources.getDimension(R.dimen.player_mimimized_width)
        val minimizedPlayerHeight = resources.getDimension(R.dimen.player_mimimized_height)

        // Pinned to the left edge, with its base bottomMargin above the bottom of the layout.
        playerMinimizedPosition =
            ViewPosition(
                0F,
                measuredHeight - minimizedPlayerHeight - bottomMargin,
                minimizedPlayerWidth,
                minimizedPlayerHeight + additionalHeight,
            )

        // The panels span the whole layout; updatePlayerAfterChangePosition then moves them with
        // the player through translation.
        descriptionView.layoutParams.height = measuredHeight
        descriptionView.layoutParams.width = measuredWidth

        extraView.layoutParams.height = measuredHeight
        extraView.layoutParams.width = measuredWidth

        playlistView.layoutParams.height = measuredHeight
        playlistView.layoutParams.width = measuredWidth

        // The left hide spot puts the player's right edge at x = 0 and the right hide spot its
        // left edge at the right screen edge; a null y keeps the minimized y.
        playerHideLeftPosition =
            playerMinimizedPosition.copyWithXY(x = -playerMinimizedPosition.width, y = null)
        playerHideRightPosition =
            playerMinimizedPosition.copyWithXY(x = measuredWidth.toFloat(), y = null)
        playerFullscreenPosition = ViewPosition(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())

        //Начальную величину ширины закругляем вниз, чтобы не возникал просвет на граних анимации,
        //а итоговую величину - вверх, чтобы скрыть просвет после анимации.
        miniPlayerControlsPosition = playerMinimizedPosition.copy(
            x = floor(playerMinimizedPosition.width),
            width = ceil(measuredWidth - playerMinimizedPosition.width)
        )
    }

    private fun rescalePlayer() {
        // Requires playerView's first child to be a ViewGroup that has a child; otherwise the cast
        // throws. Only a PinchForScaleView is rescaled.
        val viewToRescale = (playerView.getChildAt(0) as ViewGroup).getChildAt(0)
        (viewToRescale as? PinchForScaleView)?.rescale()
    }

    // Called after each player move; it emits progress, records place changes and lays out the
    // panels.
    private fun updatePlayerAfterChangePosition() {
        val playerPosition = currentPlayerPosition()
        val playerPlace = playerPlace()
        // Example: offset 0, minimized y 1600, player y 400 gives progress 0.25 and alphaProgress
        // 0.75; a maximized player has alphaProgress 1.
        val progress = ((currentPlayerPosition().y - playerOffset) / playerMinimizedPosition.y)
        val alphaProgress = 1 - progress
        when (playerPlace) {
            PlayerPlace.MAXIMIZED -> {
                listeners.forEach { it.onPlayerVerticallyMoved(1f, playerPosition, false) }
            }

            PlayerPlace.MINIMIZED -> {
                listeners.forEach { it.onPlayerVerticallyMoved(0f, playerPosition, false) }
            }

            PlayerPlace.FULLSCREEN -> {
                listeners.forEach { it.onPlayerVerticallyMoved(1f, playerPosition, true) }
            }

            PlayerPlace.SEMI_CLOSED -> {
                // Progress toward the hide spot on the side the player moved to: minimized width
                // 400 at x 0 and player x -100 give -100 / -400 = 0.25, clamped to 0..1.
                val distanceBySide = playerPosition.x - playerMinimizedPosition.x
                val progressBySizeSide = if (distanceBySide < 0F) {
                    rangedValue(
                        distanceBySide / (playerHideLeftPosition.x - playerMinimizedPosition.x),
                        from = 0F, to = 1F,
                    )
                } else {
                    rangedValue(
                        distanceBySide / (playerHideRightPosition.x - playerMinimizedPosition.x),
                        from = 0F, to = 1F,
                    )
                }.toFloat()
                listeners.forEach { it.onPlayerHideProgressChanged(progressBySizeSide) }
            }

            PlayerPlace.SEMI_MAXIMIZED -> {
                // Unlike the outer alphaProgress, this factor ignores playerOffset and is clamped
                // to 0..1.
                val positionFactor = 1 - (playerPosition.y / playerMinimizedPosition.y)
                val alphaProgress = rangedValue(positionFactor, from = 0F, to = 1F).toFloat()
                listeners.forEach {
                    it.onPlayerVerticallyMoved(
                        alphaProgress,
                        playerPosition,
                        false
                    )
                }
            }

            PlayerPlace.HIDDEN -> Unit
        }

        // The place change is reported after the progress callbacks, so listeners see progress for
        // the new geometry first.
        if (currentPlayerPlace != playerPlace) {
            previousPlayerPlace = currentPlayerPlace
            currentPlayerPlace = playerPlace
            listeners.forEach { it.onPlayerPlaceChanged(playerPlace) }
        }

        // Fades the panels only in the top quarter of the travel: alphaProgress 0.9 gives 0.6, and
        // anything at or below 0.75 gives 0. They show only from about 0.755 upward.
        val alphaProgressShort = max(0F, 4 * alphaProgress - 3)
        // скрываем, меняя visibility VISIBLE -> GONE
        val isVisible = !(alphaProgressShort < 0.02F) && playerPlace() != PlayerPlace.HIDDEN
        descriptionView.visibility = if (isVisible) View.VISIBLE else View.GONE
        descriptionView.alpha = alphaProgressShort
        // In fullscreen the description is raised above its siblings and follows the raw y;
        // otherwise it is shifted up by playerOffset.
        descriptionView.elevation = if (isFullscreen()) toPx(3) else 0F
        descriptionView.translationX = playerPosition.x
        descriptionView.translationY =
            if (isFullscreen()) playerPosition.y else playerPosition.y - playerOffset

        extraView.visibility = if (isVisible) View.VISIBLE else View.GONE
        extraView.alpha = alphaProgressShort
        playlistView.visibility = if (isVisible) View.VISIBLE else View.GONE
        playlistView.alpha = alphaProgressShort

        extraView.translationX = playerPosition.x
        extraView.translationY = playerPosition.y
        playlistView.translationX = playerPosition.x
        playlistView.translationY = playerPosition.y

        // Запрещаем дочерним view реагировать на клики, пока плеер не развернут (порог 0.95)
        playerView.setDisableChildrenTouchEvent(alphaProgress < 0.95f)
        miniPlayerControlsView.setDisableChildrenTouchEvent(alphaProgress < 0.95f)
    }

    // Size comes from layoutParams rather than the measured size, so it reflects the last written
    // target even before the next layout pass.
    private fun currentPlayerPosition(): ViewPosition {
        return ViewPosition(
            x = playerView.translationX,
            y = playerView.translationY,
            width = playerView.layoutParams.width.toFloat(),
            height = playerView.layoutParams.height.toFloat()
        )
    }

    private fun currentMiniPlayerControlsPosition(): ViewPosition {
        return ViewPosition(
            x = miniPlayerControlsView.translationX,
            y = miniPlayerControlsView.translationY,
            width = miniPlayerControlsView.layoutParams.width.toFloat(),
            height = miniPlayerControlsView.layoutParams.height.toFloat()
        )
    }

    // Cleared after the first computation while maximized, so midRect keeps the geometry of that
    // moment.
    private var shouldSetDelegate = true

    private fun setPlayerTouchDelegate() {
        val outer = Rect()
        // The hit rect is in playerView's parent's coordinates; the window offset between that
        // parent and this layout below converts it to this layout's coordinates.
        playerView.getHitRect(playerRect)

        val videoController = getVideoPlaybackControl()
        videoController?.videoPlaybackOuter?.getHitRect(outer)

        val position = IntArray(2)
        getLocationInWindow(position)
        val playerPosition = IntArray(2)
        (playerView.parent as? View)?.getLocationInWindow(playerPosition)

        val offsetX = playerPosition[0] - position[0]
        val offsetY = playerPosition[1] - position[1]

        playerRect.left += offsetX
        playerRect.right += offsetX
        playerRect.top += offsetY
        playerRect.bottom += offsetY

        // Half the controls' outer view height sets the band reach; an outer height of 60 gives a
        // band from 60px above to 60px below the player's bottom edge.
        val halfHeight = abs(outer.bottom - outer.top) / 2

        // A zero height (outer view missing or not laid out) falls back to 10dp above and 35dp
        // below, each doubled, giving 20dp up and 70dp down.
        val distance1 = if (halfHeight == 0) dpToPx(this, 10) else halfHeight
        val distance2 = if (halfHeight == 0) dpToPx(this, 35) else halfHeight

        Log.e(TAG, "delta area top = $distance1, delta area bottom = $distance2")

        playerRect.apply {
            midRect = Rect(
                left,
                bottom - distance1 * 2,
                right,
                bottom + distance2 * 2
            )
        }
    }

    fun initMiniPlayerInfo(title: String?, channel: String?) =
        miniPlayerControlsView.initMiniPlayerInfo(title, channel)

    fun updateMiniPlayerControlsPositions() {
        // Acts only in the minimized state; elsewhere the controls keep their position.
        if (currentPlayerPlace != PlayerPlace.MINIMIZED) {
            return
        }

        // Cancelling also runs the show animator's end callback (cancel is followed by end), so
        // the timeline still switches to mini mode.
        miniPlayerShowAnimator.cancel()
        // Progress 1 snaps the controls straight onto miniPlayerControlsPosition, for example
        // after calcPositions set a new margin.
        moveViewTo(
            view = miniPlayerControlsView as View,
            start = playerMinimizedPosition.copy(x = -miniPlayerControlsPosition.width),
            finish = miniPlayerControlsPosition,
            progress = 1F
        )
    }
}
