/*
 * Runtime-retained function marker; reflection on it decides whether a Bearer token is attached.
 */
package ru.renritec.dranevik.network.service.authorization

@Target(AnnotationTarget.FUNCTION)
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class Authenticated()
