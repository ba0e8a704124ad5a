package ru.renritec.rutubecore.ui.activity.player

/**
 * The root activity's hold on the player. [playerUi] is the player UI now attached (null while
 * none is).
 */
class PlayerActivityDelegate {

    var playerUi: PlayerUiProvider? = null
}
