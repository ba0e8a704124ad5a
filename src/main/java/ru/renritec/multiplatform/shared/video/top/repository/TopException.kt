/*
 * Sealed exception with two subtypes, so a when over TopException can be exhaustive.
 */
package ru.renritec.multiplatform.shared.video.top.repository

sealed class TopException(): Exception() {
    class TopAuthException : TopException()
    class TopResponseException : TopException()
}
