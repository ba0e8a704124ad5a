/*
 * Narrows the media files of an inline VAST response in place, first to MP4 and then to landscape
 * ones, and fails if either step leaves none. Both failures throw VastException with the same
 * code, NO_SUPPORTED_MEDIA_ITEMS_BY_FORMAT, but carry different messages. Files are removed from
 * the caller's list even when an exception follows.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.validator

import ru.renritec.adsdk.backend.service.vast.internal.model.VastData
import ru.renritec.adsdk.backend.service.vast.internal.model.VastException
import ru.renritec.adsdk.backend.service.vast.internal.parser.model.VastParsingResult
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.vast.VastResponseFailCode

/*
 * Валидация ответа в формате VAST
 */
internal class VastValidatorImpl {

    /**
     * Валидация данных
     */
    @Throws(VastException::class)
    fun validate(target: VastData): VastParsingResult {
        // The comparison is exact and case-sensitive, so "video/MP4" is removed. This check runs
        // before the orientation check so that each failure gets its own message.
        target.mediaFiles.removeAll { mediaFile -> MIME_TYPE_MP4 != mediaFile.mimeType }
        if (target.mediaFiles.isEmpty()) {
            AdSdkLogger.e(TAG, NO_FOUND_SUPPORTED_MIME_TYPES_MEDIA_ITEMS_MESSAGE)
            throw VastException(
                errorCode = VastResponseFailCode.NO_SUPPORTED_MEDIA_ITEMS_BY_FORMAT,
                errorMessage = NO_FOUND_SUPPORTED_MIME_TYPES_MEDIA_ITEMS_MESSAGE,
            )
        }

        // Square files are removed too: 1920x1080 stays, 1080x1080 and 720x1280 go.
        target.mediaFiles.removeAll { mediaFile -> mediaFile.height >= mediaFile.width }
        if (target.mediaFiles.isEmpty()) {
            AdSdkLogger.e(TAG, NO_FOUND_HORIZONTAL_MEDIA_ITEMS_EXCEPTION_MESSAGE)
            throw VastException(
                errorCode = VastResponseFailCode.NO_SUPPORTED_MEDIA_ITEMS_BY_FORMAT,
                errorMessage = NO_FOUND_HORIZONTAL_MEDIA_ITEMS_EXCEPTION_MESSAGE,
            )
        }

        // The only result this method returns; it never returns Wrapper.
        return VastParsingResult.Completed
    }

    companion object {
        private const val TAG = "VastValidator"
        private const val MIME_TYPE_MP4 = "video/mp4"
        private const val NO_FOUND_SUPPORTED_MIME_TYPES_MEDIA_ITEMS_MESSAGE =
            "не найдены поддерживаемые форматы медиа файлов в inline vast"

        private const val NO_FOUND_HORIZONTAL_MEDIA_ITEMS_EXCEPTION_MESSAGE =
            "не найдены горизонтальные медиа файлы в inline vast"
    }
}
