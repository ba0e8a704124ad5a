/*
 * Immutable record of a package name, an integer version and a GidUser.
 */
package ru.ralveto.sdk.objects

data class AnchorInfo(
    val packageName: String,
    val version: Int,
    val user: GidUser
)
