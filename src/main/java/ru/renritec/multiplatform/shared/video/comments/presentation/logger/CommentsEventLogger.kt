/*
 * Declares the callbacks through which the comments feature reports user actions and request
 * outcomes, each keyed by the video id. Most callbacks carry parentId and broId for the comment
 * involved, while the failure callbacks carry a nullable status code and a text. Pin, unpin and
 * delete each have a click callback, a popup confirm and cancel pair, and success and failure
 * callbacks.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation.logger

interface CommentsEventLogger {
    fun onCommentsOpen(videoId: String)

    /**
     * Closing reports a Boolean isOpened flag in addition to the video id.
     */
    fun onCommentsClose(videoId: String, isOpened: Boolean)

    fun onOpenInput(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onShowActions(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onShowReplies(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onReplyClick(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onInputLengthOverflow(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onSuccessReply(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onPinClick(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onPinSuccess(
        videoId: String,
        parentId: String,
        broId: String,
    )

    /**
     * Unlike the pin click and success callbacks, this one takes no broId. The status, parentId
     * and message text may all be null.
     */
    fun onPinFailed(
        videoId: String,
        status: Int?,
        parentId: String?,
        text: String?,
    )

    fun onUnpinClick(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onUnpinSuccess(
        videoId: String,
        parentId: String,
        broId: String,
    )

    /**
     * Same shape as onPinFailed, with nullable status, parentId and text and no broId.
     */
    fun onUnpinFailed(
        videoId: String,
        status: Int?,
        parentId: String?,
        text: String?,
    )

    fun onEditOptionClick(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onReplyOptionClick(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onComplain(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onDeleteClick(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onDeletePopupConfirm(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onDeletePopupCancel(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onDeleteSuccess(
        videoId: String,
        parentId: String,
        broId: String,
    )

    /**
     * Stricter than the pin and unpin failures: parentId, broId and text are non-null, and only
     * the status may be null.
     */
    fun onDeleteFailed(
        videoId: String,
        status: Int?,
        parentId: String,
        broId: String,
        text: String,
    )

    fun onPinPopupConfirm(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onPinPopupCancel(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onUnpinPopupConfirm(
        videoId: String,
        parentId: String,
        broId: String,
    )

    fun onUnpinPopupCancel(
        videoId: String,
        parentId: String,
        broId: String,
    )

    /**
     * A send failure identifies no comment, only the video, an optional status and a non-null
     * text.
     */
    fun onSendFailed(
        videoId: String,
        status: Int?,
        text: String,
    )

    /**
     * A successful send reports the sent text, and here broId is nullable while parentId is not.
     */
    fun onCommentSent(
        videoId: String,
        parentId: String,
        broId: String?,
        text: String,
    )
}
