/*
 * Hands a CloseListener built from the fullscreen fragment to the navigation controller.
 */
package unnamed

import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen

internal fun FullscreenCloseNavigator(
    navController: gu8,
    fullscreenFragment: RuPassFragmentFullscreen
) {
    navController.a(CloseListener(fullscreenFragment, 0.toByte()));
}
