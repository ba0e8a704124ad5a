package ru.renritec.rutubecore.manager.playlist

/**
 * Enum с типом плэйлиста
 * @property code уникальный код, видно в урлах.
 */
enum class PredefinedPlaylist(val code: String) {
    /**
     * Each code becomes a URL path segment, e.g. playlist/favorites/ on the endpoint URL.
     */
    Favorites("favorites"),
    Future("future")
}
