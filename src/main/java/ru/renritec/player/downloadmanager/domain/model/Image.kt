package ru.renritec.player.downloadmanager.domain.model

import java.io.OutputStream

/**
 * An image that can write itself out, as a downloaded video's preview or author avatar is kept on the device.
 */
interface Image {

    /**
     * False when the image could not be written whole.
     */
    fun writeToOutputStream(outputStream: OutputStream): Boolean

    class WriteToOutputStreamException(message: String) : Exception(message)
}
