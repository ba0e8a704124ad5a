package ru.evtatia.sdk.guiCompose.views.notice

/**
 * A notice a screen shows over its content (the screens send it through their notice channels).
 * Written from its callers: `NoticeEvent(text)`, `NoticeEvent.Error(text)`, `NoticeEvent.error(text)`.
 */
open class NoticeEvent(val message: String) {

    /** A notice that tells of a failure. */
    class Error(message: String) : NoticeEvent(message)

    /** Shows this notice through [sender] (the screens call it by each of these names). */
    suspend fun show(sender: NoticeSender) = sender.send(this)
    suspend fun notice(sender: NoticeSender) = show(sender)
    suspend fun handle(sender: NoticeSender) = show(sender)
    suspend fun send(sender: NoticeSender) = show(sender)

    companion object {
        fun error(message: String): NoticeEvent = Error(message)
    }
}
