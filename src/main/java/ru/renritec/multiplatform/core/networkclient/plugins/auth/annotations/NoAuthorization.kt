package ru.renritec.multiplatform.core.networkclient.plugins.auth.annotations

/**
 *
 * Annotation for definition of method if auth is not required
 *
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
public annotation class NoAuthorization
