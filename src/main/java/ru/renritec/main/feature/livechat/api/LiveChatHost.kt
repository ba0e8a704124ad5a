/*
 * Contract for showing or hiding the live chat in a given chat mode.
 */
package ru.renritec.main.feature.livechat.api

import ru.renritec.main.feature.livechat.util.ChatMode

interface LiveChatHost {
    fun showLiveChat(chatMode: ChatMode)
    fun hideLiveChat(chatMode: ChatMode)
}
