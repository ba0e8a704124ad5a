/*
 * Immutable bundle of five strings: client id, redirect URI, state, scope and nonce.
 */
package ru.ralveto.sdk.objects

data class AuthParameters(
    val clientId: String,
    val redirectUri: String,
    val state: String,
    val scope: String,
    val nonce: String
)
