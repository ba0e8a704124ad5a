package ru.renritec.multiplatform.core.networkclient.plugins.auth.annotations

import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthProviderType
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthType

/**
 *
 * Annotation for definition of using auth
 * [authType] type of api auth
 * [authProviderType] strategy type for getting user tokens
 *
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
public annotation class Authorization(
    val authProviderType: AuthProviderType = AuthProviderType.PARENT,
    val authType: AuthType = AuthType.BEARER,
)
