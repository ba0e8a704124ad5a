package ru.renritec.rutubecore.ui.activity.tabs

/**
 * The screen a deep link opened (written from its caller: the tabs presenter marks a custom
 * playlist link in the root presenter's holder).
 */
enum class DeepLinkScreen {
    PLAYLIST
}
