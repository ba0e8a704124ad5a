// Written from its callers (part evqr, session 56): the auth controllers build their error notices from a string resource through it (the third argument is the text the caller already looked up, unused: the id is read here).
package ru.evtatia.sdk.auth.acceptTerms.impl

import android.content.Context
import androidx.annotation.StringRes
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

object NoticeFactory {
    fun createNotice(context: Context, @StringRes messageId: Int, text: String): NoticeEvent =
        NoticeEvent.Error(context.getString(messageId))

    fun errorNotice(context: Context, @StringRes messageId: Int, text: String): NoticeEvent =
        createNotice(context, messageId, text)
}
