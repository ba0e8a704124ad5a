package ru.renritec.uikit.main.adapters.settings.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.renritec.uikit.main.R

/**
 * Опция настроек для скачанного контента.
 * @param onClick обработчик клика по опции
 * @param isShowArrow признак отображения стрелки вправо
 * @param isShowSeparator признак отображения separator
 * @param downloadState состояние скачанного контента
 */
data class DownloadedVideosOption(
    val onClick: () -> Unit,
    val isShowArrow: Boolean = true,
    val isShowSeparator: Boolean = true,
    val downloadState: State = State.ContentNotExist
): SettingsOptions {
    /**
     * These four are fixed for every instance and declared in the body, so equals, hashCode and
     * copy skip them; equality rests on the constructor values, with onClick compared by
     * reference.
     */
    override val type: SettingsOptionsType = SettingsOptionsType.DOWNLOADED
    @DrawableRes
    val iconRes: Int = R.drawable.ic_downloaded_24
    @StringRes
    val titleRes: Int = R.string.profile_downloaded_title
    /**
     * Always true; the constructor offers no way to disable it.
     */
    val isEnabled: Boolean = true

    /**
     * Состояние скачанного контента для пользователя.
     */
    sealed interface State {
        /**
         * Есть скачанный контент.
         */
        data class ContentExist(
            val downloadedCount: Int,
            val totalBytes: String
        ): State

        /**
         * Скачанного контента нет.
         */
        object ContentNotExist: State

        /**
         * Контент скачивается.
         */
        @JvmInline
        value class Downloading(val downloadedCount: Int): State
    }
}
