/*
 * Closed set of channel settings network failures: an I/O failure, or a server response error with
 * an optional message.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models

sealed class ChannelSettingsServerExceptions : Exception() {
    class IOException : ChannelSettingsServerExceptions()

    class ResponseException(val errorMessage: String? = null) : ChannelSettingsServerExceptions()
}
