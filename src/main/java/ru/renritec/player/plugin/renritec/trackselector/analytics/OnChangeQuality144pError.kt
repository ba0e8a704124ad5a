/*
 * Exception wrapping a given Throwable as its cause, adding no message.
 */
package ru.renritec.player.plugin.renritec.trackselector.analytics

internal class OnChangeQuality144pError(
    cause: Throwable
) : Exception(cause)
