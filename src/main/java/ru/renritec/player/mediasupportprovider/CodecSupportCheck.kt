/*
 * Contract for asking whether the device can decode AV1 video.
 */
package ru.renritec.player.mediasupportprovider

interface CodecSupportCheck {

    suspend fun isAv1DecoderSupported(): Boolean
}
