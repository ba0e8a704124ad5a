package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.validator

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.enuum.wrapper.VastErrorCode
import ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.model.VastParsingResult
import ru.renritec.adsdk.sdk.internal.core.vast.repository.model.Vast

/**
 * Валидатор ошибок для [Vast]
 */
internal class VastValidatorImpl : VastValidator {
    /**
     * Проверяет параметры полученной модели на валидность. Удаляет неподходящие медиафайлы;
     * если подходящих не осталось, создает новый объект ошибки.
     *
     * @return [VastParsingResult.Error] при ошибке или [VastParsingResult.End], если ошибки нет
     */
    override fun validate(target: Vast.VastData): VastParsingResult {
        // Runs before the shape filter, so a list with no video/mp4 file yields 403, never 203.
        // The caller's list is changed in place.
        target.mediaFiles.removeAll { media -> (media.mimeType != VIDEO_MIME_TYPE) }
        if (target.mediaFiles.isEmpty()) {
            return VastParsingResult.Error(VastErrorCode(403))
        }

        // Keeps only files wider than tall; square ones are dropped too.
        target.mediaFiles.removeAll { media -> media.height >= media.width }
        if (target.mediaFiles.isEmpty()) {
            return VastParsingResult.Error(VastErrorCode(203))
        }

        return VastParsingResult.End
    }

    companion object {
        private const val VIDEO_MIME_TYPE = "video/mp4"
    }
}
