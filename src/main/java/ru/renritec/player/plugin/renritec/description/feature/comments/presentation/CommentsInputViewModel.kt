// Written from its callers (CommentsInputDialogFragment and CommentsInputContent): the description's comment input over
// the shared comments store, which posts the comment to the host as the full comments screen's input does.
package ru.renritec.player.plugin.renritec.description.feature.comments.presentation

import androidx.lifecycle.ViewModel
import commentevents.CommentsInputClosed
import commentevents.CommentsInputEventDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState

class CommentsInputViewModel(
    private val store: Store<CommentsScreenState, CommentsAction, CommentsEffect>,
) : ViewModel() {

    val state: StateFlow<CommentsScreenState> = store.observeState()

    private val close = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits once a comment is sent: the dialog closes, as the comments screen's input does. */
    val closeEvent: Flow<Unit> = close

    /** A closed dialog closes the store's input. */
    val eventDispatcher: CommentsInputEventDispatcher? = CommentsInputEventDispatcher { event ->
        if (event == CommentsInputClosed) store.dispatch(CommentsAction.CloseInput)
    }

    fun onMessageInput(text: String) = store.dispatch(CommentsAction.InputComment(text))

    /** The store posts the typed text (asking for sign-in first when signed out). */
    fun onSend() {
        store.dispatch(CommentsAction.SendComment)
        close.tryEmit(Unit)
    }

    fun onDeleteMention() = store.dispatch(CommentsAction.DeleteMention)

    fun onClosePreview() = store.dispatch(CommentsAction.ClosePreview)
}
