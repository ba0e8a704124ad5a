package ru.ralveto.sdk.objects

/**
 * Internal to the module, and equality compares both code and state.
 */
internal data class OAuth2Info(
    val code: String,
    val state: String
)
