/*
 * A module-internal Exception subtype that carries only a message and no extra fields.
 */
package ru.renritec.app.ui.adapter.feed.channel

internal class ChanelAvatarBackendSizeReceivedException(
    message: String,
) : Exception(message)
