package screenaware

import screens.Screen

/**
 * A fragment that knows which analytics screen it shows (written from the tabs screen, which
 * resolves it once from its url).
 */
interface ScreenAware {

    val currentScreen: Screen
}
