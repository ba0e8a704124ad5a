/*
 * Shows a video's description card (title, author, avatar, linked description text, subscribe,
 * bell and watch-later buttons) as the view of VideoDescriptionPresenter, which is taken from the
 * root activity's presenter instead of being built here. The next-video feed container is moved
 * between three hosts, the coordinator list, the tablet right column and the fullscreen bottom
 * overlay, by changeDescriptionMode, which reads isFullscreen and isTabletLandscapeMode. The MP
 * fields hold views from the binding only between onViewCreated and onDestroyView, and
 * changeDescriptionMode returns early while they are null. Comments and live chat are child
 * fragments swapped into the right column or the chat overlay.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.core.utils.unsafeLazy
import ru.renritec.main.feature.comments.CommentsFragment
import ru.renritec.main.feature.comments.CommentsMode
import ru.renritec.main.feature.livechat.LiveChatFragment
import ru.renritec.main.feature.livechat.util.ChatMode
import ru.renritec.rutubecore.manager.playlist.PlaylistableState
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.auth.OpenAuthSource
import ru.renritec.rutubecore.databinding.FragmentVideoDescriptionWhiteBinding
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.app.ui.activity.tabs.anim.ViewPosition
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent
import ru.renritec.rutubecore.ui.fragment.feed.FeedFragmentParams
import ru.renritec.rutubecore.ui.fragment.submenu.AuthSubmenu
import ru.renritec.rutubecore.ui.fragment.submenu.BellSubmenu
import ru.renritec.rutubecore.ui.fragment.submenu.DismissibleSubmenu
import ru.renritec.rutubecore.ui.fragment.tabs.BlockableAppBarLayoutBehavior
import ru.renritec.rutubecore.ui.fragment.video.IVideoFragment
import ru.renritec.rutubecore.ui.fragment.video.NextVideoFeedFragment
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.ui.fragment.video.base.BaseVideoDescriptionFragment
import ru.renritec.rutubecore.ui.fragment.video.playlist.VideoPlaylistViewModel
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform
import ru.renritec.rutubecore.ui.rtpicasso.RtPicasso
import ru.renritec.rutubecore.ui.view.playerBottomActionsLayout.PlayerBottomActionsLayout
import ru.renritec.rutubecore.utils.URLSpanNoUnderline
import ru.renritec.rutubecore.utils.isKidsApp
import ru.renritec.rutubecore.utils.isTablet
import ru.renritec.rutubecore.utils.share

/**
 * Subclasses supply nextFeedFragment; the layout is switched between phone, tablet-landscape and
 * fullscreen arrangements at runtime rather than being re-inflated.
 */
abstract class CoreVideoDescriptionFragment : BaseVideoDescriptionFragment(), VideoDescriptionView,
    IFeedFragmentParent, LifecycleObserver, IVideoFragment {

    /**
     * Assigned by the presenter binder through providePresenter; any member that reads it,
     * including several property setters below, must run only after that binding.
     */
    @InjectPresenter
    lateinit var descrPresenter: VideoDescriptionPresenter

    protected val binding by viewBindingFragment<FragmentVideoDescriptionWhiteBinding>()

    /**
     * Resolved on first access and then kept, so it always refers to the playlist view model of
     * the root presenter that was current at that moment.
     */
    protected val playlistViewModel: VideoPlaylistViewModel by lazy {
        descrPresenter.rootPresenter.videoPlaylistViewModel
    }

    /**
     * Placed into fvdNextFeedFragmentContainer on every processNextFeedFragment call;
     * changeDescriptionMode moves the feed only when this fragment is a NextVideoFeedFragment.
     */
    abstract val nextFeedFragment: Fragment

    private val nextBundle = bundleOf(
        "PAYLOAD" to FeedFragmentParams(
            Tab.DEFAULT,
            isQuickAccessVisible = true,
            canSwitch = false,
            canPing = true
        )
    )

    /**
     * The super<IFeedFragmentParent> qualifier selects that interface's default body explicitly.
     */
    override fun observeOnContainerHeightChanged(
        lifecycle: Lifecycle,
        scope: CoroutineScope,
        onHeightChanged: (newHeight: Int) -> Unit
    ) = super<IFeedFragmentParent>.observeOnContainerHeightChanged(
        lifecycle,
        scope,
        onHeightChanged
    )

    /**
     * Reuses the videoDescriptionPresenter owned by the activity's presenter and pushes this
     * fragment's params into it before binding; the cast requires the host activity to be a
     * CoreRootActivity.
     */
    @ProvidePresenter
    fun providePresenter(): VideoDescriptionPresenter {
        return (activity as CoreRootActivity).presenter.videoDescriptionPresenter.apply {
            setVideoParams(this@CoreVideoDescriptionFragment.params)
        }
    }

    /**
     * Null when the app bar layout's params carry no BlockableAppBarLayoutBehavior, in which case
     * scroll and lock calls do nothing.
     */
    private val appBarBehavior: BlockableAppBarLayoutBehavior?
        get() = (binding.fvdAppBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BlockableAppBarLayoutBehavior

    /**
     * Read fresh from the arguments each time; the cast requires a VideoDescriptionParams under
     * "PAYLOAD".
     */
    protected val params: VideoDescriptionParams
        get() = arguments?.getSerializable("PAYLOAD") as VideoDescriptionParams

    /**
     * Forwarded to the presenter so it can choose the layout mode; this is one of the inputs
     * changeDescriptionMode reads.
     */
    override var isTabletLandscapeMode: Boolean = false
        set(value) {
            field = value
            descrPresenter.setTabletLandscapeMode(value)
        }

    /**
     * Kept in the field so onViewCreated can reapply it to a newly inflated tablet layout; the
     * safe call covers layouts without that view.
     */
    override var playerMaximizedPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            field = value
            binding.fvdPlayerTabletLayout?.setPlayerMaximizedPosition(value)
        }

    override var playerPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            field = value
            binding.fvdPlayerTabletLayout?.setPlayerPosition(value)
        }

    /**
     * Both the tablet player layout and the presenter get the new value; changeDescriptionMode
     * treats fullscreen as taking priority over tablet landscape.
     */
    override var isFullscreen: Boolean = false
        set(value) {
            field = value
            binding.fvdPlayerTabletLayout?.setFullscreen(value)
            descrPresenter.setFullscreen(value)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_video_description_white, container, false)

    /**
     * setupMovingParts runs first so the MP references exist before any mode change can reach
     * changeDescriptionMode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMovingParts()

        binding.fvdBottomOverlayCont.onAttached(descrPresenter)
        with(binding) {
            authorAvatarWrapper.isDuplicateParentStateEnabled = false
            authorLayout.setOnClickListener {
                descrPresenter.onAuthorClick()
            }
            showFullDescriptionButton.setOnClickListener {
                descrPresenter.switchFullDescriptionMode()
            }
        }
        // The feed fragment is attached before the saved player positions are reapplied, because
        // the property setters may have run while no view existed.
        processNextFeedFragment()
        with(binding) {
            fvdPlayerTabletLayout?.setPlayerMaximizedPosition(playerMaximizedPosition)
            fvdPlayerTabletLayout?.setPlayerPosition(playerPosition)
            fvdPlayerTabletLayout?.setFullscreen(isFullscreen)
            // The "video unavailable" view is shown only for LIVE_WO_LIVE videos.
            fvdVideoUnavailable.isVisible = params.video.videoLiveType == RtVideoLiveType.LIVE_WO_LIVE
            recommendationSeparator.isVisible = isTablet(requireContext())
        }

        observeChatButtonViewState()
        binding.chatButton.setOnClickListener {
            descrPresenter.onChatClicked()
        }
        appBarBehavior?.setShouldScroll(true)
        // Chat and comments are restored last, after their containers and the chat button listener
        // are in place.
        descrPresenter.restoreChatStateIfNeeded()
        descrPresenter.restoreCommentsStateIfNeeded()
    }

    /**
     * The overlay is detached and the MP references cleared before super, so later mode changes
     * find null references and stop early.
     */
    override fun onDestroyView() {
        binding.fvdBottomOverlayCont.onDetached()
        setupMovingParts(true)
        super.onDestroyView()
    }

    /**
     * References to the views that changeDescriptionMode moves between parents; they are null
     * outside the view's lifetime.
     */
    private var fvdNextFeedFragmentContainerMP: ViewGroup? = null
    private var fvdBottomOverlayContMP: PlayerBottomActionsLayout? = null
    private var fvdCoordinatorVideoListContainerTopMP: ViewGroup? = null
    private var fvdCoordinatorVideoListContainerBottomMP: ViewGroup? = null

    /**
     * The last auth or bell submenu shown; moveToFullscreen dismisses and clears it before the
     * views are rearranged.
     */
    private var currentPopup: DismissibleSubmenu? = null

    /**
     * Does nothing when the fragment has no activity. A null description keeps the previous text
     * because setDescription returns early.
     */
    override fun setData(
        authorName: CharSequence?,
        authorSubscriptionCount: String,
        authorAvatarUrl: String?,
        fullDescription: String?,
        date: String,
        category: String?,
        isOfficial: Boolean
    ) {
        val activity = activity ?: return
        with(binding) {
            this.authorName.text = authorName
            // An empty or null avatar URL clears the image so an earlier author's avatar does not
            // stay on screen.
            if (TextUtils.isEmpty(authorAvatarUrl)) {
                authorAvatar.setImageBitmap(null)
            } else {
                RtPicasso.with(activity)
                    .load(authorAvatarUrl)
                    .noFade()
                    .transform(CircleTransform())
                    .into(authorAvatar)
            }
            fullDescriptionDate.text = date
        }
        setDescription(fullDescription)
        binding.fvdBottomOverlayCont.setData(
            authorName,
            authorSubscriptionCount,
            authorAvatarUrl
        )
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun setVideoDetails(textDetails: String) {
        binding.videoDetails?.text = textDetails
    }

    override fun clearEyeDrawable() {
        binding.videoDetails?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    override fun showError() {
        binding.fvdDescriptionError.isVisible = true
    }

    override fun setSubscriptionCountVisibility(visibility: Boolean) {
        binding.authorSubscriptionCount.isVisible = visibility
        binding.fvdBottomOverlayCont.setSubscriptionCountVisibility(visibility)
    }

    /**
     * commitNowAllowingStateLoss applies the replace at once, so findFragmentById in
     * changeDescriptionMode can see the feed fragment right after this call, and it does not throw
     * once state has been saved.
     */
    private fun processNextFeedFragment() {
        descrPresenter.setHasFallbackDescription(false)
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fvdNextFeedFragmentContainer,
                nextFeedFragment
            )
            .commitNowAllowingStateLoss()
    }

    /**
     * The tab argument is ignored; only the lock flag reaches the app bar behavior.
     */
    override fun lockScrollingContainer(
        tab: Tab,
        lock: Boolean
    ) {
        appBarBehavior?.setLocked(lock)
    }

    override fun toFallbackDescription() = processNextFeedFragment()

    /**
     * The button's visibility depends only on whether text is non-null; the text itself is not
     * displayed.
     */
    override fun setDonations(text: String?) {
        binding.donationButton.isVisible = text != null
    }

    /**
     * The bottom list container must have no parent when this runs, which the callers ensure by
     * removing it first. The app bar child is moved back from the left scroll view only when it is
     * currently there, so a repeated call does not add it twice.
     */
    private fun moveToCoordinator(videoDescriptionFragment: CoreVideoDescriptionFragment) {
        fvdCoordinatorVideoListContainerTopMP?.addView(fvdCoordinatorVideoListContainerBottomMP)
        with(videoDescriptionFragment.binding) {
            fvdCoordinatorLayout?.isVisible = true
            if (fvdAppBarChild.parent == fvdLeftScrollView) {
                val appBarChild = fvdAppBarChild
                (fvdLeftScrollView as? ViewGroup)?.removeView(appBarChild)
                fvdLeftScrollView?.isVisible = false
                fvdAppBarLayout?.addView(appBarChild)
            }
        }
    }

    /**
     * Puts the bottom list container into the right column with zero padding and moves the app bar
     * child into the now visible left scroll view. As with moveToCoordinator, the container must
     * already be detached, since a view that still has a parent cannot be added elsewhere.
     */
    private fun moveToTablet(videoDescriptionFragment: CoreVideoDescriptionFragment) {
        with(videoDescriptionFragment.binding) {
            fvdRightCont?.addView(fvdCoordinatorVideoListContainerBottomMP)
            fvdRightCont?.setPadding(0, 0, 0, 0)
            if (fvdAppBarChild.parent == fvdAppBarLayout) {
                val appBarChild = fvdAppBarChild
                (fvdAppBarLayout as? ViewGroup)?.removeView(appBarChild)
                fvdLeftScrollView?.addView(appBarChild)
                fvdLeftScrollView?.isVisible = true
            }
        }
    }

    /**
     * Detaches the list container from the coordinator and hides the coordinator layout, leaving
     * the container free for the tablet or fullscreen host.
     */
    private fun removeFromCoordinator(videoDescriptionFragment: CoreVideoDescriptionFragment) {
        fvdCoordinatorVideoListContainerTopMP?.removeView(fvdCoordinatorVideoListContainerBottomMP)
        videoDescriptionFragment.binding.fvdCoordinatorLayout?.isVisible = false
    }

    /**
     * The listener is set every time but acts only when visible is true; the button stays hidden
     * in the kids app whatever the flag.
     */
    override fun setTvProgramButtonVisibility(visible: Boolean) {
        binding.tvProgramButton.apply {
            setOnClickListener {
                if (visible) {
                    descrPresenter.showLiveSchedule()
                }
            }
            isVisible = visible && !isKidsApp
        }
    }

    override fun showDescriptionAppBar(show: Boolean) {
        binding.fvdAppBarLayout.isVisible = show
    }

    /**
     * Expanding or collapsing toggles the body, its separator and the arrow icon, while the date
     * and details follow the presenter's isAllowVideoInfoInCard flag whichever state is chosen.
     */
    override fun showFullDescription(
        showFullDescription: Boolean
    ) {
        with(binding) {
            shareArrowButton.isVisible = params.video.videoLiveType != RtVideoLiveType.LIVE_WO_LIVE
            fullDescriptionLayout.isVisible = showFullDescription
            showFullDescriptionButton.setImageResource(if (showFullDescription) R.drawable.ic_arrw_up else R.drawable.ic_arrw_dwn)
            fullDescriptionSeparator.isVisible = showFullDescription
            fullDescriptionDate.isVisible = descrPresenter.isAllowVideoInfoInCard
            videoDetails.isVisible = descrPresenter.isAllowVideoInfoInCard
        }
    }

    override fun setSubscriptionState(state: SubscribableState) {
        binding.subscribeButton.setSubscriptionState(state)
    }

    override fun setBellState(state: SubscriptionType) {
        binding.subscribeButton.setSubscriptionType(state)
    }

    /**
     * Watch later can be pressed only in the READY state.
     */
    override fun setPlaylistableState(state: PlaylistableState) {
        binding.watchLaterButton.isEnabled = state == PlaylistableState.READY
    }

    override fun setWatchLaterBtnEnable(enable: Boolean) {
        binding.watchLaterButton?.isSelected = enable
        binding.fvdBottomOverlayCont.setWatchLaterBtnEnable(enable)
    }

    /**
     * When there is no root presenter, the method returns before the popup or the button changes.
     */
    override fun showAuthDialogForWatchLater(
        videoId: String,
        clickedView: View,
        onAuthFinished: ((Boolean) -> Unit)?,
    ) {
        currentPopup = rootPresenter()?.let {
            AuthSubmenu(it, clickedView, OpenAuthSource.Save(videoId), onAuthFinished)
        } ?: return
        binding.watchLaterButton.isEnabled = true
    }

    override fun showAuthDialogForSubscibe(
        videoId: String,
        onAuthFinished: ((Boolean) -> Unit)?,
    ) {
        currentPopup = rootPresenter()?.let {
            AuthSubmenu(it, binding.subscribeButton, OpenAuthSource.SubscribeOnVideoScreen(videoId), onAuthFinished)
        } ?: return
        binding.subscribeButton.isEnabled = true
    }

    @SuppressLint("RestrictedApi")
    override fun showDialogForBell() {
        currentPopup = BellSubmenu(binding.subscribeButton) {
            descrPresenter.onBellTypeSelected(it)
        }
    }

    override fun showShare(createShareUrl: String) {
        activity?.let { share(it, createShareUrl) }
    }

    /**
     * Hashtags become clickable spans that open search, then URLs are linkified. For "Watch #cats
     * now" the text passed on is "Watch #cats now\n", so "#cats" at 6..11 gets a span whose click
     * searches "#cats".
     */
    private fun setDescription(fullDescription: String?) {
        // Trailing newline lets the link pattern's lookahead match a URL at the very end
        val stringDescription = (fullDescription ?: return) + "\n"
        val spannableString = SpannableStringBuilder(stringDescription)
        binding.fullDescriptionText.text = stringDescription
        val pattern = Pattern.compile("(#\\w+)")
        val matcher = pattern.matcher(stringDescription)

        while (matcher.find()) {
            val startPosition = matcher.start()
            val endPosition = matcher.end()
            val tag = stringDescription.subSequence(startPosition, endPosition).toString()
            spannableString.setSpan(
                URLSpanNoUnderline(tag) {
                    openSearch(tag)
                },
                startPosition,
                endPosition,
                0
            )
        }
        // The lazy ".*?" together with the whitespace lookahead ends each URL at the first
        // whitespace; with a null scheme list the matched text itself is used as the link.
        Linkify.addLinks(spannableString, "(https?):\\/\\/(www\\.)?[a-z0-9\\.:].*?(?=\\s)".toPattern(), null)
        binding.fullDescriptionText.apply {
            text = spannableString
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The click is logged with source "player" only when the host is a CoreRootActivity; without a
     * router no search opens.
     */
    private fun openSearch(tag: String) {
        (activity as? CoreRootActivity)?.logClickSearch("player")
        router()?.openSearch(tag)
    }

    /**
     * With clearLinks true every reference becomes null, which onDestroyView relies on to release
     * the views.
     */
    private fun setupMovingParts(clearLinks: Boolean = false) {
        with(binding) {
            fvdNextFeedFragmentContainerMP = if (clearLinks) null else fvdNextFeedFragmentContainer
            fvdBottomOverlayContMP = if (clearLinks) null else fvdBottomOverlayCont
            fvdCoordinatorVideoListContainerTopMP =
                if (clearLinks) null else fvdCoordinatorVideoListContainerTop
            fvdCoordinatorVideoListContainerBottomMP =
                if (clearLinks) null else fvdCoordinatorVideoListContainerBottom
        }
    }

    /**
     * Finds where the feed currently sits from view parents, then moves it to the target host. The
     * feed container inside the overlay means fullscreen, the list container in fvdRightCont means
     * tablet, and the list container in its top container means coordinator. Example: from
     * coordinator to tablet landscape, not fullscreen, the third tablet branch runs
     * removeFromCoordinator and then moveToTablet. When the target is already reached, or no
     * parent matches, nothing changes.
     */
    override fun changeDescriptionMode() {
        val bottomOverlayContMP = fvdBottomOverlayContMP ?: return

        bottomOverlayContMP.setShorts(descrPresenter.isShorts)
        val nextFeedFragment =
            childFragmentManager.findFragmentById(R.id.fvdNextFeedFragmentContainer)
                .let { it as? NextVideoFeedFragment }
                ?: return

        // Fullscreen is checked first, so it wins over tablet landscape.
        if (isFullscreen) {
            if (fvdNextFeedFragmentContainerMP?.parent == bottomOverlayContMP.feedFragmentParentView) {
                return
            }
            if (fvdCoordinatorVideoListContainerBottomMP?.parent == binding.fvdRightCont) {
                removeFromTablet(this)
                moveToFullscreen(this, nextFeedFragment)
            } else if (fvdCoordinatorVideoListContainerBottomMP?.parent == fvdCoordinatorVideoListContainerTopMP) {
                removeFromCoordinator(this)
                moveToFullscreen(this, nextFeedFragment)
            }
        } else if (isTabletLandscapeMode) {
            if (fvdNextFeedFragmentContainerMP?.parent == bottomOverlayContMP.feedFragmentParentView) {
                removeFromFullscreen(this, nextFeedFragment)
                moveToTablet(this)
            } else if (fvdCoordinatorVideoListContainerBottomMP?.parent == binding.fvdRightCont) {
                return
            } else if (fvdCoordinatorVideoListContainerBottomMP?.parent == fvdCoordinatorVideoListContainerTopMP) {
                removeFromCoordinator(this)
                moveToTablet(this)
            }
        } else if (!isTabletLandscapeMode) {
            if (fvdNextFeedFragmentContainerMP?.parent == bottomOverlayContMP.feedFragmentParentView) {
                removeFromFullscreen(this, nextFeedFragment)
                moveToCoordinator(this)
            } else if (fvdCoordinatorVideoListContainerBottomMP?.parent == binding.fvdRightCont) {
                removeFromTablet(this)
                moveToCoordinator(this)
            } else if (fvdCoordinatorVideoListContainerBottomMP?.parent == fvdCoordinatorVideoListContainerTopMP) {
                return
            }
        }
    }

    /**
     * Popups, submenus and feed menus are closed first, because they are tied to views that are
     * about to change parent. The feed container is then detached from its current parent,
     * switched to inline mode and handed to the overlay, and the playlist is redrawn for the new
     * host.
     */
    private fun moveToFullscreen(
        videoDescriptionFragment: CoreVideoDescriptionFragment,
        nextFeedFragment: NextVideoFeedFragment
    ) {
        descrPresenter.likesController?.hidePopup()
        videoDescriptionFragment.currentPopup?.dismiss()
        videoDescriptionFragment.currentPopup = null
        childFragmentManager
            .findFragmentById(R.id.fvdNextFeedFragmentContainer)
            .let {
                it as? NextVideoFeedFragment
            }
            ?.dismissAllMenuItems()
        (videoDescriptionFragment.fvdNextFeedFragmentContainerMP?.parent as? ViewGroup)?.removeView(
            videoDescriptionFragment.fvdNextFeedFragmentContainerMP
        )
        nextFeedFragment.setInlineMode(true)
        videoDescriptionFragment.fvdNextFeedFragmentContainerMP?.let {
            videoDescriptionFragment.fvdBottomOverlayContMP?.setFeedView(it)
        }
        videoDescriptionFragment.binding.fvdBottomOverlayCont.setupPlaylistContainer()
        videoDescriptionFragment.playlistViewModel.onPlaylistRedrawn()
    }

    /**
     * Reinserts the feed container at index 0 of the bottom list container with MATCH_PARENT
     * height and turns inline mode off. Callers then place that list container with moveToTablet
     * or moveToCoordinator.
     */
    private fun removeFromFullscreen(
        videoDescriptionFragment: CoreVideoDescriptionFragment,
        nextFeedFragment: NextVideoFeedFragment
    ) {
        videoDescriptionFragment.fvdBottomOverlayContMP?.feedFragmentParentView
            ?.removeView(videoDescriptionFragment.fvdNextFeedFragmentContainerMP)
        nextFeedFragment.setInlineMode(false)
        videoDescriptionFragment.fvdCoordinatorVideoListContainerBottomMP?.let {
            val feedContainer = videoDescriptionFragment.fvdNextFeedFragmentContainerMP
            val lp = feedContainer?.layoutParams as ViewGroup.MarginLayoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.addView(feedContainer, 0, lp)
        }
        videoDescriptionFragment.playlistViewModel.onPlaylistRedrawn()
    }

    private fun removeFromTablet(videoDescriptionFragment: CoreVideoDescriptionFragment) {
        videoDescriptionFragment.binding.fvdRightCont?.removeView(videoDescriptionFragment.fvdCoordinatorVideoListContainerBottomMP)
    }

    /**
     * Mirrors each chat view state into both the inline chat button and the overlay's button;
     * flowWithLifecycle collects only while the lifecycle is at least STARTED.
     */
    private fun observeChatButtonViewState() {
        descrPresenter.chatViewState
            .flowWithLifecycle(lifecycle)
            .onEach {
                val buttonState = it.chatButtonState

                binding.chatButton.isVisible = buttonState.isVisible
                binding.chatButton.isEnabled = buttonState.isEnabled
                fvdBottomOverlayContMP?.setChatButtonState(buttonState.isVisible, buttonState.isEnabled)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * One lazily created instance for each of the four cases (live or comments, tablet or
     * fullscreen); reusing them lets hideComments remove exactly the instance showComments added.
     */
    private val liveChatTabletFragment: Fragment by unsafeLazy {
        LiveChatFragment.newInstance(ChatMode.TABLET)
    }
    private val liveChatFullScreenFragment: Fragment by unsafeLazy {
        LiveChatFragment.newInstance(ChatMode.FULLSCREEN)
    }
    private val commentsTabletFragment: Fragment by unsafeLazy {
        CommentsFragment.newInstance(CommentsMode.TABLET)
    }
    private val commentsFullscreenFragment: Fragment by unsafeLazy {
        CommentsFragment.newInstance(CommentsMode.FULLSCREEN)
    }

    /**
     * Example: live player with no tablet container picks liveChatFullScreenFragment, puts it into
     * chatOverlayContainer and turns on the overlay's chat. The tablet case puts its fragment into
     * fvdRightCont and leaves the overlay alone.
     */
    override fun showComments(isLivePlayer: Boolean, isTabletCommentFeedContainer: Boolean) {
        val fragment =
            if (isLivePlayer && isTabletCommentFeedContainer) liveChatTabletFragment
            else if (isLivePlayer) liveChatFullScreenFragment
            else if (isTabletCommentFeedContainer) commentsTabletFragment
            else commentsFullscreenFragment

        val purpose = if (isTabletCommentFeedContainer) R.id.fvdRightCont else R.id.chatOverlayContainer

        childFragmentManager
            .beginTransaction()
            .replace(purpose, fragment)
            .commitNowAllowingStateLoss()
        if (isTabletCommentFeedContainer.not()) {
            fvdBottomOverlayContMP?.showChat(true)
        }
    }

    /**
     * Picks the fragment with the same rules as showComments, so the pair always acts on the same
     * instance; the overlay chat is turned off only for the non-tablet case.
     */
    override fun hideComments(isLivePlayer: Boolean, isTabletCommentFeedContainer: Boolean) {
        val fragment =
            if (isLivePlayer && isTabletCommentFeedContainer) liveChatTabletFragment
            else if (isLivePlayer) liveChatFullScreenFragment
            else if (isTabletCommentFeedContainer) commentsTabletFragment
            else commentsFullscreenFragment
        childFragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitNow()
        if (isTabletCommentFeedContainer.not()) {
            fvdBottomOverlayContMP?.showChat(false)
        }
    }

    /**
     * Exposes descrPresenter under the name that IVideoFragment uses.
     */
    override val presenter: VideoDescriptionPresenter get() = descrPresenter

    override fun reset() {}
}
