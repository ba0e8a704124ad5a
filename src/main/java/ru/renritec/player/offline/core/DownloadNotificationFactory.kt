package ru.renritec.player.offline.core

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

/**
 * Интерфейс для создания уведомлений о загрузках.
 */
public interface DownloadNotificationFactory {

    /**
     * Данные для построения уведомления о прогрессе загрузки.
     *
     * @property content Контент загрузки (может быть null).
     * @property requirements Требования для скачивания.
     * @property pauseIntent PendingIntent для паузы (может быть null).
     * @property resumeIntent PendingIntent для продолжения (может быть null).
     * @property cancelIntent PendingIntent для отмены.
     * @property maxProgress Максимальное значение прогресса.
     * @property currentProgress Текущий прогресс.
     * @property isProgressUnset Флаг, что прогресс не определён (indeterminate).
     */
    public data class ProgressNotificationConfig(
        val content: PlayerDownloadContent?,
        val requirements: PlayerDownloadContent.DownloadRequirements,
        val pauseIntent: PendingIntent?,
        val resumeIntent: PendingIntent?,
        val cancelIntent: PendingIntent,
        val maxProgress: Float,
        val currentProgress: Float,
        val isProgressUnset: Boolean,
    )

    /**
     * Инициализирует фабрику для работы с указанным контекстом.
     *
     * @param context Контекст приложения или сервиса.
     * @param channelId ID канала уведомлений.
     * @param bitmapPreloader Загрузчик bitmap-изображений для уведомлений.
     */
    public fun initialize(
        context: Context,
        channelId: String,
        bitmapPreloader: NotificationBitmapPreloader,
    )

    /**
     * Создаёт уведомление о прогрессе загрузки.
     *
     * @param config Данные для построения уведомления.
     */
    public fun createProgressNotification(
        config: ProgressNotificationConfig,
    ): Notification

    /**
     * Создаёт уведомление об ошибке загрузки.
     *
     * @param content Контент загрузки.
     * @param exception Исключение (может быть null).
     */
    public fun createFailedNotification(
        content: PlayerDownloadContent,
        exception: Exception?,
    ): Notification

    /**
     * Создаёт уведомление об успешном завершении загрузки.
     *
     * @param content Контент загрузки.
     */
    public fun createCompletedNotification(
        content: PlayerDownloadContent,
    ): Notification
}
