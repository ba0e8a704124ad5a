/*
 * Loads a video's parent comments and reduces them to one CommentState preview (count, one
 * comment's text and avatar, visibility flags), storing each state in a cached field and emitting
 * it on a state flow. initComments fetches through the repository, then previews the pinned
 * comment or else the newest one; a failed fetch or no comment gives a default hint state showing
 * the signed-in user's avatar. New-comment and user-change handlers copy from the cached
 * viewState, so a state must be set before they run. Visibility comes from isCommentsAvailable,
 * which combines the app flavor, the video params, the registration setting and the client
 * settings.
 */
package ru.renritec.rutubecore.ui.fragment.video.description.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.main.feature.comments.CommentsViewModel
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.data.models.response.CommentResponse
import ru.renritec.multiplatform.shared.video.comments.data.models.response.GetCommentsResponse
import ru.renritec.rutubecore.manager.clientSettings.ClientSettingsManager
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubecore.utils.isKidsApp

class CommentViewModel : ViewModel(), KoinComponent {

    private lateinit var authManager: AuthorizationManager
    private val clientSettingsManager: ClientSettingsManager by inject()
    private var params: VideoDescriptionParams? = null

    private val commentsRepository: CommentsRepository by inject()
    private lateinit var viewState: CommentState
    private lateinit var viewStateFlow: MutableStateFlow<CommentState>
    private lateinit var rootPresenter: RootPresenter

    /**
     * The field is written synchronously so the next copy sees the new state at once, while the
     * flow emission runs later in viewModelScope.
     */
    private fun setViewState(newState: CommentState) {
        this.viewState = newState
        viewModelScope.launch {
            viewStateFlow.emit(newState)
        }
    }

    private fun createCommentState(response: GetCommentsResponse): CommentState {
        // For example, with no pinned comment and results created at 5 and 9, the comment at 9 is
        // previewed.
        val commentResponse = response.pinnedComment
            ?: getNewestComment(response.results)

        return if (commentResponse != null) {
            CommentState(
                count = response.commentsCount,
                avatarUrl = commentResponse.user.avatarUrl,
                text = commentResponse.text,
                isCommentsVisible = isCommentsAvailable(),
                isHintVisible = false
            )
        } else {
            defaultState(commentsAvailable = isCommentsAvailable())
        }
    }

    private fun onNewCommentAdded(newComment: CommentsViewModel.NewComment) {
        // A null comment resets to the hint state with count 0; otherwise the current visibility
        // flag is kept.
        newComment.comment?.let { comment ->
            setViewState(
                viewState.copy(
                    count = newComment.commentsCount,
                    avatarUrl = comment.user.avatarUrl,
                    text = comment.text,
                    isHintVisible = false
                )
            )
        } ?: setViewState(
            defaultState().copy(
                count = 0L,
                isCommentsVisible = isCommentsAvailable()
            )
        )
    }

    /**
     * Elvis binds tighter than &&, so a null params or a null isCommentLess yields false and hides
     * comments.
     */
    private fun isCommentsAvailable(): Boolean = !isKidsApp() &&
            params?.isCommentLess?.not() ?: false &&
            rootPresenter.isAllowRegistration &&
            !clientSettingsManager.getHideComments()

    private fun getNewestComment(comments: List<CommentResponse>): CommentResponse? {
        // Null timestamps count as 0, and an empty list yields null.
        return comments.maxByOrNull { it.createdTsReal ?: 0 } ?: comments.firstOrNull()
    }

    /**
     * Visibility defaults to false unless the caller passes it.
     */
    private fun defaultState(commentsAvailable: Boolean = false): CommentState =
        CommentState(
            count = 0L,
            avatarUrl = authManager.getAuthorizedUser()?.avatarUrl,
            text = "",
            isCommentsVisible = commentsAvailable,
            isHintVisible = true
        )

    private suspend fun onAuthorizedUserChanged(authorizedUser: AuthorizedUser?) {
        setViewState(
            viewState.copy(
                avatarUrl =  when {
                    // The avatar follows the signed-in user only while the hint is shown; a
                    // previewed comment keeps its author's avatar.
                    authorizedUser == null && viewState.isHintVisible -> null
                    authorizedUser != null && viewState.isHintVisible -> authorizedUser.avatarUrl
                    else -> viewState.avatarUrl
                }
            )
        )
    }

    fun initComments(id: String) {
        viewModelScope.launch {
            val commentsResult = commentsRepository.getParentComments(id)

            // A Result is either success or failure, so exactly one of these two branches sets the
            // state.
            if (commentsResult.isSuccess) {
                setViewState(createCommentState(commentsResult.getOrThrow()))
            }

            if (commentsResult.exceptionOrNull() != null) {
                setViewState(defaultState(commentsAvailable = isCommentsAvailable()))
            }
        }
    }
}
