/*
 * An exception type that carries only a message and no cause.
 */
package ru.renritec.rutubeplayer.player.controller.exception

class MraidJsException(message: String?) : Exception(message)
