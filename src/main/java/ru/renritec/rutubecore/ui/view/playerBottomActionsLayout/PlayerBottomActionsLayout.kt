/*
 * Builds the bottom overlay of a fullscreen player, with author info, a subscribe and bell button,
 * action buttons, and a chat and playlist panel that slide up from below. onFinishInflate builds
 * the view switchers. onAttached then receives the description presenter, wires the click and
 * swipe listeners, and collects the player controller's state flow on a main-thread scope;
 * onDetached cancels that scope and drops the listeners. Controller states and the recommendations
 * panel together decide whether the action row is shown, and the latest state list is kept so it
 * can be replayed. The chat and playlist panels share one animator, so starting one slide cancels
 * the other.
 */
package ru.renritec.rutubecore.ui.view.playerBottomActionsLayout

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.AttributeSet
import android.view.Display
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.rutubeapi.network.utils.toPx
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.databinding.PlayerBottomFsOverlayLayoutBinding
import ru.renritec.rutubecore.ui.fragment.submenu.AuthSubmenu
import ru.renritec.rutubecore.ui.fragment.submenu.BellSubmenu
import ru.renritec.rutubecore.ui.fragment.video.description.VideoDescriptionPresenter
import ru.renritec.rutubecore.ui.view.dragToHideLayout.OnSwipeChangeListener
import ru.renritec.rutubecore.ui.view.dragToHideLayout.SwipeHideable
import ru.renritec.rutubecore.utils.getColorFromAttr
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.player.controller.state.ControllerState
import ru.renritec.rutubeplayer.player.controller.state.findStateByClass
import ru.renritec.rutubeplayer.player.controller.state.ad.AdPlayingState
import ru.renritec.tv.feature.legacyplayer.player.controller.state.other.HiddenControlsState
import ru.renritec.rutubeplayer.player.controller.state.other.PipControlsState
import ru.renritec.rutubeplayer.player.controller.state.video.VideoReadyForPlayState
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState
import ru.renritec.uikit.main.R as UiKitR

class PlayerBottomActionsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ISubscribable, KoinComponent {

    companion object {
        /**
         * Length in milliseconds of both the chat slide and the playlist slide.
         */
        private const val ANIMATION_DURATION = 280L
    }

    private val TAG: String by lazy { PlayerBottomActionsLayout::class.java.simpleName }

    internal val authorizationManager: AuthorizationManager by inject()

    internal val popupNotificationManager: PopupNotificationManager by inject()

    private val resourcesProvider: ResourcesProvider by KoinJavaComponent.inject(ResourcesProvider::class.java)

    /**
     * In the layout editor the binding is inflated at construction. Otherwise the layout is
     * inflated and attached only when the binding is first read.
     */
    private val binding: PlayerBottomFsOverlayLayoutBinding by when {
        isInEditMode -> EagerViewBindingProperty<ViewGroup, PlayerBottomFsOverlayLayoutBinding>(
            PlayerBottomFsOverlayLayoutBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.player_bottom_fs_overlay_layout, this, true
                )
            )
        )

        else -> LazyViewBindingProperty<ViewGroup, PlayerBottomFsOverlayLayoutBinding>(emptyVbCallback()) {
            PlayerBottomFsOverlayLayoutBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.player_bottom_fs_overlay_layout, it, true
                )
            )
        }
    }

    /**
     * Filled by RtApp.component.inject in init, not by Koin like the fields above.
     */
    @Inject
    internal lateinit var subscriptionManager: SubscriptionsManager

    private var fullscreen = false

    /**
     * Built at construction and built again in onFinishInflate. Its DATA state is tied to this
     * layout itself, so setIsFullscreen switches the whole overlay.
     */
    private var overlayViewSwitcher: ViewSwitcher<ViewSwitcherState> =
        ViewSwitcher(
            mapOf(
                ViewSwitcherState.EMPTY to null, ViewSwitcherState.DATA to this@PlayerBottomActionsLayout
            ), ViewSwitcherState.EMPTY
        )

    /**
     * Null until onFinishInflate runs, which is why every use goes through a safe call.
     */
    private var actionsViewSwitcher: ViewSwitcher<Enum<*>>? = null

    private var recommendationsTintViewSwitcher: ViewSwitcher<Enum<*>>? = null


    private var isChatShow: Boolean = false

    private var showRecommendationsVisibility = false

    private var descriptionPresenter: VideoDescriptionPresenter? = null

    /**
     * Collects the controller state flow started in onAttached. Cancelling it in onDetached stops
     * that collection.
     */
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Shared by showPlaylist and showChat, so a new slide in either panel cancels the one in
     * progress.
     */
    private var animator: ValueAnimator? = null

    private var isShorts = false

    internal var onPlaylistShowedAction: (() -> Unit)? = null

    /**
     * Latest controller states. showRecommendations replays them to restore the action row once
     * the recommendations are closed.
     */
    private var lastState: List<ControllerState>? = null

    /**
     * Returns null when no presenter is attached or any link in the presenter chain is null.
     */
    private fun getExtraController(): RenritecPlayerPlaylistController? {
        return descriptionPresenter?.rootPresenter?.playerPresenter?.playerController
    }

    private fun showPlaylist(visibility: Boolean) {
        // A top margin equal to the screen height pushes the sheet just below the screen, and 0
        // pins it to the top. For example, showing it on a 2400px-tall screen animates the margin
        // from 2400 to 0.
        val screenHeight = context.getWidthOrHeight(isHeight = true)

        val from = if (visibility) screenHeight else 0
        val to = if (visibility) 0 else screenHeight

        // Stops any running chat or playlist slide before this one starts.
        animator?.cancel()

        animator = binding.playlist.playlistBottomSheetContainer.animateMargin(
            ANIMATION_DURATION, from, to,
        ).also {
            it.interpolator =
                if (visibility) DecelerateInterpolator() else AccelerateInterpolator()
            it.start()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    if (visibility) {
                        // The callback fires only after a slide that shows the sheet, not after
                        // one that hides it.
                        onPlaylistShowedAction?.invoke()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationStart(p0: Animator) {}
            })
        }
    }

    fun showChat(visibility: Boolean) {
        // Repeating the current visibility does nothing, so a second call cannot restart the
        // slide.
        if (visibility == isChatShow) {
            return
        }
        isChatShow = visibility
        // Made visible before the slide so the panel can be seen while it moves in. After a hide,
        // onAnimationEnd sets it back to GONE.
        binding.chatOverlayContainer.visibility = View.VISIBLE

        val screenHeight = context.getWidthOrHeight(isHeight = true)

        val from = if (visibility) screenHeight else 0
        val to = if (visibility) 0 else screenHeight

        animator?.cancel()

        animator = binding.chatOverlayContainer.animateMargin(
            duration = ANIMATION_DURATION, from = from, to = to
        ).also {
            it.interpolator =
                if (visibility) DecelerateInterpolator() else AccelerateInterpolator()
            it.start()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    binding.chatOverlayContainer.visibility =
                        if (visibility) View.VISIBLE else View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationStart(p0: Animator) {}
            })
        }
    }

    init {
        // Fills subscriptionManager, which onAttached, onDetached and the subscribe callbacks
        // read.
        RtApp.component.inject(this)
    }


    /**
     * Records the flag and shows or hides the description swipe container that holds the
     * recommendations.
     */
    private fun setShowRecommendationsVisibility(value: Boolean) {
        showRecommendationsVisibility = value
        binding.bfsoDescriptionSwipeContainer.show(value)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Reading binding here triggers the lazy inflation, so the child views exist before these
        // switchers capture them.
        overlayViewSwitcher = ViewSwitcher(
            mapOf(
                ViewSwitcherState.EMPTY to null, ViewSwitcherState.DATA to this@PlayerBottomActionsLayout
            ), ViewSwitcherState.EMPTY
        )

        // The action row starts shown; onStatesChanged later hides or shows it.
        actionsViewSwitcher = ViewSwitcher(
            mapOf(
                ViewSwitcherState.EMPTY to null,
                ViewSwitcherState.DATA to binding.bfsoActionsContainer.root
            ), ViewSwitcherState.DATA
        )

        // The tint starts hidden. Its current state is also read in onStatesChanged to tell
        // whether recommendations are open.
        recommendationsTintViewSwitcher = ViewSwitcher(
            mapOf(
                ViewSwitcherState.EMPTY to null,
                ViewSwitcherState.DATA to binding.recommendationsTintView
            ), ViewSwitcherState.EMPTY
        )
    }

    /**
     * Must come after onFinishInflate, because showRecommendations and onStatesChanged do nothing
     * until the switchers exist.
     */
    fun onAttached(presenter: VideoDescriptionPresenter) {
        descriptionPresenter = presenter
        // Recommendations start closed. A swipe on the container reports its visibility back
        // through showRecommendations.
        binding.bfsoDescriptionSwipeContainer.visibility = View.GONE

        binding.bfsoDescriptionSwipeContainer.setOnSwipeChangeListener(object : OnSwipeChangeListener {
            override fun onSwipeChange(visible: Boolean, swipeHideable: SwipeHideable?) {
                showRecommendations(visible)
            }
        })

        setupView()
        setupPlaylistContainer()

        // The subscription listener is registered only when the response has a subscription URL,
        // which getSubscribeUrl relies on.
        descriptionPresenter?.params?.videoDescriptionResponse?.subscriptionUrl()?.let {
            subscriptionManager.addListener(this)
        }
        // Each state list emitted by the controller is handled on the main thread. Nothing is
        // collected if there is no controller.
        getExtraController()?.statesFlow?.onEach {
            onStatesChanged(it)
        }?.launchIn(mainScope)
    }

    fun onDetached() {
        // Calls the window-detach hook directly before tearing down the scope and the listeners.
        onDetachedFromWindow()
        mainScope.cancel()
        binding.bfsoDescriptionSwipeContainer.setOnSwipeChangeListener(null)
        subscriptionManager.removeListener(this)
    }

    private fun showRecommendations(isShow: Boolean) {
        // The tint follows the recommendations panel.
        recommendationsTintViewSwitcher?.switchTo(if (isShow) ViewSwitcherState.DATA else ViewSwitcherState.EMPTY)
        if (isShow) {
            actionsViewSwitcher?.switchTo(ViewSwitcherState.EMPTY)
        } else if (lastState?.containsStates(AdPlayingState::class) == false) {
            lastState?.let {
                onStatesChanged(it)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch that passes through this layout restarts the swipe container's auto-dismiss.
        // The touch is still routed normally through super.
        binding.bfsoDescriptionSwipeContainer.launchAutoDismiss(null)
        return super.onInterceptTouchEvent(ev)
    }

    private fun setupView() {
        binding.bfsoActionsContainer.pclSendButton.setOnClickListener { descriptionPresenter?.onShareClick() }

        binding.bfsoActionsContainer.pclBookmarkButton.setOnClickListener {
            descriptionPresenter?.onWatchLaterButtonClick(
                binding.bfsoActionsContainer.pclBookmarkButton
            )
        }

        binding.bfsoActionsContainer.pclRecommendationsButton.setOnClickListener {
            setShowRecommendationsVisibility(true)
        }

        binding.bfsoActionsContainer.pclPlaylistButton.setOnClickListener {
            showPlaylist(true)
        }

        binding.bfsoDescriptionContainer.pclSubscribeButton.onSubscribeClickListener = { onSubscribeClick() }
        binding.bfsoDescriptionContainer.pclSubscribeButton.onBellClickListener = { onBellClick() }

        // The button is hidden only when the presenter explicitly answers false. With no presenter
        // it stays visible.
        binding.bfsoDescriptionContainer.pclSubscribeButton.visibility =
            if (descriptionPresenter?.needToShowSubscriptionButton() == false)
                View.GONE else View.VISIBLE

        findViewById<View>(R.id.authorLayout).setOnClickListener {
            descriptionPresenter?.onAuthorClick()
        }

        binding.bfsoActionsContainer.pclChatButton.setOnClickListener {
            descriptionPresenter?.onChatClicked()
        }
    }

    fun setChatButtonState(isVisible: Boolean, isEnabled: Boolean) {
        binding.bfsoActionsContainer.pclChatButton.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.bfsoActionsContainer.pclChatButton.isEnabled = isEnabled
    }

    fun setupPlaylistContainer() {
        val params = (binding.playlist.playlistBottomSheetContainer.layoutParams as ViewGroup.MarginLayoutParams)

        // Parks the sheet below the screen, matching the starting margin that showPlaylist uses
        // when showing it.
        params.setMargins(0,
            context.getWidthOrHeight(isHeight = true),
            0,
            0
        )

        binding.playlist.pullToHide.visibility = INVISIBLE

        // The header color is set only when the theme attribute resolves.
        context.getColorFromAttr(UiKitR.attr.color1to900)?.let { binding.playlist.header.setBackgroundColor(it) }

        binding.playlist.actionRight.setImageResource(UiKitR.drawable.ic_close)
        binding.playlist.actionRight.setOnClickListener { showPlaylist(false) }
    }

    fun setWatchLaterBtnEnable(isAdded: Boolean) {
        binding.bfsoActionsContainer.pclBookmarkButton.isSelected = isAdded
    }

    fun setData(authorName: CharSequence?, authorSubscriptionCount: String, authorAvatarUrl: String?) {
        binding.bfsoDescriptionContainer.authorNameTv.text = authorName
        binding.bfsoDescriptionContainer.authorSubscriptionCountTv.text = authorSubscriptionCount
        // A null or empty URL clears the avatar, so a previous author's image is not left behind.
        if (authorAvatarUrl.isNullOrEmpty()) {
            binding.bfsoDescriptionContainer.authorAvatarView.setImageBitmap(null)
        } else {

            // Crops the avatar to fill the view and rounds its corners by 10 converted with toPx.
            Glide.with(context)
                .load(authorAvatarUrl)
                .transform(
                    CenterCrop(),
                    RoundedCorners(10.toPx())
                )
                .into(binding.bfsoDescriptionContainer.authorAvatarView)
        }
    }

    /**
     * Возможность скрыть счётчик подписчиков у автора
     */
    fun setSubscriptionCountVisibility(visibility: Boolean) {
        binding.bfsoDescriptionContainer.authorSubscriptionCountTv.visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * In shorts mode only the flag changes and the overlay is left as it is, so setShorts must be
     * called before this to take effect.
     */
    fun setIsFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
        if (!isFullscreen) {
            // Leaving fullscreen always closes the recommendations panel.
            setShowRecommendationsVisibility(false)
        }
        if (!isShorts) {
            overlayViewSwitcher.switchTo(if (fullscreen) ViewSwitcherState.DATA else ViewSwitcherState.EMPTY)
        }
    }

    private fun onSubscribeClick() {
        // Toggles the subscription and passes a callback that shows the added-to-subscriptions
        // popup.
        val subscribeAction = {
            subscriptionManager.toggleSubscriptionLegacy(this@PlayerBottomActionsLayout, {
                popupNotificationManager.showNotification(resourcesProvider.getString(R.string.added_to_subscriptions))
            })
        }

        // A guest first sees the auth submenu and is subscribed only if it reports success. With
        // no presenter the click does nothing.
        if (authorizationManager.isLoggedIn()) {
            subscribeAction()
        } else {
            descriptionPresenter?.let { presenter ->
                AuthSubmenu(presenter.rootPresenter, binding.bfsoDescriptionContainer.pclSubscribeButton) {
                    if (it) subscribeAction()
                }
            }
        }
    }

    private fun onBellClick() {
        // BellSubmenu calls this with the chosen notification type, which toggleBellLegacy then
        // applies.
        val subscribeAction = { subscriptionType: SubscriptionType ->
            subscriptionManager.toggleBellLegacy(this@PlayerBottomActionsLayout, subscriptionType)
        }

        BellSubmenu(
            binding.bfsoDescriptionContainer.pclSubscribeButton,
            subscribeAction
        )
    }

    /**
     * Called back by the subscriptions manager and forwarded to the button.
     */
    override fun setState(state: SubscribableState) {
        binding.bfsoDescriptionContainer.pclSubscribeButton.setSubscriptionState(state)
    }

    override fun setBellState(type: SubscriptionType) {
        binding.bfsoDescriptionContainer.pclSubscribeButton.setSubscriptionType(type)
    }

    override fun getVideoId(): String {
        // Falls back to "0" when no video is known.
        return descriptionPresenter?.params?.video?.videoHash ?: "0"
    }

    override fun getAuthorId(): Int? {
        return descriptionPresenter?.params?.videoDescriptionResponse?.author?.id
    }

    override fun getSubscribeUrl(): String {
        // Throws if the response has no subscription URL. onAttached registers this listener only
        // when one exists.
        return descriptionPresenter?.params?.videoDescriptionResponse?.subscriptionUrl()!!
    }

    override fun analyticsSourceName(): String {
        return "Player"
    }

    fun getFeedFragmentParentView(): ViewGroup = binding.bfsoDescriptionContainer.nextFeedFragmentContainer

    fun setFeedView(feedView: ViewGroup) {
        // A width of -1 is MATCH_PARENT, so the feed spans the container and wraps its own height.
        binding.bfsoDescriptionContainer.nextFeedFragmentContainer.addView(
            feedView,
            -1,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun onStatesChanged(states: List<ControllerState>) {
        lastState = states
        // Hidden controls, an ad or picture-in-picture hides the action row. An ad also closes the
        // recommendations panel.
        if (states.containsStates(HiddenControlsState::class, AdPlayingState::class, PipControlsState::class)) {
            actionsViewSwitcher?.switchTo(ViewSwitcherState.EMPTY)

            if (states.containsStates(AdPlayingState::class)) {
                setShowRecommendationsVisibility(false)
            }
        } else {
            // A video ready to play brings the row back, but only while the tint is empty, meaning
            // recommendations are closed. With recommendations open the row is left hidden.
            if (states.findStateByClass(VideoReadyForPlayState::class) != null) {
                if (recommendationsTintViewSwitcher?.mCurrentStates?.contains(ViewSwitcherState.EMPTY) == true) {
                    actionsViewSwitcher?.switchTo(ViewSwitcherState.DATA)
                }
            } else {
                actionsViewSwitcher?.switchTo(ViewSwitcherState.EMPTY)
            }
        }
    }

    /**
     * True when any listed class equals the exact class of any state. Subclasses do not match, and
     * an empty list gives false.
     */
    private fun List<ControllerState>.containsStates(vararg clazz: KClass<out ControllerState>): Boolean {
        return isNotEmpty() == true && clazz.any { model ->
            any { model == it::class }
        }
    }

    /**
     * The layout params are read once, and their top margin is rewritten and laid out again on
     * each frame. The caller must start the returned animator.
     */
    private fun View.animateMargin(duration: Long, from: Int, to: Int): ValueAnimator {
        return ValueAnimator.ofInt(from, to).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            addUpdateListener {
                params.topMargin = it.animatedValue as Int
                requestLayout()
            }
            setDuration(duration)
        }
    }

    /**
     * Uses the real display size of the default display. Outside portrait the axes are swapped, so
     * a 2400x1080 landscape reading gives a height of 2400.
     */
    private fun Context.getWidthOrHeight(isHeight: Boolean): Int {
        val orientation: Int = resources.configuration.orientation
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        // When isHeight is false, takeIf discards the height, and the elvis falls through to
        // getWidth.
        return getHeight(size.x, size.y, orientation).takeIf { isHeight }
            ?: getWidth(size.x, size.y, orientation)
    }

    /**
     * Any orientation other than portrait, including undefined, is handled like landscape.
     */
    private fun getHeight(width: Int, height: Int, orientation: Int): Int = when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> height
        else -> width
    }

    private fun getWidth(width: Int, height: Int, orientation: Int): Int = when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> width
        else -> height
    }

    /**
     * Stored only for setIsFullscreen, which skips the overlay switch while it is true.
     */
    fun setShorts(isShorts: Boolean) {
        this.isShorts = isShorts
    }
}
