/*
 * Turns a channel verification status into the title and description shown for it. The title stays
 * a resource id, while the description is resolved to text through ResourcesProvider.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import ru.renritec.core.ResourcesProvider
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.channel.ChannelVerificationStatus

internal class ChannelVerificationStatusMapper(
    private val resourcesProvider: ResourcesProvider
) : (ChannelVerificationStatus) -> ChannelStatusDataHolder {

    override fun invoke(status: ChannelVerificationStatus): ChannelStatusDataHolder {
        // NONE gets the full title; WAIT, OK and FAIL share the short one.
        val statusTitleRes = when (status) {
            ChannelVerificationStatus.NONE -> R.string.channel_status_option_title
            else -> R.string.channel_status_option_title_short
        }
        val statusDescription = resourcesProvider.getString(
            resId = when (status) {
                ChannelVerificationStatus.WAIT -> R.string.channel_status_wait
                ChannelVerificationStatus.OK -> R.string.channel_status_ok
                ChannelVerificationStatus.FAIL -> R.string.channel_status_fail
                ChannelVerificationStatus.NONE -> R.string.channel_status_none
            }
        )
        return ChannelStatusDataHolder(statusTitleRes, statusDescription)
    }
}
