package ru.renritec.rutubeapi.network.request.base

/**
 * Marks a field that Gson skips (see WrongTypeExclusionStrategy).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class WrongType
