package ru.renritec.rutubeplayer.player.controller.exception

/**
 * An ad creative did not load within its controller's timeout. Written from the ad controllers
 * that throw it.
 */
class CreativeTimeoutException : Exception("Creative loading timed out")
