package ru.renritec.multiplatform.core.networkclient.plugins.auth.annotations

import authannotations.ChildAuthAnnotation
import authannotations.ParentAuthAnnotation
import authconfig.AuthorizationConfig
import io.ktor.client.request.HttpRequestBuilder
import requestannotations.getAnnotations

/**
 * A child annotation wins over a parent one. The result is null when neither annotation is
 * present.
 */
fun HttpRequestBuilder.getAuthorizationConfigFromAnnotations(): AuthorizationConfig? {
    return (getAnnotations(this.attributes)
        ?.firstOrNull { it is ChildAuthAnnotation } as? ChildAuthAnnotation)
        ?.toConfigData()
        ?: (getAnnotations(this.attributes)
            ?.firstOrNull { it is ParentAuthAnnotation } as? ParentAuthAnnotation)
            ?.toConfigData()
}

private fun ParentAuthAnnotation.toConfigData(): AuthorizationConfig {
    return AuthorizationConfig(
        authType = this.authType,
        authProviderType = this.authProviderType,
        circuitBreaker = false,
    )
}

/**
 * Only circuitBreaker is set. All other fields keep the AuthorizationConfig defaults.
 */
private fun ChildAuthAnnotation.toConfigData(): AuthorizationConfig {
    return AuthorizationConfig(
        circuitBreaker = true,
    )
}
