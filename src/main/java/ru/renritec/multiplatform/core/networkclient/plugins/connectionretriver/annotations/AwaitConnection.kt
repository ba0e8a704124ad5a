package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Данный запрос будет ожидать сети
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AwaitConnection(
    val isSilence: Boolean = false,
)
