package ru.renritec.multiplatform.shared.featuretoggle.main

import config.ConfigKey

/**
 * @param key уникальный идентификатор настройки, которая необходима для хранения значения
 */
enum class FeatureToggle(
    override val key: String,
    override val title: String,
    override val defaultValue: Boolean = true
) : ConfigKey<Boolean> {
    /**
     * Флаг включающий или выключающий новогоднюю тему
     * */
    ANDROID_NEW_YEAR_THEME(
        key = "ANDROID_NEW_YEAR_THEME",
        title = "Новогодняя тема",
        defaultValue = false
    ),
    /**
     * Стриминг
     */
    CREATE_STREAM(key = "CREATE_STREAM", title = "Стриминг", defaultValue = true),

    /**
     * Флаг отвечает за показ анимации иконки загрузки видео
     */
    ANDROID_VIDEO_UPLOAD_ANIMATION(
        key = "ANDROID_VIDEO_UPLOAD_ANIMATION",
        title = "Анимация иконки для загрузки видео",
        defaultValue = true
    ),

    /**
     * Флаг отвечает за возможность дозагрузки видео
     */
    ANDROID_VIDEO_UPLOAD_RECOVERY_AVAILABILITY(
        key = "ANDROID_VIDEO_UPLOAD_RECOVERY_AVAILABILITY",
        title = "Дозагрузка видео",
        defaultValue = true
    ),

    /**
     * Чат в трансляциях
     * */
    ANDROID_BROADCAST_CHAT_AVAILABILITY(
        key = "ANDROID_BROADCAST_CHAT_AVAILABILITY",
        title = "Чат в трансляциях",
        defaultValue = true
    ),

    /**
     * Оффлайн режим
     * */
    OFFLINE_DOWNLOAD_ENABLED(
        key = "OFFLINE_DOWNLOAD_ENABLED",
        title = "Оффлайн режим",
        defaultValue = true
    ),

    /**
     * Использование нового плеера
     */
    ANDROID_NEW_PLAYER_ENABLED(key = "ANDROID_NEW_PLAYER_ENABLED", title = "Новый плеер", defaultValue = true),

    /**
     * Рекламный sdk
     */
    AD_SDK(key = "AD_SDK", title = "Рекламный SDK", defaultValue = true),

    /**
     * Автоскролл в Shorts
     */
    ANDROID_SHORTS_AUTOSCROLL_ENABLED(
        key = "ANDROID_SHORTS_AUTOSCROLL_ENABLED",
        title = "Автоскролл в Shorts",
        defaultValue = false
    ),

    /**
     * Реализация Shorts через sdk
     */
    ANDROID_SHORTS_SDK_ENABLED(
        key = "ANDROID_SHORTS_SDK_ENABLED",
        title = "Shorts реализуется через SDK",
        defaultValue = true
    ),

    /**
     * Включить/выключить прелоудер в шортс
     */
    ANDROID_SHORTS_PRELOADER_ENABLED(
        key = "SDK_SHORTS_PRELOADER_ENABLED",
        title = "Прелоудер Shorts SDK",
        defaultValue = true
    ),

    /**
     * Оплата подписки в приложении
     * */
    ANDROID_IN_APP_SUBSCRIPTION_PAYMENT(
        key = "ANDROID_IN_APP_SUBSCRIPTION_PAYMENT",
        title = "Оплата подписки в приложении",
        defaultValue = true
    ),

    /**
     * Виджет для мониторинга сетевого трафика.
     * */
    NETWORK_MONITOR_WIDGET(
        key = "NETWORK_MONITOR_WIDGET",
        title = "Виджет мониторинга сетевого трафика",
        defaultValue = false
    ),

    /**
     * Сбор и отправка информации о больших изображениях в аналитику
     */
    SENDING_BIG_IMAGE_INFO_TO_ANALYTICS(
        key = "SENDING_BIG_IMAGE_INFO_TO_ANALYTICS",
        title = "Сбор и отправка информации о больших изображениях в аналитику",
        defaultValue = false
    ),

    /**
     * Авторизация/регистрация через GID SDK
     */
    GID_SDK_ENABLED(
        key = "GID_SDK_ENABLED",
        title = "Авторизация/регистрация через GID SDK",
        defaultValue = false
    ),

    /**
     * Тестовый режим рекламных правил баннеров
     */
    ADS_TEST_ENABLED(
        key = "ADS_TEST_ENABLED",
        title = "Тестовый режим рекламных правил баннеров",
        defaultValue = false
    ),

    /**
     * Проверка на сервере VPN
     */
    CHECK_VPN(
        key = "CHECK_VPN",
        title = "Проверка VPN на сервере",
        defaultValue = true
    ),

    /**
     * Проверка локально VPN
     */
    CHECK_SYSTEM_VPN(
        key = "CHECK_SYSTEM_VPN",
        title = "Проверка VPN локально",
        defaultValue = true
    )
}
