// Written from its callers (the phone description controller's feature list and the comments widget, CommentsWidgetKt.kt).
// The tree's DescriptionFeatureComments is of a later generation (its controllers, screen and registries are missing), so
// this feature drives the built shared comments store: for each video it asks the host for the first page of comments
// and the widget shows their count and the first comment. Its input opens CommentsInputDialogFragment, which sends
// through the store (it asks for sign-in first).
package ru.renritec.player.plugin.renritec.description.feature.comments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.ParentCommentsAction
import ru.renritec.multiplatform.shared.video.utils.hitsToString
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsPresentation
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsInputDialogFragment
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsInputStoreOwner
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsWidget

class DescriptionFeatureCommentsWidget(
    val store: Store<CommentsScreenState, CommentsAction, CommentsEffect>,
    /** The full comments screen's view model, which hands the store's OpenComments effect to its host. */
    private val commentsScreen: () -> Any = {},
    /** Shows the comment input dialog on the root (the first commit's feature hands it to its custom screen router). */
    private val customScreenRouter: CustomScreenRouter? = null,
) : DescriptionPluginFeatureWidget {

    override val featureId: String = "FeatureComments"

    /** False while no video is loaded or the video hides its comments. */
    private val enabled = MutableStateFlow(false)

    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        val state = store.observeState().collectAsState().value
        CommentsWidget(modifier = modifier, state = state.toWidgetState(enabled.collectAsState().value), onWidgetClick = ::openComments, onInputClick = ::openInput)
    }

    /** The widget's tap opens the full comments screen through the store's OpenComments. */
    fun openComments() {
        commentsScreen()
        store.dispatch(ParentCommentsAction.OpenComments)
    }

    /** The widget's input opens the comment input dialog for this feature's store, as the first commit's feature does. */
    fun openInput() {
        val fragment = CommentsInputDialogFragment()
        fragment.arguments = bundleOf(CommentsInputStoreOwner.FEATURE_ID_KEY to featureId)
        customScreenRouter?.toCustomScreen(fragment, null)
    }

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        val info = params.playInfo
        enabled.value = info.isCommentsHide != true
        if (!enabled.value) return
        store.dispatch(CommentsAction.Initialize(params.videoId, info.authorInfo?.id?.toLong() ?: 0L, info.publicationTs))
    }

    override suspend fun release() = clear()

    override suspend fun clear() {
        enabled.value = false
        store.dispatch(ParentCommentsAction.Reset)
    }
}

/** The widget's state: shown once the first page has loaded (a failed load keeps it hidden). */
internal fun CommentsScreenState.toWidgetState(enabled: Boolean): CommentsPresentation.CommentsState {
    val first = parentCommentsState.commentsWithPinnedComment.firstOrNull()
    return CommentsPresentation.CommentsState(
        count = hitsToString(parentCommentsState.commentsCount).orEmpty(),
        lastCommentText = first?.text.orEmpty(),
        avatarUrl = first?.user?.avatarUrl,
        commentsBlockIsAvailable = enabled && !isLoading,
        hasNoComments = first == null,
    )
}
