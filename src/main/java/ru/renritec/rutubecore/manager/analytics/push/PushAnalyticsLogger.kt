package ru.renritec.rutubecore.manager.analytics.push

import android.content.Intent

/**
 * Analytics events for push notifications and the banner asking to enable them. videoID and intent
 * may be null, and the implementation decides whether a call missing them is still logged.
 */
interface PushAnalyticsLogger {

    /**
     * Просмотр экрана настроек уведомления Рутуба
     */
    fun onOpenAppSettingsScreen(source: String)

    /**
     * Действие на окне «Пуши отключены в системе».
     * @param action - что сделал пользователь (click, cancel)
     */
    fun onShowedSystemAlertPushDisabled(action: String)

    /**
     * Показ плашки «Включите пуши».
     * @param source - где показалась плашка
     * @param action - действие, которое привело к показу плашки
     */
    fun onShowedPushDisabledBanner(action: String, source: String)

    /**
     * Показ плашки «Включите пуши» на экране настроек уведомлений, если пуши отключены в системе.
     */
    fun onNotificationScreenShowedPushDisabledBanner(
        action: String,
        source: String,
        isPushAvailableInSystem: Boolean
    )

    /**
     * Изменение разрешения на push-уведомления пользователем.
     * @param isChecked - новое значение разрешения
     * @param source - где изменено
     */
    fun onEditPush(isChecked: Boolean, source: String)

    /**
     * Показ пуша
     * @param videoID - ID видео, которое упоминается в пуше
     * @param action - действие, которое привело к показу пуша
     */
    fun onShowedPush(videoID: String?, action: String)

    /**
     * Показ пуша. Смотрит в intent и достаёт оттуда videoID
     * @param intent - пейлоад пуша
     * @param action - действие, которое привело к показу пуша
     */
    fun onShowedPushWithIntent(intent: Intent?, action: String)
}
