/*
 * Connects a comments MVI store to the Android screen. UI callbacks become store actions, and
 * store side effects become one-shot UI events, notifications, a submenu, screen results, or calls
 * on the root presenter and the two hosts. Results from the confirmation dialog, the comment
 * submenu and the draft dialog come back through the screen result dispatcher and are turned into
 * actions. setHosts and initRootPresenter must be called before any effect or result that reaches
 * a host or the root presenter, because those properties throw until they are assigned. Every
 * collector runs in viewModelScope, so all of them stop when the view model is cleared.
 */
package ru.renritec.main.feature.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.main.feature.comments.dialog.ConfirmationDialog
import ru.renritec.main.feature.comments.dialog.DraftDialog
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.shared.video.comments.AnalyticAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem

class CommentsViewModel(
    internal val commentsStore: Store<CommentsScreenState, CommentsAction, CommentsEffect>,
    private val submenuManager: SubmenuManager,
    internal val screenResultDispatcher: ScreenResultDispatcher,
    internal val notificationManager: PopupNotificationManager,
) : ViewModel() {

    /**
     * This flow has no replay or buffer, so emit suspends until the single collector in init takes
     * the value. Likes and dislikes therefore reach the store one at a time, in the order they
     * were emitted.
     */
    private val reactionFlow = MutableSharedFlow<CommentsAction>()

    /**
     * Reading this before setHosts throws IllegalStateException. resolveHost reads it, and the
     * OpenComments and HideComments effects call resolveHost.
     */
    private var descriptionHost: CommentsHost by Delegates.notNull()
    private var extraInfoHost: CommentsHost by Delegates.notNull()

    /**
     * Reading this before initRootPresenter throws. Several effects and the RESOURCE_CLICK draft
     * result depend on it.
     */
    internal var rootPresenter: CommentsRootPresenterBridge by Delegates.notNull()
        private set

    val state: StateFlow<CommentsScreenState> = commentsStore.observeState()
    /**
     * The mode starts as PORTRAIT, which makes resolveHost pick extraInfoHost until the value
     * changes.
     */
    private val commentsModeState: MutableStateFlow<CommentsMode> = MutableStateFlow(CommentsMode.PORTRAIT)
    val commentsMode: StateFlow<CommentsMode> get() = commentsModeState.asStateFlow()

    val openInputEvent = SingleEventSender<Unit>()
    val scrollEvent = SharedEventSender<Int>()
    val showDialogEvent = SingleEventSender<CommentsEffect.ShowDialog>()
    val showDraftDialogEvent = SingleEventSender<CommentsEffect.ShowDraftDialog>()
    val closeInputEvent = SharedEventSender<Unit>()
    val closeConfirmationDialog = SharedEventSender<Unit>()

    init {
        // This collector is launched before the result listeners and effect observers are set up.
        // Each reaction is forwarded to the store as it arrives.
        viewModelScope.launch {
            reactionFlow
                .onEach {
                    commentsStore.dispatch(it)
                }
                .collect()
        }

        initResultListeners()
        initObservers()
    }

    fun setHosts(
        descriptionHost: CommentsHost,
        extraInfoHost: CommentsHost,
    ) {
        this.descriptionHost = descriptionHost
        this.extraInfoHost = extraInfoHost
    }

    private fun initResultListeners() {
        val screenResultDispatcher = screenResultDispatcher
        with(screenResultDispatcher) {
            // On success, PIN maps to PinComment and UNPIN to UnpinComment. Every other item type,
            // DELETE included, maps to DeleteComment. A dismissed dialog only records an analytic
            // action carrying the same comment and type.
            observeResult<ConfirmationDialog.ConfirmationDialogResult>(COMMENTS_CONFIRMATION_DIALOG)
                .onEach { result ->
                    if (result.success) {
                        val action = when (result.itemType) {
                            CommentsSubmenuItem.ItemType.PIN ->  CommentsAction.PinComment(result.comment)
                            CommentsSubmenuItem.ItemType.UNPIN -> CommentsAction.UnpinComment(result.comment)
                            else -> CommentsAction.DeleteComment(result.comment)
                        }
                        commentsStore.dispatch(action)
                    }
                    else {
                        commentsStore.dispatch(AnalyticAction.ConfirmationDialogDismiss(
                            comment = result.comment,
                            itemType = result.itemType,
                        ))
                    }
                }
                .launchIn(viewModelScope)
            // Each picked item first gets its matching request action, if it has one. Then
            // SubmenuClick analytics is recorded for every type. REPLY has no request action, so
            // it falls to Unit and opens the reply input only after the analytics dispatch.
            observeResult<CommentsSubmenuItem>(COMMENTS_SUBMENU)
                .onEach { result ->
                    when (result.type) {
                        CommentsSubmenuItem.ItemType.PIN -> {
                            commentsStore.dispatch(
                                CommentsAction.PinCommentRequest(comment = result.comment)
                            )
                        }

                        CommentsSubmenuItem.ItemType.UNPIN -> {
                            commentsStore.dispatch(
                                CommentsAction.UnpinCommentRequest(comment = result.comment)
                            )
                        }

                        CommentsSubmenuItem.ItemType.DELETE -> {
                            commentsStore.dispatch(
                                CommentsAction.DeleteCommentRequest(comment = result.comment)
                            )
                        }

                        CommentsSubmenuItem.ItemType.EDIT -> {
                            commentsStore.dispatch(
                                CommentsAction.OpenEditComment(comment = result.comment)
                            )
                        }

                        CommentsSubmenuItem.ItemType.COMPLAIN -> {
                            commentsStore.dispatch(
                                CommentsAction.Complain(comment = result.comment)
                            )
                        }
                        else -> Unit
                    }
                    commentsStore.dispatch(AnalyticAction.SubmenuClick(
                        comment = result.comment,
                        itemType = result.type,
                    ))
                    if (result.type == CommentsSubmenuItem.ItemType.REPLY) {
                        onReplyOptionClick(result.comment)
                    }
                }
                .launchIn(viewModelScope)

            // The input is cleared for every confirmed draft dialog. The when has no else branch,
            // so these three actions must cover the whole enum. HIDE_COMMENTS and CLOSE_REPLIES
            // pass true, whereas onClose and closeReplies pass false.
            observeResult<DraftDialog.DraftDialogResult>(COMMENTS_DRAFT_DIALOG)
                .onEach { result ->
                    commentsStore.dispatch(CommentsAction.ClearInput)
                    when (result.confirmAction) {
                        CommentsEffect.ShowDraftDialog.Action.HIDE_COMMENTS -> {
                            CommentsAction.HideComments(true)
                        }
                        CommentsEffect.ShowDraftDialog.Action.CLOSE_REPLIES -> {
                            CommentsAction.CloseReplies(true)
                        }
                        // This branch calls the root presenter directly and yields null, so the
                        // ?.run below sends nothing to the store.
                        CommentsEffect.ShowDraftDialog.Action.RESOURCE_CLICK -> {
                            rootPresenter.onResourceClick()
                            null
                        }
                    }?.run(commentsStore::dispatch)
                }
                .launchIn(viewModelScope)
        }

    }

    private fun initObservers() {
        // The store's side effects (it was a missing subscribe { it.effect } form of the store)
        commentsStore.observeSideEffect().let {
            // Effects are handled one at a time inside onEach. A suspending branch such as the 300
            // ms delay for OpenPlayerScreen holds back every later effect until it finishes.
            it.onEach { effect ->
                when(effect) {
                    is CommentsEffect.OpenInput -> openInputEvent.call()
                    is CommentsEffect.CloseInput -> closeInputEvent.call()
                    is CommentsEffect.ShowSubmenu -> showSubmenu(effect)
                    is CommentsEffect.ShowDialog -> showDialogEvent.send(effect)
                    is CommentsEffect.ShowDraftDialog -> showDraftDialogEvent.send(effect)
                    is CommentsEffect.ShowErrorNotification -> notificationManager.showAlertNotification(effect.messageText)
                    is CommentsEffect.ShowNotification -> notificationManager.showNotification(effect.messageText)
                    is CommentsEffect.OpenAuth -> rootPresenter.openAuthorization()
                    is CommentsEffect.Complain -> complain(effect.comment)
                    is CommentsEffect.RefreshCommentsList -> commentsStore.dispatch(CommentsAction.RefreshCommentsList(effect.isNeedRunPendingAction))
                    is CommentsEffect.ScrollToComment -> effect.index?.toInt()?.let { scrollEvent.send(it) }
                    is CommentsEffect.NewComment -> {
                        // The new comment count and comment are published as a screen result, with
                        // success left at its default of true.
                        screenResultDispatcher.dispatchResult(
                            NewComment(
                                commentsCount = effect.commentsCount,
                                comment = effect.comment,
                            )
                        )
                    }

                    is CommentsEffect.RunPendingAction -> {
                        // The pending action is read from the current state snapshot. If it is
                        // null, the effect is skipped and nothing is dispatched.
                        val action = commentsStore.observeState().value.pendingAction ?: return@onEach
                        commentsStore.dispatch(action)
                    }

                    is CommentsEffect.OpenPlayerScreen -> {
                        // The player is maximized only after this pause, and the pause blocks the
                        // effect collector as well.
                        delay(300)
                        rootPresenter.maximizePlayer()
                    }

                    is CommentsEffect.OpenComments -> {
                        // The same mode snapshot picks the host and is passed to it. For example,
                        // TABLET picks descriptionHost and calls showComments(TABLET).
                        resolveHost(commentsMode.value).showComments(commentsMode.value)
                    }

                    is CommentsEffect.HideComments -> {
                        resolveHost(commentsMode.value).hideComments(commentsMode.value)
                    }
                    // an effect of the later store this screen does not handle
                    is CommentsEffect.SetInputSelection -> Unit
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The complaint combines the comment's id with the videoId from the current state, read when
     * the effect is handled.
     */
    private fun complain(comment: CommentItem) {
        commentsStore.observeState().value.run {
            rootPresenter.complainComment(
                commentId = comment.id,
                videoId = videoId,
            )
        }
    }

    fun loadMoreComments() {
        commentsStore.dispatch(CommentsAction.GetNextPage)
    }

    fun onOpenSubmenu(comment: CommentItem) {
        commentsStore.dispatch(CommentsAction.OpenSubmenu(comment))
    }

    /**
     * The action is emitted through reactionFlow rather than dispatched directly. The returned Job
     * finishes once the collector has taken it.
     */
    fun onLike(comment: CommentItem) = viewModelScope.launch {
        reactionFlow.emit(CommentsAction.Like(comment))
    }

    fun onDislike(comment: CommentItem) = viewModelScope.launch {
        reactionFlow.emit(CommentsAction.Dislike(comment))
    }

    fun onOpenReply(commentItem: CommentItem) {
        commentsStore.dispatch(CommentsAction.OpenReplies(commentItem))
    }

    /**
     * The reply target is set before the input opens, so the input is opened with that target
     * already in place. Unlike onReplyOptionClick, this also records the Reply analytic, because
     * the submenu path already recorded SubmenuClick.
     */
    fun onReply(commentItem: CommentItem) {
        commentsStore.dispatch(CommentsAction.SetReplyTarget(commentItem))
        commentsStore.dispatch(
            CommentsAction.OpenInput(CommentsAction.OpenInput.OpenInputSource.ReplyButton)
        )
        commentsStore.dispatch(AnalyticAction.Reply(commentItem))
    }

    fun onReplyOptionClick(commentItem: CommentItem) {
        commentsStore.dispatch(CommentsAction.SetReplyTarget(commentItem))
        commentsStore.dispatch(
            CommentsAction.OpenInput(CommentsAction.OpenInput.OpenInputSource.Submenu)
        )
    }

    fun closeReplies() {
        commentsStore.dispatch(CommentsAction.CloseReplies(false))
    }

    fun onClose() {
        commentsStore.dispatch(CommentsAction.HideComments(false))
    }

    fun onMessageInput(message: String) {
        commentsStore.dispatch(CommentsAction.InputComment(message))
    }

    fun onSend() {
        commentsStore.dispatch(CommentsAction.SendComment)
    }

    fun onDeleteMention() {
        commentsStore.dispatch(CommentsAction.DeleteMention)
    }

    fun onCloseExternalInput() {
        commentsStore.dispatch(CommentsAction.CloseInput)
    }

    fun showInput() {
        commentsStore.dispatch(
            CommentsAction.OpenInput(CommentsAction.OpenInput.OpenInputSource.InputField)
        )
    }

    /**
     * A missing profileSiteUrl is passed as an empty string rather than null.
     */
    fun openChannel(user: CommentItem.User) {
        rootPresenter.openChannel(
            authorName = user.name,
            authorId = user.id,
            feedUrl = user.profileSiteUrl.orEmpty(), // the built User has no feedUrl
        )
    }

    /**
     * Each item gets an icon by type, and any type not listed gets 0. DELETE is built as
     * ActionError and all others as Action. The CommentsSubmenuItem itself is stored as the value.
     */
    private fun showSubmenu(effect: CommentsEffect.ShowSubmenu) {
        submenuManager.showSubmenu(
            Submenu(
                effect.title,
                null,
                false,
                effect.items.map { submenuItem ->
                    val icon = when (submenuItem.type) {
                        CommentsSubmenuItem.ItemType.PIN -> R.drawable.ic_comment_pin
                        CommentsSubmenuItem.ItemType.UNPIN -> R.drawable.ic_comment_unpin
                        CommentsSubmenuItem.ItemType.COMPLAIN -> R.drawable.ic_comment_report
                        CommentsSubmenuItem.ItemType.EDIT -> R.drawable.ic_comment_edit
                        CommentsSubmenuItem.ItemType.REPLY -> R.drawable.ic_comment_reply
                        CommentsSubmenuItem.ItemType.DELETE -> ru.renritec.uikit.R.drawable.ic_delete
                        else -> 0
                    }
                    if (submenuItem.type == CommentsSubmenuItem.ItemType.DELETE) {
                        SubmenuItem.ActionError(
                            iconResId = icon,
                            title = submenuItem.title,
                            value = submenuItem,
                        )
                    } else {
                        SubmenuItem.Action(
                            iconResId = icon,
                            title = submenuItem.title,
                            value = submenuItem,
                        )
                    }
                },
            )
        )
    }

    fun onClosePreview() {
        commentsStore.dispatch(CommentsAction.ClosePreview)
    }

    /**
     * The scroll targets the comment identified by broId on the mention.
     */
    fun onMentionClicked(comment: CommentItem.BroReplyComment) {
        commentsStore.dispatch(CommentsAction.ScrollToComment(comment.broId))
    }

    /**
     * This returns true and dispatches ResourceClick only when the input holds a new comment or an
     * edit. Otherwise it returns false and dispatches nothing.
     */
    fun showDraftDialog(): Boolean {
        val inputState = commentsStore.observeState().value.inputState
        val hasDraft = inputState.isNewComment || inputState.isEditing
        if (hasDraft) {
            commentsStore.dispatch(CommentsAction.ResourceClick)
        }
        return hasDraft
    }

    @JvmName("initRootPresenter")
    fun initRootPresenter(commentsRootPresenterBridge: CommentsRootPresenterBridge) {
        rootPresenter = commentsRootPresenterBridge
    }

    /**
     * This reads a state snapshot, so it reflects the store at the moment of the call.
     */
    fun isCommentsOpened(): Boolean {
        return commentsStore.observeState().value.isOpened
    }

    /**
     * PORTRAIT maps to extraInfoHost, while TABLET and FULLSCREEN both map to descriptionHost. The
     * when is exhaustive, so a new mode will not compile until it is mapped here.
     */
    internal fun resolveHost(commentsMode: CommentsMode): CommentsHost {
        return when (commentsMode) {
            CommentsMode.PORTRAIT -> extraInfoHost
            CommentsMode.TABLET -> descriptionHost
            CommentsMode.FULLSCREEN -> descriptionHost
        }
    }

    fun onRelease() {
        commentsStore.dispatch(CommentsAction.Release)
    }

    private companion object

    /**
     * The screen result sent for CommentsEffect.NewComment. The comment may be null, and success
     * defaults to true.
     */
    data class NewComment(
        val commentsCount: Long,
        val comment: CommentItem?,
        val success: Boolean = true
    ) : ScreenResultDispatcher.Result
}
