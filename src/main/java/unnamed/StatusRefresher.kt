/*
 * Fetches remote config, keeping the needs-fetch-on-start preference set until a fetch succeeds.
 * It records the outcome in fetchSucceeded and, on a RemoteFailure, stores its exception in
 * lastError.
 */
package unnamed

class StatusRefresher(private val owner: RemoteConfigRepository) {
    suspend fun run(): Boolean {
        owner.keys.getPrefs().putBoolean(PreferenceKeys.needFetchRemoteConfigOnStartKey, true)
        val result = owner.authRetry.fetchRemoteConfig()
        owner.fetchSucceeded.value = result.success
        if (result.success) {
            owner.keys.getPrefs().putBoolean(PreferenceKeys.needFetchRemoteConfigOnStartKey, false)
        } else {
            owner.lastError = (result as? RemoteFailure)?.e
        }
        return result.success
    }
}
