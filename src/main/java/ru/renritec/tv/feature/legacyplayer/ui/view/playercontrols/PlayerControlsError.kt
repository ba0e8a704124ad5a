package ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols

import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Структура для отображения ошибки воспроизведения.
 *
 * @param descriptionText Текст под изображением или картинкой.
 * @param urlUnderline Надо ли нижего текса добавить подчеркивание.
 * @param urlText Текст со ссылкой, который надо подчеркнуть.
 * @param imageUrl URL-адрес картинки для вывода.
 * @param buttonText Текст кнопки.
 * @param startDate Дата начала показа ролика.
 * @param tillDate Дата прекращения показа ролика.
 * @param video Информация о видео.
 */
class PlayerControlsError(
    val descriptionText: String,
    val urlUnderline: Boolean,
    val urlText: String?,
    val imageUrl: String?,
    val buttonText: String?,
    val startDate: Long? = null,
    val tillDate: Long? = null,
    val cause: Exception,
    val video: RtVideo? = null,
    val isVideoPreviewImageUrl: Boolean = false,
    val errorType: PlayerControlsErrorType = PlayerControlsErrorType.Default,
    val titleText: String? = null
) {
    /**
     * Compares every constructor field, including cause. Two errors whose exceptions are different
     * instances differ unless that exception class overrides equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerControlsError) return false

        if (descriptionText != other.descriptionText) return false
        if (urlUnderline != other.urlUnderline) return false
        if (urlText != other.urlText) return false
        if (imageUrl != other.imageUrl) return false
        if (buttonText != other.buttonText) return false
        if (startDate != other.startDate) return false
        if (tillDate != other.tillDate) return false
        if (cause != other.cause) return false
        if (video != other.video) return false
        if (isVideoPreviewImageUrl != other.isVideoPreviewImageUrl) return false
        if (errorType != other.errorType) return false
        if (titleText != other.titleText) return false

        return true
    }

    /**
     * Combines the same fields in the same order as equals, with multiplier 31 and 0 for null. Any
     * field added to equals must be added here too, or equal errors could hash differently.
     */
    override fun hashCode(): Int {
        var result = descriptionText.hashCode()
        result = 31 * result + urlUnderline.hashCode()
        result = 31 * result + (urlText?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (tillDate?.hashCode() ?: 0)
        result = 31 * result + cause.hashCode()
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + isVideoPreviewImageUrl.hashCode()
        result = 31 * result + errorType.hashCode()
        result = 31 * result + (titleText?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, including cause and video, in constructor order.
     */
    override fun toString(): String {
        return "PlayerControlsError(descriptionText=$descriptionText, urlUnderline=$urlUnderline, urlText=$urlText, imageUrl=$imageUrl, buttonText=$buttonText, startDate=$startDate, tillDate=$tillDate, cause=$cause, video=$video, isVideoPreviewImageUrl=$isVideoPreviewImageUrl, errorType=$errorType, titleText=$titleText)"
    }
}
