/*
 * Five colour values held as strings, each empty unless supplied.
 */
package ru.ralveto.sdk.objects

data class GidCustomColors(
    val accent: String = "",
    val accentHovered: String = "",
    val accentPressed: String = "",
    val background: String = "",
    val disabled: String = ""
)
