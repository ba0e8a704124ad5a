/*
 * Builds a token store by picking a refresh-token repository from the isOauth flag, passing it
 * every connection setting unchanged, and wrapping it in TokenStoreInternal. The JvmName
 * annotation fixes the Java facade class name, so Java callers find this factory on TokenStoreKt.
 */
@file:JvmName("TokenStoreKt")

package ru.renritec.multiplatform.shared.authorization.tokenstore

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.OauthRefreshTokenRepository
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreInternal

/**
 * Named like the interface, so call sites look like a constructor call; internal visibility limits
 * creating stores to this module.
 */
internal fun TokenStore(
    userAgent: String?,
    deviceId: String,
    visitorIdProvider: () -> String?,
    hostProvider: RenritecHostProvider,
    appMetricIdProvider: (() -> String)?,
    isOauth: Boolean,
    defaultParameters: Map<String, String>,
): TokenStore {
    // Both repository kinds receive the same six arguments, so isOauth is the only input that
    // changes which class is built.
    val repository = if (isOauth) {
        OauthRefreshTokenRepository(
            deviceId = deviceId,
            userAgent = userAgent,
            hostProvider = hostProvider,
            appMetricIdProvider = appMetricIdProvider,
            visitorIdProvider = visitorIdProvider,
            defaultParameters = defaultParameters
        )
    } else {
        RefreshTokenRepository(
            deviceId = deviceId,
            userAgent = userAgent,
            hostProvider = hostProvider,
            appMetricIdProvider = appMetricIdProvider,
            visitorIdProvider = visitorIdProvider,
            defaultParameters = defaultParameters
        )
    }

    // The returned store receives only the repository; none of the other arguments reach it
    // directly.
    return TokenStoreInternal(refreshTokenRepository = repository)
}
