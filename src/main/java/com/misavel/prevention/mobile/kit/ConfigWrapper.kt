/*
 * Bundles an optional base URL and client ID with named saved options.
 */
package com.misavel.prevention.mobile.kit

internal data class ConfigWrapper(
    val baseUrl: String?,
    val clientId: String?,
    val savedOptions: Map<String, Any?>
)
