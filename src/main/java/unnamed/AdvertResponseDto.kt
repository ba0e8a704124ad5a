package unnamed

/**
 * Advert response as the ad SDK reads it; implemented by the serialization DTOs.
 */
interface AdvertResponseDto {
    val video: VideoAdvertDto?
}
