/*
 * Hosts a playlist feed inside a draggable bottom sheet that sits below a video player, and keeps
 * the player geometry and mode flags that callers set through the video fragment contract.
 * Whenever the maximized player position or the tablet landscape flag is set, the sheet container
 * is resized to the screen height minus the player height and the player offset. Two view model
 * flows are collected only while the fragment is at least STARTED: one renders the idle texts and
 * the other drives the sheet state. Sheet state changes made by the user are reported back to the
 * view model, which closes the loop.
 */
package ru.renritec.app.ui.fragment.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geometry.ViewRect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.app.R
import ru.renritec.app.ui.view.youtubelayout.YoutubeLikeLayout
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.core.utils.ScreenUtils
import ru.renritec.rutubecore.databinding.FragmentVideoPlaylistBinding
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.ui.fragment.base.FragmentPresenter
import ru.renritec.rutubecore.ui.fragment.video.PlayerListener
import ru.renritec.rutubecore.ui.fragment.video.VideoFragmentContract
import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.CoreBottomSheetBehaviour
import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.alter.CustomCoreBottomSheetBehaviour
import ru.renritec.rutubecore.ui.fragment.video.playlist.CountdownWaiter
import ru.renritec.rutubecore.ui.fragment.video.playlist.VideoPlaylistViewModel
import ru.renritec.rutubecore.utils.ThemeUtils
import ru.renritec.uikit.utils.applyEdgeToEdgeInsets
import ru.renritec.uikit.utils.isEdgeToEdgeEnabled

class VideoPlaylistFragment : BaseFragment(), VideoFragmentContract {
    /**
     * Resolved lazily from the host activity's presenter, so it is first read after attachment; a
     * host that is not a CoreRootActivity makes the cast throw.
     */
    private val viewModel: VideoPlaylistViewModel by lazy {
        (activity as CoreRootActivity).presenter.playlistViewModel()
    }
    private val binding by viewBindingFragment(FragmentVideoPlaylistBinding::bind)
    private var bottomSheetLayout: ViewGroup? = null
    private var bottomSheetContent: ViewGroup? = null
    private var bottomSheetBehavior: CoreBottomSheetBehaviour<View>? = null

    /**
     * Only its height is used here, to size the bottom sheet container.
     */
    private var playerMaximizedPosition: ViewRect = ViewRect.empty()

    private var playerPosition: ViewRect = ViewRect.empty()

    private var isPlayingInPip: Boolean = false

    private var isFullscreen: Boolean = false

    private var isTabletLandscapeMode: Boolean = false

    override fun getPresenter(): FragmentPresenter {
        return (activity as CoreRootActivity).presenter.fragmentPresenter()
    }

    override fun getVideoDescriptionPresenter(): PlayerListener = viewModel

    override fun getPlayerMaximizedPosition() = playerMaximizedPosition

    override fun getPlayerPosition(): ViewRect = playerPosition

    override fun isFullscreen() = isFullscreen

    override fun isPlayingInPip() = isPlayingInPip

    override fun isTabletLandscapeMode() = isTabletLandscapeMode

    override fun lockScrollingContainer(tab: Tab, isLock: Boolean) = Unit

    /**
     * Resizes the sheet at once, so this must be called while attached because the resize calls
     * requireContext.
     */
    override fun setPlayerMaximizedPosition(value: ViewRect) {
        playerMaximizedPosition = value
        recalculateBottomSheetContainerSize()
    }

    override fun setPlayerPosition(value: ViewRect) {
        playerPosition = value
    }

    override fun setPlayingInPip(value: Boolean) {
        isPlayingInPip = value
    }

    override fun setFullscreen(value: Boolean) {
        isFullscreen = value
    }

    /**
     * Recomputes the sheet height from the current maximized player position, with the same
     * attachment requirement as above.
     */
    override fun setTabletLandscapeMode(value: Boolean) {
        isTabletLandscapeMode = value
        recalculateBottomSheetContainerSize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_video_playlist, container, false)

    override fun onDestroy() {
        super.onDestroy()
        bottomSheetContent = null
    }

    /**
     * The behavior must exist before the child fragment step, which attaches nested scrolling to
     * it. Hiding afterward overrides the EXPANDED state set during init, so the sheet starts
     * hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlaylistBottomSheet()
        setPlaylistFragment()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        setActionRightClickListener()

        // flowWithLifecycle stops collection below STARTED and restarts it on return, so render
        // never touches views of a stopped fragment.
        viewModel.viewState()
            .asStateFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { render(it) }
            .launchIn(lifecycleScope)

        viewModel.bottomSheetState()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                bottomSheetBehavior?.state = state
                // Called after every pushed state so the behavior re-applies it even when the
                // value did not change.
                bottomSheetBehavior?.refreshState()
            }
            .launchIn(lifecycleScope)
    }

    private fun render(viewState: CountdownWaiter) {
        // The content shows only while idle data exists; with no idle data the texts are also
        // cleared to null.
        binding.playlistBottomSheet.isVisible = viewState.idle != null
        binding.title.text = viewState.idle?.title
        binding.subtitle.text = viewState.idle?.subtitle
        binding.description.text = viewState.idle?.description
    }

    private fun setActionRightClickListener() {
        binding.actionRightIcon.setOnClickListener { onActionRightClick(it) }
    }

    /**
     * A collapsed sheet expands, and any other state, including hidden, dragging or settling,
     * collapses.
     */
    private fun onActionRightClick(view: View) {
        bottomSheetBehavior?.apply {
            state = when (state) {
                BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
                else -> BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun setPlaylistFragment() {
        childFragmentManager.commit {
            add(R.id.playlistRoot, PlaylistPlayerFeedFragment())
        }
        (bottomSheetBehavior as? CustomCoreBottomSheetBehaviour)?.attachNestedScroll(binding.scrollContainer)
    }

    private fun initPlaylistBottomSheet() {
        bottomSheetLayout = binding.bottomSheet
        // Returning here leaves the behavior null, so every later ?. call on it does nothing.
        val layout = bottomSheetLayout ?: return

        bottomSheetBehavior = CoreBottomSheetBehaviour.from(layout)
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehavior?.setFitToContents(true)
        bottomSheetBehavior?.isSkipCollapsed = false

        // With edge-to-edge, the peek height adds the bottom system bar inset so the collapsed
        // part stays above the navigation bar. For example, a 60 px dimension and a 48 px inset
        // give a 108 px peek. The overlay fills that inset.
        if (isEdgeToEdgeEnabled()) {
            binding.root.applyEdgeToEdgeInsets { _, insets, _ ->
                refreshNavigationBarOverlayPosition()
                val height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                bottomSheetBehavior?.peekHeight = resources.getDimension(2131166346).toInt() + height
                binding.navigationBarOverlay.layoutParams.height = height
                binding.navigationBarOverlay.isVisible = true
                // The insets are returned unchanged so child views still receive them.
                insets
            }
        } else {
            bottomSheetBehavior?.peekHeight = resources.getDimension(2131166346).toInt()
        }

        binding.playlistBottomSheet.isNestedScrollingEnabled = false
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior?.addCallback(object : CoreBottomSheetBehaviour.BottomSheetCallback {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (isEdgeToEdgeEnabled()) {
                    bottomSheetBehavior?.let {
                        val peekHeight = it.peekHeight
                        // Negative offsets are clamped to 0, which keeps the overlay at the peek
                        // position. With offset 0.5, an 800 px sheet, a 108 px peek and a 48 px
                        // overlay, translationY = 400 + 108 − 48 = 460.
                        val position = if (slideOffset >= 0) slideOffset else 0f
                        binding.navigationBarOverlay.translationY =
                            position * binding.bottomSheet.height + peekHeight - binding.navigationBarOverlay.height
                    }
                }
            }

            // Only collapsed, hidden and expanded are reported to the view model. Every state
            // other than collapsed, dragging and settling included, gets the accent color and the
            // up icon below.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // The outer scroll container may scroll nested content only while the
                        // sheet is hidden.
                        binding.scrollContainer.isNestedScrollingEnabled = false
                        // When the attribute yields no color, the styling is left as it was.
                        ThemeUtils.getColorFromAttr(R.attr.colorPrimaryDonor, requireContext())?.let {
                            binding.apply {
                                actionRightContainer.setBackgroundColor(it)
                                actionRightIcon.setImageResource(R.drawable.player_drop_down_icon)
                            }
                        }
                        viewModel.onBottomSheetStateChanged(newState)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.scrollContainer.isNestedScrollingEnabled = true
                        viewModel.onBottomSheetStateChanged(newState)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.scrollContainer.isNestedScrollingEnabled = false
                        viewModel.onBottomSheetStateChanged(newState)
                    }
                }
                if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                    ThemeUtils.getColorFromAttr(R.attr.colorRenritecAccent, requireContext())?.let {
                        binding.apply {
                            actionRightContainer.setBackgroundColor(it)
                            actionRightIcon.setImageResource(R.drawable.ic_up)
                        }
                    }
                }
            }
        })
    }

    /**
     * Places the overlay so its bottom edge meets the top of the peek area. A 108 px peek and a 48
     * px overlay give 60 px.
     */
    private fun refreshNavigationBarOverlayPosition() {
        bottomSheetBehavior?.let {
            val peekHeight = it.peekHeight
            binding.navigationBarOverlay.translationY =
                (peekHeight - binding.navigationBarOverlay.height).toFloat()
        }
    }

    /**
     * With a 2000 px screen, a 600 px maximized player and a 100 px offset, the container becomes
     * 1300 px. Nothing happens while the layout is null.
     */
    private fun recalculateBottomSheetContainerSize() {
        val screenHeight = ScreenUtils.getScreenHeight(requireContext())
        val correctHeight =
            screenHeight - playerMaximizedPosition.height().toInt() - YoutubeLikeLayout.getPlayerOffset().toInt()
        bottomSheetLayout?.apply {
            val params = layoutParams
            params?.height = correctHeight
            // Reassigning the params is what makes the view apply the new height and request a
            // layout.
            layoutParams = params
        }
    }
}
