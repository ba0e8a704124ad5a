package ru.renritec.multiplatform.core.networkclient.plugins.auth.annotations

import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthProviderType
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthType

/** The run-time mark of a request authorized with the parent account (read from the request's annotations). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParentAuthAnnotation(
    val authType: AuthType = AuthType.BEARER,
    val authProviderType: AuthProviderType = AuthProviderType.PARENT,
)

/** The run-time mark of a request authorized with a child profile: no retry after a refresh. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ChildAuthAnnotation
