/*
 * Callback through which a parent fragment receives the updated audience count.
 */
package ru.renritec.main.feature.livechat.api

interface LiveChatParentFragment {
    fun onAudienceCountChanged(audienceCount: Long)
}
