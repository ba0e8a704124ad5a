/*
 * Parameterless marker annotation for functions, which hasAwaitConnectionAnnotation looks for
 * among a request's annotations.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
public annotation class AwaitConnection
