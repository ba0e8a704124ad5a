/*
 * Hands out a ControllerConfig on demand through one method with no arguments.
 */
package ru.renritec.rutubeplayer.player.controller

interface RtPlayerConfigProvider {
    fun provideControllerConfig(): ControllerConfig
}
