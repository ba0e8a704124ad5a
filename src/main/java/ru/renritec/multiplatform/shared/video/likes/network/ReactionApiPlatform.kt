/*
 * Platform choices for the reactions API, each holding its wire string.
 */
package ru.renritec.multiplatform.shared.video.likes.network

enum class ReactionApiPlatform(val value: String) {
    Android("Android"),
    TV("tv")
}
