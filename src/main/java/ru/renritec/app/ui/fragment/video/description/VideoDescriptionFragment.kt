/*
 * Builds the video description screen on top of CoreVideoDescriptionFragment, wiring its views to
 * controllers owned by descrPresenter and to a separate comment view model. onViewCreated sets
 * everything up in a fixed order: playlist, registration block, comments, likes, top button,
 * downloads, then click listeners and subscribe-button visibility. Most controller streams are
 * collected with flowWithLifecycle at STARTED in lifecycleScope, so rendering pauses when the
 * fragment is stopped and resumes on restart. Download state and effects are instead observed
 * against viewLifecycleOwner. Click handlers live as private extension functions in the companion,
 * and new instances are made through createWithParams.
 */
package ru.renritec.app.ui.fragment.video.description

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import formatting.formatCount
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.Router
import notifications.PopupNotificationManager
import org.koin.android.ext.android.inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.fragment.playlist.PlaylistPlayerFeedFragment
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.main.feature.downloadedvideos.controller.DownloadVideoEffect
import ru.renritec.main.feature.downloadedvideos.ui.DownloadVideoButtonState
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.multiplatform.shared.video.likes.controller.LikesEffect
import ru.renritec.multiplatform.shared.video.top.controller.TopController
import ru.renritec.multiplatform.shared.video.top.controller.TopEffect
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.video.NextVideoFeedFragment
import ru.renritec.rutubecore.ui.fragment.video.PlaylistHidingAnimationController
import ru.renritec.rutubecore.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.ui.fragment.video.description.CoreVideoDescriptionFragment
import ru.renritec.rutubecore.ui.fragment.video.description.comments.CommentState
import ru.renritec.rutubecore.ui.fragment.video.description.comments.CommentViewModel
import ru.renritec.rutubecore.ui.fragment.video.description.comments.CommentViewModelFactory
import ru.renritec.rutubecore.utils.isTablet
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParameter

class VideoDescriptionFragment : CoreVideoDescriptionFragment() {
    /**
     * The factory runs on first access of commentViewModel, and it casts the activity to
     * CoreRootActivity, so the fragment must be attached to that activity type or the cast throws.
     */
    private val commentViewModel: CommentViewModel by viewModels {
        CommentViewModelFactory(authManager, (activity as CoreRootActivity).presenter)
    }

    internal val authManager: AuthManager by inject()
    internal val popupNotificationManager: PopupNotificationManager by inject()
    private val router: Router by inject()
    /**
     * A lambda is passed instead of the value, so playlistViewModel is read only when the
     * controller asks for it, not while this field is being initialized.
     */
    private val playlistHidingAnimationController = PlaylistHidingAnimationController(
        {
            playlistViewModel
        }, this,
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RtApp.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlaylist()
        makeRegistrationBlock()
        initComment()
        initLikes()
        initTop()
        initDownloadVideo()
        binding.watchLaterButton.setOnClickListener {
            onWatchLaterClick(it)
        }
        binding.descriptionLayout.setOnClickListener {
            descrPresenter.onDescriptionClick()
        }
        binding.derpButtonAnalytics.setOnClickListener {
            onSecondaryClick(it)
        }
        binding.subscribeButton.setOnSubscribeClick {
            descrPresenter.onSubscribeClick()
        }
        binding.subscribeButton.setOnBellClick {
            descrPresenter.viewState.showDialogForBell()
        }
        // This runs after makeRegistrationBlock, so this assignment is what finally decides
        // subscribeButton's visibility, even when the registration block already made it visible.
        binding.subscribeButton.visibility =
            if (descrPresenter.isSubscribeButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * Walks from the given view up through every ancestor, turning off clipChildren on each
     * ViewGroup so the emoji animation can draw past its own bounds. It stops once a parent is not
     * a View, which is where the view hierarchy ends.
     */
    private fun disableClipOnParentsForEmojiAnimation(v: View?) {
        if (v == null) return
        if (v is ViewGroup) {
            v.clipChildren = false
        }
        disableClipOnParentsForEmojiAnimation(v.parent as? View)
    }

    private fun initComment() {
        // Params are set before the state flow is collected, so the first rendered state already
        // reflects this video.
        commentViewModel.setParams(params)
        commentViewModel.viewState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                renderCommentState(it)
            }.launchIn(lifecycleScope)

        binding.commentLayout.commentContainer.setOnClickListener {
            onCommentClick(it)
        }
    }

    private fun initDownloadVideo() {
        val downloadController = descrPresenter.downloadVideoController

        binding.downloadButton.bind(downloadController)
        binding.progressLiveview.setOnDownloadClick(downloadController::handleClick)

        downloadController.state.observe(viewLifecycleOwner) { state ->
            binding.progressLiveview.render(state)
            // The loading flag is true only for the Downloading state; any other state clears it.
            binding.downloadButton.setLoading(state == DownloadVideoButtonState.Downloading)
        }

        downloadController.effects.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                DownloadVideoEffect.Download -> descrPresenter.onDownloadRequested()
                DownloadVideoEffect.OpenDownloads -> router.toDownloadedVideosScreen()
                // Cancellation clears the loading flag directly, without waiting for a new state.
                DownloadVideoEffect.Cancelled -> binding.downloadButton.setLoading(false)
            }
        }
    }

    private fun initLikes() {
        disableClipOnParentsForEmojiAnimation(binding.likesLayout)
        val likesController = descrPresenter.likesController
        // The argument order must match the parameter order of setListeners, since all five are
        // passed positionally as method references.
        binding.likesLayout.setListeners(
            likesController::onChangeImages,
            likesController::onAnimFinished,
            likesController::onReactionClicked,
            likesController::onReactionLongClicked,
            likesController::onEmojiPopupDismiss,
        )

        likesController.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.likesLayout.render(it) }
            .launchIn(lifecycleScope)

        // Likes info is forwarded to the presenter rather than rendered here, so the presenter can
        // update other parts of the screen from it.
        likesController.likesInfo.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { descrPresenter.onLikesInfoChanged(it) }
            .launchIn(lifecycleScope)

        likesController.effects.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { onGetLikesSideEffect(it) }
            .launchIn(lifecycleScope)
    }

    private fun onGetLikesSideEffect(effect: LikesEffect) {
        when (effect) {
            is LikesEffect.ShowMessage -> popupNotificationManager.showNotification(effect.message)
            is LikesEffect.RequireAuth -> {
                showAuthDialogForLike(effect.authInfo)
            }
        }
    }

    private fun initPlaylist() {
        childFragmentManager.o()
            .m(R.id.playlist_container, PlaylistPlayerFeedFragment(), null)
            .j()

        // The header is refreshed only when currentPlaylist changes by equality, so state updates
        // that leave it the same are skipped. When it becomes null the header is hidden and its
        // texts are set to empty strings.
        playlistViewModel.playlistController.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChangedBy { it.currentPlaylist }
            .onEach {
                binding.playlistLayout.setPlaylistVisible(it.currentPlaylist != null)
                binding.playlistLayout.setPlaylistInfo(
                    it.currentPlaylist?.title.orEmpty(),
                    it.currentPlaylist?.subtitle.orEmpty(),
                    it.currentPlaylist?.counterText.orEmpty(),
                )
            }.launchIn(lifecycleScope)

        val context = requireContext()

        // The hiding animation is enabled only on a tablet whose stats orientation is horizontal.
        // On phones, or in any other orientation, the controller is disabled.
        playlistHidingAnimationController.setEnabled(
            context.isTablet() && descrPresenter.statsParams.orientation == StatParameter.Orientation.horizontal()
        )

        playlistHidingAnimationController.bottomPadding
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Only the bottom padding changes; the other three sides are read back from the
                // view so they are kept.
                binding.fvdAppBarChild.setPadding(
                    binding.fvdAppBarChild.paddingLeft,
                    binding.fvdAppBarChild.paddingTop,
                    binding.fvdAppBarChild.paddingRight,
                    it,
                )
            }.launchIn(lifecycleScope)

        binding.playlistLayout.setOnPlaylistClick {
            playlistViewModel.onPlaylistClick()
        }
    }

    private fun initTop() {
        // If there is no top controller, setup stops here: the button gets no listener and keeps
        // whatever visibility the layout gives it.
        val topController = descrPresenter.topController
            ?: return
        binding.topButton.setOnClickListener { onTopButtonClick(topController, it) }

        topController.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                binding.topButton.isVisible = it.isVisible
                binding.topButton.isSelected = it.isSelected
            }.launchIn(lifecycleScope)

        topController.effects.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Both message effects go to the same popup manager, and RequireAuth reuses the
                // like authorization dialog.
                when (it) {
                    is TopEffect.ShowMessage -> popupNotificationManager.showNotification(it.message)
                    is TopEffect.ShowPopup -> popupNotificationManager.showNotification(it.message, null)
                    is TopEffect.RequireAuth -> showAuthDialogForLike(it.authInfo, null)
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * The comment text and the hint are mutually exclusive: exactly one of them is visible for any
     * state. The container and both separators all follow isVisible, so the whole block hides
     * together.
     */
    private fun renderCommentState(viewState: CommentState) = with(binding) {
        commentSeparatorTop.isVisible = viewState.isVisible
        commentSeparatorBottom.isVisible = viewState.isVisible
        commentLayout.comment.also {
            it.text = viewState.comment
            it.isVisible = !viewState.isHintVisible
        }
        commentLayout.commentHint.isVisible = viewState.isHintVisible
        commentLayout.commentContainer.isVisible = viewState.isVisible
        commentLayout.titleCommentCounter.text = formatCount(viewState.commentsCount)

        // The same placeholder drawable is used while the avatar loads and when loading fails, and
        // the image is cropped to a circle.
        Glide.with(requireView()).load(viewState.avatarUrl).circleCrop()
            .error(AppCompatResources.getDrawable(requireContext(), R.drawable.ru_utils_image_placeholder))
            .placeholder(AppCompatResources.getDrawable(requireContext(), R.drawable.ru_utils_image_placeholder))
            .into(commentLayout.userProfilePhoto)
    }

    override val nextFeedFragment: NextVideoFeedFragment
        get() = NextVideoFeedFragment().apply {
            arguments = nextBundle
        }

    override fun setData(
        authorName: CharSequence?, authorSubscriptionCount: String, authorAvatarUrl: String?,
        fullDescription: String?, date: String, category: String?, isOfficial: Boolean
    ) {
        // The verify icon and subscription count are set before the base class handles the
        // remaining fields.
        binding.verifyIcon.visibility = if (isOfficial) View.VISIBLE else View.GONE
        binding.userSubscriptionsCount.text = authorSubscriptionCount
        super.setData(authorName, authorSubscriptionCount, authorAvatarUrl, fullDescription, date, category, isOfficial)
    }

    override fun setSubscribersLabel(label: String) {
        // Replaces the subscription count text that setData wrote.
        binding.userSubscriptionsCount.text = label
    }

    private fun makeRegistrationBlock() {
        // When this flag is true, the standalone subscribe button is shown and the author
        // subscribe button is hidden. When it is false, both are left as the layout had them.
        val isGone = descrPresenter.isRegistrationBlockVisible

        if (isGone) {
            binding.subscribeButton.visibility = View.VISIBLE
            binding.authorSubscribeButton.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The params are stored under the "PAYLOAD" key with putSerializable, so
         * VideoDescriptionParams must be serializable for the arguments bundle to accept it.
         */
        fun createWithParams(params: VideoDescriptionParams): CoreVideoDescriptionFragment {
            return VideoDescriptionFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable("PAYLOAD", params)
                }
            }
        }

        /**
         * The button is disabled before the request, so further taps are ignored while it is off.
         * The button itself is passed to the presenter.
         */
        private fun VideoDescriptionFragment.onWatchLaterClick(it: View) {
            binding.watchLaterButton.isEnabled = false
            descrPresenter.addToWatchLater(binding.watchLaterButton)
        }

        /**
         * As extension functions declared inside the class's companion, these handlers can reach
         * private members such as commentViewModel.
         */
        private fun VideoDescriptionFragment.onCommentClick(it: View) {
            commentViewModel.onCommentClick()
        }

        private fun VideoDescriptionFragment.onSecondaryClick(it: View) {
            descrPresenter.onAnalyticsClick()
        }

        private fun onTopButtonClick(topController: TopController, v: View) {
            topController.onTopClick()
        }
    }
}
