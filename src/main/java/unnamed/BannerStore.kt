package unnamed

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/** The remote config values, read by key; a key no remote value has set reads empty. */
interface BannerStore {
    operator fun get(feature: FeatureData<String>): String
}
