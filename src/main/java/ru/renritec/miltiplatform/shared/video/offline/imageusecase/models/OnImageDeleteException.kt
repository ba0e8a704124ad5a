/*
 * Wraps a deletion failure's cause; ImageDeleteUseCaseImpl returns it as Result.failure.
 */
package ru.renritec.miltiplatform.shared.video.offline.imageusecase.models

class OnImageDeleteException(override val cause: Throwable? = null) : Exception(cause)
