/*
 * Builds the domain ChannelDataModel from a profile response and an optional verification
 * response, and turns the raw verification status string into a ChannelVerificationStatusModel
 * value.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data

import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings.ChannelVerificationResponse
import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.profile.ProfileDataResponseModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelDataModel
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.models.ChannelVerificationStatusModel

/**
 * With no verification response the status comes out as NONE; missing avatar, cover and
 * description become empty strings, while donatesUrl takes the url of the last donation and stays
 * null when there are none.
 */
fun ProfileDataResponseModel.toChannelModel(channelVerificationResponse: ChannelVerificationResponse?) : ChannelDataModel {
    return ChannelDataModel(
        name = name,
        channelVerificationStatusModel =  channelVerificationResponse?.status.asChannelVerificationStatus(),
        appearance = appearance?.avatarImage.orEmpty(),
        donatesUrl = appearance?.donations?.lastOrNull()?.url,
        channelDescription = description.orEmpty(),
        cover = appearance?.coverImage.orEmpty()
    )
}

/**
 * Matching is exact and case-sensitive, so null, "OK" or any unknown string all map to NONE.
 */
fun String?.asChannelVerificationStatus() : ChannelVerificationStatusModel {
    return when(this) {
        "ok" -> ChannelVerificationStatusModel.OK
        "fail" -> ChannelVerificationStatusModel.FAIL
        "wait" -> ChannelVerificationStatusModel.WAIT
        else -> ChannelVerificationStatusModel.NONE
    }
}
