package unnamed

import ru.renritec.player.core.engine.tracks.model.QualityResolution

/**
 * Highest decodable resolution per codec, as VideoCapabilityResolver implements it and
 * ValueResolver reads it (AV1 first, then AVC/H.264).
 */
interface CodecResolutionProvider {

    suspend fun queryAv1Resolution(): QualityResolution

    suspend fun queryAvcResolution(): QualityResolution
}
