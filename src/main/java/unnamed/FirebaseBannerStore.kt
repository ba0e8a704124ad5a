package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/** Reads the values Firebase Remote Config holds. */
class FirebaseBannerStore(private val config: FirebaseRemoteConfig) : BannerStore {
    override fun get(feature: FeatureData<String>): String = config.getString(feature.key)
}
