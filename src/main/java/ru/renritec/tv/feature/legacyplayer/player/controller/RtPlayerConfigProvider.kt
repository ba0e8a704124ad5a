/*
 * Supplies the ControllerConfig to use when the player controller needs it.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller

interface RtPlayerConfigProvider {

    fun provideControllerConfig(): ControllerConfig
}
