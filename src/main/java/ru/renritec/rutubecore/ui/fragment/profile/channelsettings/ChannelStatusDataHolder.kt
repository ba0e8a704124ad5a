/*
 * Pairs a title string resource id with resolved status description text.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import androidx.annotation.StringRes

internal class ChannelStatusDataHolder(
    @StringRes val statusTitleRes: Int,
    val statusDescription: String,
)
