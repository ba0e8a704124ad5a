package ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain

/**
 * Private, so it is visible only within this file.
 */
private class ImageSaveUseCaseImpl : ImageSaveUseCase
