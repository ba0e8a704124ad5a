/*
 * Returns the process-wide Firebase Remote Config instance, with defaults taken from an XML
 * resource.
 */
package ru.renritec.multiplatform.core.remoteconfig.sources.remote.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.R

class FirebaseRemoteConfigFactory {
    fun create(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance().apply {
            // The returned task is not awaited, so the defaults are applied asynchronously.
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }
}
