// Written from its callers: the notice builders the auth screens send through their notice channels.
package ru.evtatia.sdk.guiCompose.views.notice

/** A notice that tells of a failure. */
fun errorNotice(message: String): NoticeEvent = NoticeEvent.Error(message)

/** A notice that tells of a success. */
fun successNotice(message: String): NoticeEvent = NoticeEvent(message)
