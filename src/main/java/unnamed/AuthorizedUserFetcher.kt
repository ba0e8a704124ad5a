/*
 * Decodes the stored authorized-user JSON from a preference snapshot and passes the user, or null,
 * to the next collector. A missing entry only leaves a breadcrumb, while a failed decode also
 * starts authFailureBlock on the storage scope.
 */
package unnamed

import kotlinx.coroutines.launch

class AuthorizedUserFetcher(val next: FlowCollector2, val storage: AuthStorage) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val prefs = value as PreferenceSnapshot
        val json = prefs[AuthStorage.AUTHORIZED_USER_KEY]

        val user: AuthorizedUser? = if (json == null) {
            CrashReporter.instance.addBreadcrumb("authorizedUserJson null")
            null
        } else {
            val deserialized = runCatching {
                storage.json.fromJson(json, JsonType(AuthorizedUser::class.java))
            }

            deserialized.onFailure {
                CrashReporter.instance.addBreadcrumb("getAuthorizedUser onFailure ${it.message}")
                // Launched without waiting, so emit still forwards null right away.
                storage.scope.launch {
                    authFailureBlock(storage)
                }
            }

            deserialized.getOrNull()
        }

        next.emit(user)
    }
}
