package ru.renritec.common.navigation

/**
 * A screen result that tells whether the screen's action succeeded (an alert confirmed, a playlist
 * added to favourites); handed between screens by the [ScreenResultDispatcher].
 */
interface NavigationResult : ScreenResultDispatcher.Result {
    val success: Boolean
}
