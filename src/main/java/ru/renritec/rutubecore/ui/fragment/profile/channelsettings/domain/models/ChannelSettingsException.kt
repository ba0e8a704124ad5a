/*
 * Closed set of channel settings failures: no connection, a server error, and an image that is too
 * small, too large or not found.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

sealed class ChannelSettingsException() : Exception(){

    class NoConnectionException(): ChannelSettingsException()

    /**
     * errorMessage defaults to null, so callers must handle a server error that carries no text.
     */
    class ServerErrorException(
            val errorMessage: String? = null
    ): ChannelSettingsException()

    class ImageTooSmallSizeException(): ChannelSettingsException()

    class ImageTooLargeSizeException(): ChannelSettingsException()

    class ImageNotFoundException(): ChannelSettingsException()

}
