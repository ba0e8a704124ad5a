/*
 * Maps each CommentsEventLogger callback to a fixed action string and routes it through send,
 * which lays out video_id, parent_id and bro_id first, then any extra pairs, drops the pairs whose
 * value is null and wraps the rest in a private AnalyticsEvent subclass. Callbacks that lack a
 * thread pass null for broId, so those events simply omit bro_id.
 */
package ru.renritec.app.manager.analytics.comments

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsEventLogger

/**
 * The comments store's events (as CommentsStoreTracker reports them) sent to the analytics manager: one "comments"
 * event whose action names what happened, with the video, the comment (parent_id) and its thread (bro_id); failures
 * carry the server's status and the comment's text. The manager adds the user, install and page-load ids.
 */
class CommentsEventLoggerImpl(private val analyticsManager: IAnalyticsManager) : CommentsEventLogger {

    /**
     * Opening sends only video_id, since no comment is involved yet.
     */
    override fun onCommentsOpen(videoId: String) = send("open", videoId)
    /**
     * Closing sends is_opened with no comment fields; a false flag is still sent, as only null
     * values are dropped.
     */
    override fun onCommentsClose(videoId: String, isOpened: Boolean) = send("close", videoId, null, null, "is_opened" to isOpened)
    override fun onOpenInput(videoId: String, parentId: String, broId: String) = send("open_input", videoId, parentId, broId)
    override fun onShowActions(videoId: String, parentId: String, broId: String) = send("show_actions", videoId, parentId, broId)
    override fun onShowReplies(videoId: String, parentId: String, broId: String) = send("show_replies", videoId, parentId, broId)
    override fun onReplyClick(videoId: String, parentId: String, broId: String) = send("reply_click", videoId, parentId, broId)
    override fun onInputLengthOverflow(videoId: String, parentId: String, broId: String) = send("input_overflow", videoId, parentId, broId)
    override fun onSuccessReply(videoId: String, parentId: String, broId: String) = send("reply_success", videoId, parentId, broId)
    override fun onPinClick(videoId: String, parentId: String, broId: String) = send("pin_click", videoId, parentId, broId)
    override fun onPinSuccess(videoId: String, parentId: String, broId: String) = send("pin_success", videoId, parentId, broId)
    /**
     * Pin and unpin failures never send bro_id, and a null status or parent id is left out of the
     * event.
     */
    override fun onPinFailed(videoId: String, status: Int?, parentId: String?, text: String?) =
        send("pin_failed", videoId, parentId, null, "status" to status, "text" to text)
    override fun onUnpinClick(videoId: String, parentId: String, broId: String) = send("unpin_click", videoId, parentId, broId)
    override fun onUnpinSuccess(videoId: String, parentId: String, broId: String) = send("unpin_success", videoId, parentId, broId)
    override fun onUnpinFailed(videoId: String, status: Int?, parentId: String?, text: String?) =
        send("unpin_failed", videoId, parentId, null, "status" to status, "text" to text)
    override fun onEditOptionClick(videoId: String, parentId: String, broId: String) = send("edit_option_click", videoId, parentId, broId)
    override fun onReplyOptionClick(videoId: String, parentId: String, broId: String) = send("reply_option_click", videoId, parentId, broId)
    override fun onComplain(videoId: String, parentId: String, broId: String) = send("complain", videoId, parentId, broId)
    override fun onDeleteClick(videoId: String, parentId: String, broId: String) = send("delete_click", videoId, parentId, broId)
    override fun onDeletePopupConfirm(videoId: String, parentId: String, broId: String) = send("delete_popup_confirm", videoId, parentId, broId)
    override fun onDeletePopupCancel(videoId: String, parentId: String, broId: String) = send("delete_popup_cancel", videoId, parentId, broId)
    override fun onDeleteSuccess(videoId: String, parentId: String, broId: String) = send("delete_success", videoId, parentId, broId)
    /**
     * The only failure that keeps bro_id; its text is non-null, so text is always sent, while
     * status may still drop out.
     */
    override fun onDeleteFailed(videoId: String, status: Int?, parentId: String, broId: String, text: String) =
        send("delete_failed", videoId, parentId, broId, "status" to status, "text" to text)
    override fun onPinPopupConfirm(videoId: String, parentId: String, broId: String) = send("pin_popup_confirm", videoId, parentId, broId)
    override fun onPinPopupCancel(videoId: String, parentId: String, broId: String) = send("pin_popup_cancel", videoId, parentId, broId)
    override fun onUnpinPopupConfirm(videoId: String, parentId: String, broId: String) = send("unpin_popup_confirm", videoId, parentId, broId)
    override fun onUnpinPopupCancel(videoId: String, parentId: String, broId: String) = send("unpin_popup_cancel", videoId, parentId, broId)
    /**
     * A failed send has no parent or thread, so only video_id, a non-null status and text go out.
     */
    override fun onSendFailed(videoId: String, status: Int?, text: String) = send("send_failed", videoId, null, null, "status" to status, "text" to text)
    /**
     * broId may be null here, and bro_id is then omitted; text is always sent.
     */
    override fun onCommentSent(videoId: String, parentId: String, broId: String?, text: String) =
        send("sent", videoId, parentId, broId, "text" to text)

    /** Parameters without a value are left out. */
    private fun send(action: String, videoId: String, parentId: String? = null, broId: String? = null, vararg more: Pair<String, Any?>) {
        // Example: onPinFailed("v1", null, "p1", "t") builds video_id=v1, parent_id=p1,
        // bro_id=null, status=null, text=t, and the filter leaves video_id, parent_id and text in
        // that order.
        val params = (listOf("video_id" to videoId, "parent_id" to parentId, "bro_id" to broId) + more)
            .mapNotNull { (key, value) -> value?.let { key to it } }
        // mapNotNull narrows the values to Any, which the event's Pair<String, Any> array needs;
        // the array is then spread into AnalyticsEvent's varargs.
        analyticsManager.sendEvent(CommentsAnalyticsEvent(action, params.toTypedArray()))
    }

    /**
     * Every event from this logger carries the single name EVENT; only its action varies.
     */
    private class CommentsAnalyticsEvent(action: String, params: Array<Pair<String, Any>>) : AnalyticsEvent(EVENT, action, *params)

    private companion object {
        const val EVENT = "comments"
    }
}
