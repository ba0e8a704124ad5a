package ru.renritec.player.plugin.renritec.endscreen.client

/**
 * The mobile player's end screen plugin as its callers use it: the player fragment tells it when
 * the activity enters or leaves picture-in-picture, the root activity hands its client the
 * display's refresh rate.
 */
interface EndScreenPlugin {

    /** The end screen's client side. */
    val endScreenClient: EndScreenClient

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
}
