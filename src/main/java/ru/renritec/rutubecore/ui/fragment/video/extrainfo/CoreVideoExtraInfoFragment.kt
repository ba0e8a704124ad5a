/*
 * Runs a bottom sheet under the player that shows one child fragment at a time: the description,
 * chapters, the live schedule tabs, comments or live chat. The presenter, borrowed from the root
 * activity's presenter, calls the open and show methods. Each of these removes the current
 * innerFragment, commits the new one into the description scroll view or the chat container, sets
 * the header views, points the sheet behaviour at the view to track and switches the ViewSwitcher
 * to DATA. Sheet state changes go back to the presenter only when they differ from prevState.
 * Player geometry set from outside sets the peek height and slide padding, and is passed on to the
 * inner fragment when that fragment is an IVideoFragment.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.utils.getScreenHeight
import ru.renritec.core.utils.hideKeyboard
import ru.renritec.core.utils.unsafeLazy
import ru.renritec.main.feature.comments.CommentsFragment
import ru.renritec.main.feature.comments.CommentsMode
import ru.renritec.main.feature.livechat.LiveChatFragment
import ru.renritec.main.feature.livechat.api.LiveChatParentFragment
import ru.renritec.main.feature.livechat.util.ChatMode
import ru.renritec.multiplatform.shared.video.utils.hitsToString
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.databinding.FragmentVideoExtraInfoBinding
import ru.renritec.rutubecore.model.feeditems.LiveFeedItem
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.app.ui.activity.tabs.anim.ViewPosition
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.rutubecore.ui.fragment.chapters.ChaptersFragment
import ru.renritec.rutubecore.ui.fragment.chapters.Params
import ru.renritec.rutubecore.ui.fragment.description.DescriptionFragment
import ru.renritec.rutubecore.ui.fragment.description.Param
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.app.ui.fragment.tabs.TabsFragmentParams
import ru.renritec.rutubecore.ui.fragment.tabs.TabsParamsTabInfo
import ru.renritec.rutubecore.ui.fragment.video.IVideoFragment
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.CoreBottomSheetBehaviour
import ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet.alter.CustomCoreBottomSheetBehaviour
import ru.renritec.rutubecore.utils.isTablet
import ru.renritec.rutubecore.utils.timeZoneDeltaInMs
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState
import ru.renritec.uikit.R as UikitR
import ru.renritec.uikit.main.R as UikitMainR
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.doOnApplyWindowInsets
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge

/**
 * Subclasses supply only getTabsFragment; they may also override updateLayout.
 */
abstract class CoreVideoExtraInfoFragment : BaseFragment(), LiveChatParentFragment, VideoExtraInfoView,
    IVideoFragment {

    /**
     * Filled by the presenters binder, which obtains the instance through providePresenter below.
     */
    @InjectPresenter
    internal lateinit var presenter: VideoExtraInfoPresenter

    /**
     * Binds to requireView(), so it is usable only after onCreateView has returned the inflated
     * layout.
     */
    private val binding: FragmentVideoExtraInfoBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentVideoExtraInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * Created once and reused by every showComments call, so the same instance is removed and
     * added again each time; the mode travels as an enum ordinal.
     */
    private val commentsFragment: Fragment by unsafeLazy {
        CommentsFragment().apply {
            arguments = bundleOf(
                "COMMENTS_MODE" to CommentsMode.PORTRAIT.ordinal,
            )
        }
    }

    /**
     * Stays null until initBottomSheet runs, and every use goes through ?., so calls made before
     * onViewCreated do nothing.
     */
    private var bottomSheetBehavior: CoreBottomSheetBehaviour<View>? = null

    private var bottomSheetLayout: ViewGroup? = null
    /**
     * Height of the maximized player, refreshed by recalcBottomSheetConstraints; onSlide scales
     * this value into the container's bottom padding.
     */
    private var bottomPadding: Int = 0
    /**
     * Both inset values are written only by the listener in handleEdgeToEdge, so they stay 0 when
     * edge-to-edge is not handled.
     */
    private var systemBottomPadding: Int = 0
    private var systemTopPadding: Int = 0

    /**
     * The one child currently shown; each switching method removes it explicitly, because the new
     * child may go into the other container, where replace would not touch it.
     */
    private var innerFragment: Fragment? = null

    /**
     * Starts at HIDDEN, so a HIDDEN callback that arrives while the sheet is already recorded as
     * hidden never reaches the presenter.
     */
    private var prevState: Int = BottomSheetBehavior.STATE_HIDDEN // изначально скрываем BottomSheet

    private var viewSwitcher: ViewSwitcher<ViewSwitcherState>? = null

    private var isTablet: Boolean = false

    /** Презентер берётся у презентера корневой активности */
    @ProvidePresenter
    internal fun providePresenter(): VideoExtraInfoPresenter {
        // Requires the host activity to be CoreRootActivity, or the cast throws; the instance is
        // the one held by the activity's presenter.
        return (activity as CoreRootActivity).presenter.videoExtraInfoPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_extra_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so the inset listener records system bar sizes before any sliding padding is
        // computed.
        handleEdgeToEdge()

        // LOADING maps to the progress view, and DATA maps to the header and the description
        // scroll layout.
        viewSwitcher = ViewSwitcher(
            setOf(ViewSwitcherState.DATA),
            mapOf(
                ViewSwitcherState.LOADING to setOf(
                    binding.fveProgress
                ),
                ViewSwitcherState.DATA to setOf(
                    binding.fveSheetHeaderTb,
                    binding.fullDescriptionScrollLayout
                )
            )
        )
        // The field outlives the view, so a child left from an earlier view is removed before the
        // new layout gets content.
        innerFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }
        binding.fveSheetHeaderTb.setShapeBackground(requireContext(), UikitMainR.attr.color1to900)
        binding.fveMainContainer.setShapeBackground(requireContext(), UikitR.attr.fragmentBackground)

        isTablet = requireContext().isTablet()

        // Must run before hideLayout below, because hideLayout only acts through the behaviour
        // created here.
        initBottomSheet()

        // The keyboard is hidden and the sheet closed locally before the presenter is told, so the
        // view is already hidden when the presenter reacts.
        binding.fveSheetClose.setOnClickListener {
            it.hideKeyboard()
            hideLayout()
            presenter.onSheetCloseClick()
        }

        hideLayout()

        // A child that posts "SCROLL_TO_CHAPTER" with a y offset makes the description scroll to
        // it over 1000 ms.
        childFragmentManager.setFragmentResultListener("SCROLL_TO_CHAPTER", this) { _, bundle ->
            binding.fullDescriptionScrollLayout.smoothScrollTo(0, bundle.getInt("SCROLL_TO_CHAPTER"), 1000)
        }
        // Called only after the sheet and listeners exist, since restoring may open chat or
        // comments right away.
        presenter.restoreChatStateIfNeeded()
        presenter.restoreCommentsStateIfNeeded()
    }

    /**
     * The scroll layout stops clipping to padding so content can scroll under the bottom inset;
     * the listener returns the insets unconsumed so other views still receive them.
     */
    private fun handleEdgeToEdge() {
        if (isEdgeToEdgeNeedsToBeHandled()) {
            with(binding) {
                fullDescriptionScrollLayout.clipToPadding = false
                fullDescriptionScrollLayout.updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
                root.doOnApplyWindowInsets { _, insets, _ ->
                    val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    systemTopPadding = systemInsets.top
                    systemBottomPadding = systemInsets.bottom
                    insets
                }
            }
        }
    }

    /**
     * Unlike the other switches, this one also clears innerFragment, so later setters stop
     * forwarding player values until new content arrives.
     */
    override fun switchToLoading(isBlack: Boolean) {
        viewSwitcher?.switchTo(ViewSwitcherState.LOADING)
        innerFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitNowAllowingStateLoss()
            innerFragment = null
        }
    }

    /**
     * A null description response gives an empty full-description text, and the response itself is
     * passed on as null.
     */
    override fun openDescription(isBlack: Boolean, params: VideoDescriptionParams, likesCount: Int) {
        showHeader()
        binding.fveSheetTitle.text = getString(R.string.description)
        binding.fullDescriptionScrollLayout.isNestedScrollingEnabled = true

        val fragment: Fragment = DescriptionFragment.createWithParams(
            Param(
                params.videoDescriptionResponse?.fullDescription ?: "",
                params.videoDescriptionResponse,
                likesCount,
            )
        )

        // The old child may sit in the chat container, which replace into the scroll layout would
        // leave in place, so it is removed explicitly first.
        innerFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }
        innerFragment = fragment

        childFragmentManager.beginTransaction().replace(
            R.id.fullDescriptionScrollLayout,
            fragment
        ).commitNowAllowingStateLoss()

        // Lets a CustomCoreBottomSheetBehaviour judge drags against this scrolling view; other
        // behaviour types skip the call.
        setViewForBottomSheet(binding.fullDescriptionScrollLayout)
        // Resets the shared scroll view, so new content does not open at the previous child's
        // offset.
        binding.fullDescriptionScrollLayout.scrollTo(0, 0)
        viewSwitcher?.switchTo(ViewSwitcherState.DATA)
    }

    /**
     * Comments show with no header, so the chat container's top margin drops to 0 and the
     * description layer is hidden.
     */
    override fun showComments() {
        // Header
        binding.fveSheetHeaderTb.isGone = true

        // LiveChat layer
        binding.liveChatFragment.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = 0
        }

        // description layer
        binding.fullDescriptionScrollLayout.isGone = true
        binding.fullDescriptionScrollLayout.isNestedScrollingEnabled = true

        innerFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }
        innerFragment = commentsFragment

        childFragmentManager.beginTransaction()
            .replace(
                R.id.liveChatFragment,
                commentsFragment
            )
            .commitNowAllowingStateLoss()

        // Set explicitly because an earlier showHeader call may have hidden this container.
        binding.liveChatFragment.isVisible = true
        setViewForBottomSheet(binding.liveChatFragment)
        viewSwitcher?.switchTo(ViewSwitcherState.DATA)
    }

    /**
     * Live chat uses the taller chat header (icon, title, audience subtitle) in place of the plain
     * title, so the title text is cleared.
     */
    override fun showLiveChat() {
        binding.fveSheetTitle.text = ""
        binding.fullDescriptionScrollLayout.isNestedScrollingEnabled = true

        showLiveChatHeader()

        val fragment = LiveChatFragment().apply {
            arguments = bundleOf(
                "chatMode" to ChatMode.PORTRAIT.ordinal
            )
        }
        innerFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }
        innerFragment = fragment

        childFragmentManager.beginTransaction()
            .replace(
                R.id.liveChatFragment,
                fragment
            )
            .commitNowAllowingStateLoss()

        setViewForBottomSheet(binding.liveChatFragment)
        viewSwitcher?.switchTo(ViewSwitcherState.DATA)
    }

    /**
     * Plain header mode: hides the chat header parts and the chat container, and pushes the scroll
     * layout down by the header height so content starts below the header.
     */
    private fun showHeader() {
        binding.chatIcon.isGone = true
        binding.chatTitle.isGone = true
        binding.chatSubtitle.isGone = true

        binding.fveSheetTitle.isVisible = true
        binding.fveSheetHeaderTb.isVisible = true
        binding.liveChatFragment.isGone = true
        binding.fullDescriptionScrollLayout.isVisible = true

        binding.fveSheetHeaderTb.updateLayoutParams<FrameLayout.LayoutParams> {
            height = resources.getDimensionPixelSize(R.dimen.player_extra_info_header_height)
        }
        binding.fullDescriptionScrollLayout.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = resources.getDimensionPixelSize(R.dimen.player_extra_info_header_height)
        }
    }

    /**
     * Same pattern with the chat header height, but the offset is applied to the chat container.
     */
    private fun showLiveChatHeader() {
        binding.chatIcon.isVisible = true
        binding.chatTitle.isVisible = true
        binding.chatSubtitle.isVisible = true
        binding.fveSheetHeaderTb.isVisible = true
        binding.fveSheetTitle.isGone = true
        binding.fullDescriptionScrollLayout.isGone = true
        binding.liveChatFragment.isVisible = true

        binding.fveSheetHeaderTb.updateLayoutParams<FrameLayout.LayoutParams> {
            height = resources.getDimensionPixelSize(R.dimen.player_extra_info_chat_header_height)
        }
        binding.liveChatFragment.updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = resources.getDimensionPixelSize(R.dimen.player_extra_info_chat_header_height)
        }
    }

    override fun openLiveSchedule(isBlack: Boolean, params: VideoDescriptionParams) {
        showHeader()

        binding.fveSheetTitle.text = getString(R.string.live_tabs_header)
        binding.fullDescriptionScrollLayout.isNestedScrollingEnabled = false
        // Whole days since the epoch after shifting by timeZoneDeltaInMs; for example, a shifted
        // time of 172,800,000 ms divided by 86,400,000 ms gives "2".
        val scheduleLiveDateString = ((System.currentTimeMillis() + timeZoneDeltaInMs) / (24 * 60 * 60 * 1000)).toString()

        // The author id may be null when there is no description response.
        val livePlaceholderFeedItem = LiveFeedItem(
            RtFeedSource(),
            RtApp.component.cellStylesProvider.liveCard(),
            params.video,
            params.videoDescriptionResponse?.author?.id,
        )
        // Content comes from the presenter's liveScheduleUrl under the path "feed/<day index>",
        // and the tab info carries the LiveSchedule mode with the same params.
        val tabsParams = TabsFragmentParams(
            presenter.liveScheduleUrl,
            livePlaceholderFeedItem,
            "feed/$scheduleLiveDateString",
            tabsParamsTabInfo = TabsParamsTabInfo(extraInfoMode = VideoExtraInfoPresenter.Mode.LiveSchedule(params)),
        )
        // Built with no click info and no animation, because it is embedded in the sheet.
        val fragment = getTabsFragment(tabsParams, null, animate = false)

        innerFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }
        innerFragment = fragment

        childFragmentManager.beginTransaction().replace(
            R.id.fullDescriptionScrollLayout,
            fragment
        ).commitNowAllowingStateLoss()

        setViewForBottomSheet(binding.fullDescriptionScrollLayout)
        viewSwitcher?.switchTo(ViewSwitcherState.DATA)
    }

    override fun openChapters(isBlack: Boolean, params: VideoDescriptionParams) {
        showHeader()
        binding.fveSheetTitle.text = getString(R.string.chapter_header)
        // Nested scrolling is turned off here, as for the live schedule; description, comments and
        // chat turn it on.
        binding.fullDescriptionScrollLayout.isNestedScrollingEnabled = false

        val fragment: Fragment = ChaptersFragment.createWithParams(Params(params))

        innerFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitNow()
        }
        innerFragment = fragment

        childFragmentManager.beginTransaction().replace(
            R.id.fullDescriptionScrollLayout,
            fragment
        ).commitNowAllowingStateLoss()

        setViewForBottomSheet(binding.fullDescriptionScrollLayout)
        viewSwitcher?.switchTo(ViewSwitcherState.DATA)
    }

    /**
     * Drives the behaviour to COLLAPSED or EXPANDED; the resulting state callbacks notify the
     * presenter.
     */
    override fun showLayout(isCollapsed: Boolean) {
        if (isCollapsed) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Runs after the state change, so the behaviour refreshes its scrolling child against the
        // content now shown.
        bottomSheetBehavior?.invalidateScrollingChild()
    }

    /**
     * Peek height is recomputed before update() so the behaviour works from the current player
     * height.
     */
    open fun updateLayout() {
        recalcBottomSheetConstraints()
        bottomSheetBehavior?.update()
    }

    override fun hideLayout() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // prevState is set after the state, so a HIDDEN callback that arrives after this point is
        // dropped by the duplicate check in onStateChanged.
        prevState = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun recalcBottomSheetConstraints() {
        // The playerMaximizedPosition setter can run while detached, so this returns without
        // effect when there is no context or the fragment is not added.
        if (context != null && isAdded) {
            bottomPadding = playerMaximizedPosition.height.toInt()
            bottomSheetBehavior?.let {
                // The peek fills the screen below the player; for example, a 2000 px screen with a
                // 600 px player gives a 1400 px peek.
                it.setPeekHeight(requireContext().getScreenHeight() - bottomPadding)
            }
        }
    }

    private fun initBottomSheet() {
        val elevationPlayerPx = resources.getDimension(R.dimen.elevation_player)
        val elevationExtraInfoPx = resources.getDimension(R.dimen.elevation_extra_info)

        bottomSheetLayout = binding.fveMainContainer

        bottomSheetLayout?.let { sheetLayout ->
            bottomSheetBehavior = CoreBottomSheetBehaviour.from(sheetLayout)
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.isDraggable = true
            // Hideable with collapsed kept, so the sheet moves between HIDDEN, COLLAPSED and
            // EXPANDED; the callback ignores HALF_EXPANDED.
            bottomSheetBehavior?.isFitToContents = true
            bottomSheetBehavior?.skipCollapsed = false
            binding.fullDescriptionScrollLayout.isNestedScrollingEnabled = false
            bottomSheetBehavior?.addBottomSheetCallback(
                object : CoreBottomSheetBehaviour.BottomSheetCallback() {
                    @SuppressLint("SwitchIntDef")
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Repeated reports of the recorded state are dropped, so each presenter
                        // callback fires once per real transition.
                        if (newState == prevState) {
                            return
                        }

                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                prevState = newState
                                presenter.onBottomSheetCollapsed()
                            }
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                presenter.onBottomSheetExpanded()
                                prevState = newState
                            }
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                prevState = newState
                                presenter.onBottomSheetHidden()
                                // Any exception from closing the keyboard is swallowed, including
                                // requireActivity throwing once the fragment is detached.
                                try {
                                    Functions.CloseKeyboard(requireActivity())
                                } catch (ignored: Exception) {
                                }
                            }

                            // Ignoring this states
                            BottomSheetBehavior.STATE_SETTLING -> {
                            }
                            BottomSheetBehavior.STATE_DRAGGING -> {
                            }
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            }
                        }
                    }

                    // Offsets below 0 lie between collapsed and hidden, where the padding stays at
                    // the full player height plus insets. From 0 to 1 the player part shrinks
                    // linearly: with bottomPadding 600, an offset of 0.5, a top inset of 80 and no
                    // nav bar, 600 * 0.5 + 80 = 380.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        val setBottomPadding = binding.fveMainContainer.paddingBottom

                        // Comments и LiveChat дополнительно получают системный нижний отступ
                        val navigationBarHeight = when (innerFragment) {
                            is CommentsFragment -> systemBottomPadding
                            is LiveChatFragment -> systemBottomPadding
                            else -> 0
                        }

                        if (slideOffset < 0 && setBottomPadding != bottomPadding) {
                            binding.fveMainContainer.setPadding(
                                0,
                                0,
                                0,
                                bottomPadding + systemTopPadding + navigationBarHeight
                            )
                        } else if (slideOffset >= 0F) {
                            val padding = (bottomPadding * (1 - slideOffset)) + systemTopPadding + navigationBarHeight
                            binding.fveMainContainer.setPadding(0, 0, 0, padding.toInt())
                        }

                        // Raises the parent to the player's elevation once the sheet moves above
                        // collapsed, and uses the extra-info elevation at collapsed or below.
                        if (slideOffset <= 0) {
                            (binding.fveMainContainer.parent as? ViewGroup)?.elevation = elevationExtraInfoPx
                        } else if (slideOffset > 0) {
                            (binding.fveMainContainer.parent as? ViewGroup)?.elevation = elevationPlayerPx
                        }
                    }
                }
            )
        }
    }

    private fun setViewForBottomSheet(view: View) {
        (bottomSheetBehavior as? CustomCoreBottomSheetBehaviour<View>)?.setNestedView(view)
    }

    /**
     * Always throws a RuntimeException, so nothing may call it on this fragment.
     */
    override fun getPresenter(): IFeedFragmentParentPresenter = throw RuntimeException()

    /**
     * Only the two top corners get the corner size, and the bottom corners stay square; the fill
     * is a single theme color for all view states.
     */
    private fun View.setShapeBackground(context: Context, attrId: Int) {
        val cornerSize = resources.getDimension(R.dimen.corner_size)
        this.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(cornerSize)
                .setTopRightCornerSize(cornerSize)
                .setTopLeftCorner(RoundedCornerTreatment())
                .build()
        ).apply {
            fillColor = ColorStateList.valueOf(context.getThemeColor(attrId))
        }
    }

    /**
     * Resolves references to the final value and returns its raw data, which holds the color int
     * for a color attribute; an unresolved attribute leaves the data at 0.
     */
    private fun Context.getThemeColor(attrId: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(attrId, value, true)
        return value.data
    }

    override var playerMaximizedPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            field = value
            // Peek height follows the new player size right away, and the value is then passed on
            // to an inner fragment that accepts it.
            recalcBottomSheetConstraints()
            (innerFragment as? IVideoFragment)?.playerMaximizedPosition = value
        }

    override var playerPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            field = value
            (innerFragment as? IVideoFragment)?.playerPosition = value
        }

    override var isFullscreen: Boolean = false
        set(value) {
            field = value
            (innerFragment as? IVideoFragment)?.isFullscreen = value
        }

    override var isTabletLandscapeMode: Boolean = false
        set(value) {
            // updateLayout runs only when the value really changes and before it is stored, so an
            // override that reads this property sees the old value.
            if (field != value) { updateLayout() }
            field = value
            (innerFragment as? IVideoFragment)?.isTabletLandscapeMode = value
        }

    override fun onAudienceCountChanged(audienceCount: Long) {
        binding.chatSubtitle.text = getAudienceString(audienceCount)
    }

    private fun getAudienceString(audienceCount: Long): String {
        // The subtitle is the localized prefix followed by the count formatted by hitsToString.
        return getString(R.string.live_chat_audience) + hitsToString(audienceCount)
    }

    abstract fun getTabsFragment(params: TabsFragmentParams, clickInfo: ClickInfo?, animate: Boolean): CoreTabsFragment
}
