/*
 * Error cases for channel appearance work: not found, and a bitmap size or byte size that is
 * rejected.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

internal sealed class ChannelAppearanceException : Exception() {
    internal class NotFound : ChannelAppearanceException()
    internal class InvalidBitmapSize : ChannelAppearanceException()
    internal class InvalidBytesSize : ChannelAppearanceException()
}
