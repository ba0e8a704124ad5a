/*
 * Builds an AuthorizationConfig from a request's auth annotations. A ChildAuthAnnotation wins over
 * a ParentAuthAnnotation, and the result is null when neither is present or no annotations are
 * attached.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.auth.annotations

import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthorizationConfig
import io.ktor.client.request.HttpRequestBuilder
import ru.renritec.multiplatform.core.networkclient.annotationutils.getAnnotations

fun HttpRequestBuilder.getAuthorizationConfigFromAnnotations(): AuthorizationConfig? {
    return (this.attributes.getAnnotations()
        ?.firstOrNull { it is ChildAuthAnnotation } as? ChildAuthAnnotation)
        ?.toConfigData()
        ?: (this.attributes.getAnnotations()
            ?.firstOrNull { it is ParentAuthAnnotation } as? ParentAuthAnnotation)
            ?.toConfigData()
}

/**
 * Copies the auth type and provider type, with the circuit breaker off.
 */
private fun ParentAuthAnnotation.toConfigData(): AuthorizationConfig {
    return AuthorizationConfig(
        authType = this.authType,
        authProviderType = this.authProviderType,
        circuitBreaker = false,
    )
}

/**
 * Reads nothing from the annotation; it only turns the circuit breaker on, and other fields keep
 * their defaults.
 */
private fun ChildAuthAnnotation.toConfigData(): AuthorizationConfig {
    return AuthorizationConfig(
        circuitBreaker = true,
    )
}
