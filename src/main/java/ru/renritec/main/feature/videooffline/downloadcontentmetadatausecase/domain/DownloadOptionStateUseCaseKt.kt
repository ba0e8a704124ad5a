/*
 * A factory named after the interface hands out the internal implementation, wired to the given
 * metadata use case.
 */
package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain

fun DownloadOptionStateUseCase(
    downloadContentMetaDataUseCase: DownloadContentMetaDataUseCase,
): DownloadOptionStateUseCase {
    return DownloadOptionStateUseCaseImpl(downloadContentMetaDataUseCase)
}
