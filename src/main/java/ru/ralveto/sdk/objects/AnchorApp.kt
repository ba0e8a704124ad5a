/*
 * Groups an AnchorInfo record and an AuthParameters record into one immutable value.
 */
package ru.ralveto.sdk.objects

data class AnchorApp(
    val info: AnchorInfo,
    val parameters: AuthParameters
)
