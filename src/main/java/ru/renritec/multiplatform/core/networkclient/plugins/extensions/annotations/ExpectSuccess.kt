/*
 * Marks a function with whether its request expects a successful response.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.extensions.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ExpectSuccess(
    val value: Boolean = true,
)
