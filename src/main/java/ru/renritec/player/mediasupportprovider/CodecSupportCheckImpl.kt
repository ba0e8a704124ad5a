/*
 * Decides AV1 support from the repository's AV1 decoder list. It returns false below API 29 or
 * when the list is empty. It returns true as soon as one decoder is hardware accelerated or has a
 * canonical name containing the dav1d tag.
 */
package ru.renritec.player.mediasupportprovider

import android.os.Build

class CodecSupportCheckImpl(
    private val codecRepository: CodecRepository,
) : CodecSupportCheck {

    override suspend fun isAv1DecoderSupported(): Boolean {
        // Поддержку av1 проверяем только начиная с API 29
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }

        val av1DecoderInfos = codecRepository.getAv1DecoderInfos()
        if (av1DecoderInfos.isNullOrEmpty()) {
            return false
        }

        for (decoderInfo in av1DecoderInfos) {
            if (decoderInfo.isHardwareAccelerated) {
                return true
            }

            // Программный декодер dav1d тоже считается поддержкой av1
            if (decoderInfo.canonicalName.contains(DAV1D_TAG)) {
                return true
            }
        }
        return false
    }

    companion object {

        private const val DAV1D_TAG = "dav1d"
    }
}
