/*
 * Names the states the player can be in, from maximized through hidden to fullscreen.
 */
package ru.renritec.rutubecore.ui.view.youtubelayout

enum class PlayerPlace {
    MAXIMIZED, SEMI_MAXIMIZED, MINIMIZED, SEMI_CLOSED, HIDDEN, FULLSCREEN
}
