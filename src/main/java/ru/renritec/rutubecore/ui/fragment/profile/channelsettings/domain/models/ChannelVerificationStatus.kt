/*
 * Pairs each verification state with string resources for a title and a description, and maps the
 * shared model onto these states.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

import androidx.annotation.StringRes
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelVerificationStatusModel
import ru.renritec.rutubecore.R

enum class ChannelVerificationStatus(@StringRes val title: Int = R.string.channel_status_option_title_short, @StringRes val description: Int) {

    WAIT(description = R.string.channel_status_wait),
    OK(description = R.string.channel_status_ok),
    FAIL(description = R.string.channel_status_fail),
    /**
     * NONE is the only entry that passes its own title, the longer option title; every other entry
     * keeps the short default title.
     */
    NONE(R.string.channel_status_option_title, R.string.channel_status_none),
    ;

    /**
     * valueOf throws IllegalArgumentException if the shared model has a name with no matching
     * entry here.
     */
    companion object {
        // The shared model's status under the same name.
        fun fromDomain(model: ChannelVerificationStatusModel): ChannelVerificationStatus = valueOf(model.name)
    }
}
