package playercontrol

/**
 * Written from the mobile player UI providers' calls: the root activity's player state that the
 * providers read and set through the PlayerActivityDelegate ([settings]).
 */
class PlayerActivityController {

    val settings = PlayerActivitySettings()
}

/**
 * [fullscreenEnabled] is whether the player is fullscreen now (the delegate sets it on each
 * orientation change); [isFullscreenLocked] and [isShortsMode] are set by the player UI providers.
 */
class PlayerActivitySettings {
    var fullscreenEnabled: Boolean = false
    var isFullscreenLocked: Boolean = false
    var isShortsMode: Boolean = false
}
