/*
 * Declares six placement states a player view can take.
 */
package ru.renritec.app.ui.view.youtubelayout

enum class PlayerPlace {
    MAXIMIZED,
    SEMI_MAXIMIZED,
    MINIMIZED,
    SEMI_CLOSED,
    HIDDEN,
    FULLSCREEN
}
