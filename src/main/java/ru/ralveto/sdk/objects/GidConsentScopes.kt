/*
 * Immutable wrapper for a string-to-string scope map, empty by default.
 */
package ru.ralveto.sdk.objects

data class GidConsentScopes(
    val scopes: Map<String, String> = mapOf()
)
