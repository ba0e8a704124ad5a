/*
 * Groups four authorization type names as compile-time string constants.
 */
package ru.ralveto.sdk.objects

internal object AuthorizationType {

    const val UNDEFINED = "undefined"

    const val LITE = "lite"

    const val PUBLIC = "public"

    const val ANCHOR = "anchor-to-anchor"
}
