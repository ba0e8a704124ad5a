/*
 * Source-only marker for functions that the host application calls.
 */
package ru.renritec.adsdk.shared.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
internal annotation class CalledFromApp
