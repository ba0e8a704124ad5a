/*
 * Wraps a donation URL as a result sent through ScreenResultDispatcher.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import ru.renritec.common.navigation.ScreenResultDispatcher

@JvmInline
internal value class NewDonationUrl(private val url: String): ScreenResultDispatcher.Result {
    /**
     * Always true, whatever the wrapped URL.
     */
    val success: Boolean
        get() = true
}
