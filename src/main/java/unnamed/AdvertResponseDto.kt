package unnamed

import ru.renritec.adsdk.api.playoptions.AdvertResponse

/**
 * Advert response as the ad SDK reads it; implemented by the serialization DTOs.
 */
interface AdvertResponseDto : AdvertResponse {
    override val video: VideoAdvertDto?
}
