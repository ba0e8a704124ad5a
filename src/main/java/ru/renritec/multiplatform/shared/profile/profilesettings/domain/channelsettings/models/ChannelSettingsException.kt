/*
 * Sealed set of channel-settings failures, so a `when` over them can be exhaustive; only the
 * server-error case carries data.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models

sealed class ChannelSettingsException : Exception() {

    class ImageNotFoundException : ChannelSettingsException()

    class ImageTooLargeSizeException : ChannelSettingsException()

    class ImageTooSmallSizeException : ChannelSettingsException()

    class NoConnectionException : ChannelSettingsException()

    class ServerErrorException : ChannelSettingsException() {
        /**
         * Null by default and mutable, so it is filled in after construction.
         */
        var errorMessage: String? = null
    }
}
