/*
 * Immutable pair of a code string and a state string, compared by value.
 */
package ru.ralveto.sdk.objects

data class OAuth2Info(
    val code: String,
    val state: String
)
