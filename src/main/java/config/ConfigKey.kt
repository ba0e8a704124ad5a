package config

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/**
 * A remote-config entry of the app's feature lists: the [FeatureData] the remote config reads by
 * [key], with its human-readable [title].
 */
interface ConfigKey<T : Any> : FeatureData<T> {
    val title: String
}
