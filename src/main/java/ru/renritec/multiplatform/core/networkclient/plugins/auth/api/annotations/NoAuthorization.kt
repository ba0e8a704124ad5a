package ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Аннотация, которая отменяет любое авторизацию запроса
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAuthorization
