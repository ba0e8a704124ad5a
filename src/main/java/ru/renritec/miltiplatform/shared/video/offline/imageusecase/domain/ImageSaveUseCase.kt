package ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain

/**
 * Declares no members; implementations need nothing to conform.
 */
interface ImageSaveUseCase
