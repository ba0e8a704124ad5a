/*
 * Builds a RuStore remote config client from stored app identity fields and fetches the remote
 * configuration with it. getRemoteConfigClient configures and builds the client, then returns the
 * shared instance; remoteConfigFetch awaits the config, stores it in remoteConfig and notifies
 * fetchListeners on the main thread. The lateinit fields must be assigned before a fetch.
 */
package ru.renritec.featuretoggle.core.remotesource.delegates

import android.content.Context
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.rustore.sdk.remoteconfig.AppBuild
import ru.rustore.sdk.remoteconfig.AppId
import ru.rustore.sdk.remoteconfig.AppVersion
import ru.rustore.sdk.remoteconfig.OsVersion
import ru.rustore.sdk.remoteconfig.RemoteConfig
import ru.rustore.sdk.remoteconfig.RemoteConfigClient
import ru.rustore.sdk.remoteconfig.RemoteConfigClientBuilder
import ru.rustore.sdk.remoteconfig.UpdateBehaviour
import ru.renritec.featuretoggle.core.remotesource.ConfigSource
import ru.renritec.featuretoggle.core.remotesource.FetchStatus

internal class RuStoreDelegate :
    ConfigSource {

    /**
     * Run right after remoteConfig is replaced; an exception from any listener is caught below and
     * reported as a failed fetch, though remoteConfig already holds the new result.
     */
    internal lateinit var fetchListeners: List<ConfigSource.FetchListener>
    internal var remoteConfig: RemoteConfig? = null

    private lateinit var appId: String
    private lateinit var appVersion: String
    private lateinit var appTarget: String
    private var appVersionCode: Int = 0
    private lateinit var applicationContext: Context

    internal fun getRemoteConfigClient(): RemoteConfigClient {
        // Build failures are ignored; the shared instance is returned either way
        try {
            // Joins version and target with a hyphen, e.g. "2.1" and "beta" give "2.1-beta".
            val appVersionName = "$appVersion-$appTarget"
            val client = RemoteConfigClientBuilder(AppId(appId), applicationContext)
                .setAppBuild(AppBuild(appVersionCode.toString()))
                .setAppVersion(AppVersion(appVersionName))
                .setOsVersion(OsVersion(Build.VERSION.RELEASE))
                .setUpdateBehaviour(UpdateBehaviour.Actual)
            client.build()
        } catch (_: Throwable) {
        }
        return RemoteConfigClient.getInstance()
    }

    private suspend fun remoteConfigFetch(): FetchStatus {
        return try {
            val client = getRemoteConfigClient()
            val result = client.getRemoteConfig().await()
            // Assignment and notification share the main thread, so each listener reads the config
            // it was told about.
            withContext(Dispatchers.Main) {
                remoteConfig = result
                fetchListeners.forEach { it.onFetched() }
            }
            FetchStatus(true)
        } catch (t: Throwable) {
            FetchStatus(false, t.message, t)
        }
    }
}
