package ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey

/**
 * Помечает запрос как авторизационный: сохраняет [AuthorizationConfig] в атрибутах запроса.
 */
public fun HttpRequestBuilder.authorization(block: AuthorizationConfig.() -> Unit = {}) {
    // attributes.put replaces any config stored earlier, so the last authorization or
    // nonAuthorization call on a request wins.
    attributes.put(AuthConfigAttributeKey, AuthorizationConfig().apply(block))
}

/**
 * См описание [authorization]. В этом случае [AuthorizationConfig.isAuthorization] возвращает false.
 */
public fun HttpRequestBuilder.nonAuthorization(block: AuthorizationConfig.() -> Unit = {}) {
    attributes.put(AuthConfigAttributeKey, AuthorizationConfig(isAuthorization = false).apply(block))
}

/**
 * Null when neither builder was called, so unmarked requests stay distinguishable from marked
 * ones.
 */
internal fun HttpRequestBuilder.getAuthorizationConfig(): AuthorizationConfig? {
    return attributes.getOrNull(AuthConfigAttributeKey)
}

public val AuthConfigAttributeKey: AttributeKey<AuthorizationConfig> = AttributeKey("AuthConfigAttributeKey")
