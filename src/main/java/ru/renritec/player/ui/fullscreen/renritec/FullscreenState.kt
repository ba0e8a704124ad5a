// Written from its caller RenritecFullscreenButton: which icon the fullscreen button shows, entering or leaving fullscreen.
package ru.renritec.player.ui.fullscreen.renritec

enum class FullscreenState {
    GoFullscreen,
    ExitFullscreen,
}
