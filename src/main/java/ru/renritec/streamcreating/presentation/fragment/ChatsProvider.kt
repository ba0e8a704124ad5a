package ru.renritec.streamcreating.presentation.fragment

/**
 * The chats a stream's chat can be joined with, in the order the stream creating screen lists
 * them as tabs (written from that screen's call).
 */
enum class ChatsProvider {
    RENRITEC,
    VK,
    TELEGRAM,
}
