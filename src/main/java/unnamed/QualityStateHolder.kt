package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The TV player screen's current video quality that TvPlayerFragment injects: [quality] is null
 * while none is known (the fragment clears it with its view), [qualityUpdates] gives every new one
 * (written from that caller).
 */
interface QualityStateHolder {

    var quality: Any?

    val qualityUpdates: Flow<Any>
}
