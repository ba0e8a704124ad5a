/*
 * Builds a Firebase-backed remote config data source by passing the factory's instance to the
 * given fetch settings.
 */
package ru.renritec.multiplatform.core.remoteconfig.sources.remote.firebase

import ru.renritec.multiplatform.core.remoteconfig.sources.RemoteConfigDataSource

/**
 * By default the fetch timeout is 8 seconds and there is no minimum interval between fetches.
 */
fun createFirebaseDataSource(
    fetchTimeoutInSeconds: Long = 8,
    minimumFetchIntervalInSeconds: Long = 0,
): RemoteConfigDataSource {
    return FirebaseDataSource(
        remoteConfig = FirebaseRemoteConfigFactory().create(),
        fetchTimeoutSeconds = fetchTimeoutInSeconds,
        minimumFetchIntervalSeconds = minimumFetchIntervalInSeconds,
    )
}
