/*
 * Holds a user's id and name, with an optional anchor app.
 */
package ru.ralveto.sdk.objects

data class GidUser(
    val id: String,
    val name: String,
    val anchorApp: String? = null
)
