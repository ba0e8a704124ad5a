package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

import androidx.annotation.StringRes

/**
 * Every status except NONE keeps the default title; NONE overrides both title and description.
 */
enum class ChannelVerificationStatus(@StringRes val title: Int = 2131886244, @StringRes val description: Int) {

    WAIT(description = 2131886245),
    OK(description = 2131886242),
    FAIL(description = 2131886240),
    NONE(2131886243, 2131886241),
    ;

    companion object
}
