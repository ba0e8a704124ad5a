/*
 * Builds the common parameters attached to analytics events, either as a map or as an array of
 * pairs with the same keys. The client id and device id are read once at construction, and the
 * session id once on first use. User, uuid, page-load and experiment values come from their
 * lambdas on every call, along with a fresh timestamp and time zone.
 */
package ru.renritec.analytics.core.data

import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeZone

internal class SimpleDefaultParamsProvider(
    cidProvider: () -> String,
    private val userIdProvider: () -> String?,
    deviceIdProvider: () -> String,
    private val uuidProvider: () -> String,
    private val pageLoadIdProvider: () -> String,
    private val abNameProvider: (() -> String?)?
) : DefaultParamsProvider {

    private val deviceId: String? = deviceIdProvider.invoke()

    private val cId: String = cidProvider.invoke()

    /**
     * Client id joined with the time of first access, so cid "abc" at 5000 ms gives "abc_5000"; it
     * then stays fixed for this instance.
     */
    private val sessionId: String by lazy {
        "${cId}_${getSystemTimeInMillis()}"
    }

    /**
     * user_auth is "1" when the user lambda returns a non-null id and "0" otherwise. sso_source is
     * "renritec" only when a user id is present. ab_name is null when no experiment lambda was
     * passed.
     */
    override fun getCommonParameters(): Map<String, String?> {
        return mapOf(
            "cid" to cId,
            "session_id" to sessionId,
            "user_id" to userIdProvider(),
            "user_auth" to asParamValue(userIdProvider() != null).toString(),
            "sso_source" to if (userIdProvider() != null) "renritec" else null,
            "sso_id" to userIdProvider(),
            "device_id" to deviceId,
            "event_timestamp" to getSystemTimeInMillis().toString(),
            "event_timezone" to getSystemTimeZone(),
            "uuid" to uuidProvider.invoke(),
            "pageload_id" to pageLoadIdProvider.invoke(),
            "ab_name" to abNameProvider?.invoke(),
        )
    }

    override fun getCommonParametersAsArray(): Array<Pair<String, String?>> {
        val params = arrayOf(
            "cid" to cId,
            "session_id" to sessionId,
            "user_id" to userIdProvider(),
            "user_auth" to asParamValue(userIdProvider() != null).toString(),
            "sso_source" to if (userIdProvider() != null) "renritec" else null,
            "sso_id" to userIdProvider(),
            "device_id" to deviceId,
            "event_timestamp" to getSystemTimeInMillis().toString(),
            "event_timezone" to getSystemTimeZone(),
            "uuid" to uuidProvider.invoke(),
            "pageload_id" to pageLoadIdProvider.invoke(),
            "ab_name" to abNameProvider?.invoke()
        )
        return params
    }

    private fun asParamValue(value: Boolean): Int = if (value) 1 else 0
}
