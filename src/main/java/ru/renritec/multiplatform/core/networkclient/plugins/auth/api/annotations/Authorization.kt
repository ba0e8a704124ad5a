package ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthProviderType
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthType

/**
 * Аннотация для авторизации запроса
 *
 * с помощью authProviderType можно указать какой авторизацией пользоваться:
 * "PARENT" по умолчанию - родительская авторизация
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authorization(
    val authProviderType: AuthProviderType = AuthProviderType.PARENT,
    val authType: AuthType = AuthType.BEARER
)
