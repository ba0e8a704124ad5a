/*
 * Builds the shared analytics parameters for an event, either as a map or as an array of pairs
 * with the same keys in the same order. The device id and cid are read once, at construction. The
 * session id is created lazily, once per instance. Every other provider is called again on each
 * build, so each event gets the current user, identifiers and timestamp. The subscription fields
 * depend first on whether a user id exists.
 */
package unnamed

import java.util.UUID

class AnalyticsEventBuilder(
    cidProvider: () -> String,
    val userIdProvider: () -> Long?,
    deviceIdProvider: () -> String,
    val uuidProvider: () -> String?,
    val pageloadIdProvider: () -> String?,
    val tokenProvider: suspend () -> String?,
    val abTestProvider: () -> String?,
    apiMethodProvider: BatchInfoProvider,
    val subscriptionsProvider: () -> List<*>
) {
    /**
     * Both providers are called only in the constructor, so later changes to their values never
     * show up in events.
     */
    val deviceId: String = deviceIdProvider()
    val cid: String = cidProvider()
    /**
     * The first build fixes this random UUID, and every later event from this instance reuses it.
     */
    val sessionId: String by lazy { UUID.randomUUID().toString() }

    suspend fun buildEventMap(): Map<String, Any?> {
        // With no user id, user_auth is "0" and sso_source is null; with an id, they are "1" and
        // "renritec". The timestamp is epoch milliseconds as a string.
        return mapOf(
            Pair("cid", cid),
            Pair("session_id", sessionId),
            Pair("user_id", userIdProvider.invoke()),
            Pair("user_auth", if (userIdProvider.invoke() == null) "0" else "1"),
            Pair("sso_source", if (userIdProvider.invoke() == null) null else "renritec"),
            Pair("sso_id", userIdProvider.invoke()),
            Pair("device_id", deviceId),
            Pair("event_timestamp", System.currentTimeMillis().toString()),
            Pair("event_timezone", TimeProvider.timezoneOffset.value.toString()),
            Pair("uuid", uuidProvider.invoke()),
            Pair("pageload_id", pageloadIdProvider.invoke()),
            Pair("ab_name", tokenProvider.invoke()),
            Pair("batch_id", AnalyticsBatch.batchId.toString()),
            Pair("api_method", AnalyticsBatch.apiMethod),
            Pair(
                "user_subscription",
                when {
                    // Examples: no user gives "na" whatever the subscriptions are; user 42 with an
                    // empty list gives "0"; user 42 with any subscription gives "1".
                    userIdProvider.invoke() == null -> "na"
                    subscriptionsProvider.invoke().isEmpty() -> "0"
                    else -> "1"
                }
            ),
            Pair(
                "user_subscription_id",
                getSubscriptionIds()
            )
        )
    }

    /**
     * Mirrors buildEventMap key for key, so a change to one builder has to be made in the other as
     * well.
     */
    suspend fun buildEventArray(): Array<Pair<String, Any?>> {
        return arrayOf(
            Pair("cid", cid),
            Pair("session_id", sessionId),
            Pair("user_id", userIdProvider.invoke()),
            Pair("user_auth", if (userIdProvider.invoke() == null) "0" else "1"),
            Pair("sso_source", if (userIdProvider.invoke() == null) null else "renritec"),
            Pair("sso_id", userIdProvider.invoke()),
            Pair("device_id", deviceId),
            Pair("event_timestamp", System.currentTimeMillis().toString()),
            Pair("event_timezone", TimeProvider.timezoneOffset.value.toString()),
            Pair("uuid", uuidProvider.invoke()),
            Pair("pageload_id", pageloadIdProvider.invoke()),
            Pair("ab_name", tokenProvider.invoke()),
            Pair("batch_id", AnalyticsBatch.batchId.toString()),
            Pair("api_method", AnalyticsBatch.apiMethod),
            Pair(
                "user_subscription",
                when {
                    userIdProvider.invoke() == null -> "na"
                    subscriptionsProvider.invoke().isEmpty() -> "0"
                    else -> "1"
                }
            ),
            Pair(
                "user_subscription_id",
                getSubscriptionIds()
            )
        )
    }

    fun getSubscriptionIds(): String {
        val subscriptions = subscriptionsProvider.invoke()
        // Example: user 42 with subscriptions [7, 9] gives "7|9", using each element's toString;
        // no user or an empty list gives "na".
        return if (userIdProvider.invoke() == null || subscriptions.isEmpty()) {
            "na"
        } else {
            subscriptions.joinToString("|")
        }
    }
}
