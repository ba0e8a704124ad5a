package ru.renritec.rutubeplayer.player.controller.exception

/**
 * An ad creative failed for a reason its controller could not tell. Written from the ad
 * controllers that throw it.
 */
class CreativeUnknownException : Exception("Creative failed")
