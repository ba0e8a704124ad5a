/*
 * Marks a Retrofit service method for token injection: type picks the provider token, location
 * picks Cookie, Authorization or both headers, and runtime retention allows reflective lookup.
 */
package ru.renritec.kids.feature.kidsprofile.authorization

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class KidsAuthenticated(
    val location: TokenLocation,
    val type: TokenType
) {
    enum class TokenLocation {
        COOKIE,
        AUTHORIZATION,
        ALL
    }

    enum class TokenType {
        CHILD,
        PARENT,
        DEFAULT
    }
}
