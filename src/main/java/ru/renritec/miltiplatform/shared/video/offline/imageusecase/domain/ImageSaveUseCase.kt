package ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain

/**
 * Loads an image from its url and keeps it on the device; the result carries its local path.
 * The member is written from its caller VideoMetaDataInteractorImpl.
 */
interface ImageSaveUseCase {
    suspend operator fun invoke(photoUrl: String): Result<String>
}
