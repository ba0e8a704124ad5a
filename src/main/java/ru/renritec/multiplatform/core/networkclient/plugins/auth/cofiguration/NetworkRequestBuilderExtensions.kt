package ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration

import authconfig.AuthorizationConfig
import networkrequest.NetworkAttributeKey
import networkrequest.NetworkRequestBuilder

/**
 * Помечает запрос как авторизационный: сохраняет [AuthorizationConfig] в атрибутах запроса.
 */
public fun NetworkRequestBuilder.authorization(block: AuthorizationConfig.() -> Unit = {}) {
    // Same rule as the HttpRequestBuilder variant: a later call replaces the stored config.
    attributes.put(NetworkRequestAuthConfigAttributeKey, AuthorizationConfig().apply(block))
}

/**
 * См описание [authorization]. В этом случае [AuthorizationConfig.isAuthorization] возвращает false.
 */
public fun NetworkRequestBuilder.nonAuthorization(block: AuthorizationConfig.() -> Unit = {}) {
    attributes.put(NetworkRequestAuthConfigAttributeKey, AuthorizationConfig(isAuthorization = false).apply(block))
}

/**
 * Shares its name string with AuthConfigAttributeKey but is a separate key object of another type.
 */
public val NetworkRequestAuthConfigAttributeKey: NetworkAttributeKey<AuthorizationConfig> = NetworkAttributeKey("AuthConfigAttributeKey")
