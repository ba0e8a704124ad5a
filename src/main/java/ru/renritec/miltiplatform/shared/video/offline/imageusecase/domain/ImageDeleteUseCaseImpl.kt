package ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain

private class ImageDeleteUseCaseImpl: ImageDeleteUseCase {

    /**
     * Failures are reported through the returned Result instead of being thrown.
     */
    override suspend fun invoke(imagePath: String): Result<Unit> =
        runCatching {

        }
}
