package ru.renritec.rutubecore.manager.deeplink

/**
 * Where a deeplink was opened from (written from its one caller, the showcase ad banner cell, which
 * names only the modal banner).
 */
enum class DeeplinkSource {
    MODAL_BANNER,
}
