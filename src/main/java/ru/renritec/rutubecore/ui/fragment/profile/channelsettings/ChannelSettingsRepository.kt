/*
 * Loads channel settings by sending the profile request and the channel verification request as
 * one batch, then stores what they return. The profile is not held here: it is read and written
 * through ProfileSettingsRepository, so both repositories share the same value. When the batch
 * finishes, the donation URL and the mapped verification status are set first. Then the success or
 * error callback runs, chosen only by the profile response, and onCompleteCallback runs last in
 * both cases.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import ru.renritec.rutubeapi.network.executor.AbstractRequestArrayListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.channelverification.RtChannelVerificationRequest
import ru.renritec.rutubeapi.network.request.profile.channelverification.RtChannelVerificationResponse
import ru.renritec.rutubecore.model.channel.ChannelVerificationStatus
import ru.renritec.rutubecore.network.BaseRepository
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository

class ChannelSettingsRepository(
    networkExecutor: RtNetworkExecutor,
    private val profileSettingsRepository: ProfileSettingsRepository,
) : BaseRepository(networkExecutor) {

    /**
     * Holds the URL of the last donation in the profile appearance, or null when there is none; it
     * stays null until getChannelData finishes.
     */
    var donationUrl: String? = null
    var verificationStatus: ChannelVerificationStatus = ChannelVerificationStatus.NONE

    fun getChannelData(
        onSuccessCallback: () -> Unit = {},
        onErrorCallback: () -> Unit = {},
        onCompleteCallback: () -> Unit
    ) {
        listOf(
            RtProfileRequest(),
            RtChannelVerificationRequest(),
        ).also { requests ->
            networkExecutor.executeList(requests, object : AbstractRequestArrayListener() {
                override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, BaseResponse>) {
                    // Responses are looked up by the request objects themselves, so the list order
                    // fixes which index is which; a missing response or one of another type
                    // becomes null.
                    profile = responses[requests[0]] as? RtProfileResponse
                    // A null profile, a null appearance, or a null or empty donation list all
                    // leave the URL null.
                    donationUrl = profile?.appearance?.donations?.lastOrNull()?.url.takeIf {
                        profile != null
                                && profile?.appearance != null
                                && profile?.appearance?.donations != null
                                && profile?.appearance?.donations?.isNotEmpty() == true
                    }
                    val response = responses[requests[1]] as? RtChannelVerificationResponse
                    verificationStatus = mapStatus(response?.status)
                    // The verification response does not affect which callback runs; if it is
                    // missing, the status just becomes NONE.
                    if (profile?.isSuccess() == true) {
                        onSuccessCallback()
                    } else {
                        onErrorCallback()
                    }
                    onCompleteCallback()
                }
            })
        }
    }

    // Хранится в репозитории настроек профиля
    var profile: RtProfileResponse?
        get() = profileSettingsRepository.profile
        set(value) {
            profileSettingsRepository.profile = value
        }

    /**
     * Only the exact strings ok, wait and fail map to a known status; for example, null from a
     * missing response, or OK in capitals, gives NONE.
     */
    fun mapStatus(status: String?): ChannelVerificationStatus {
        return when (status) {
            "ok" -> ChannelVerificationStatus.OK
            "wait" -> ChannelVerificationStatus.WAIT
            "fail" -> ChannelVerificationStatus.FAIL
            else -> ChannelVerificationStatus.NONE
        }
    }
}
