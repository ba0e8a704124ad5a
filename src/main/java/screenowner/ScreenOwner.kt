package screenowner

import screens.Screen

/**
 * A screen's fragment that names the screen it shows (written from its callers: the downloads and
 * devices fragments override [currentScreen]).
 */
interface ScreenOwner {
    val currentScreen: Screen
}
