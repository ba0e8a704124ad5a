package unnamed

/**
 * How the TV player controls are shown ([TvPlayerPlugin.controlsVisibility]); TvPlayerFragment lays
 * the player out differently while they are [Hidden].
 */
enum class ControlsVisibility {
    Visible,
    Hidden,
}
