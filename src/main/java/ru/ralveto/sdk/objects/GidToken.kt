package ru.ralveto.sdk.objects

/**
 * The claims of a parsed id token that the SDK reads: its subject, which is the user's id.
 */
data class GidToken(val sub: String) {
    val id: String
        get() = sub
}
