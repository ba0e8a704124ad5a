/*
 * Function annotation with no parameters, kept at runtime, so only its presence can be checked by
 * reflection.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PangolinSource
