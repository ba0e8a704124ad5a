/*
 * Source-only marker annotation for classes and functions.
 */
package ru.ralveto.sdk.lite

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class OpenForTesting
