/*
 * Contract for suspending lookups of the device's AV1 and H.264 decoders.
 */
package ru.renritec.player.mediasupportprovider

import android.media.MediaCodecInfo

interface CodecRepository {

    suspend fun getAv1DecoderInfos(): List<MediaCodecInfo>

    suspend fun getAvcH264DecoderInfos(): List<MediaCodecInfo>
}
