package ru.renritec.player.plugin.renritec.endscreen.client

/** The end screen's client side: the root activity sets the display's refresh rate on it. */
interface EndScreenClient {

    /** The display's refresh rate in frames per second. */
    var screenRefreshRate: Float
}
