package ru.renritec.multiplatform.shared.featuretoggle.main

import config.ConfigKey

/**
 * @param key уникальный идентификатор настройки, которая необходима для хранения значения
 * */
enum class DataPersistenceConfig(
    override val key: String,
    override val title: String,
    override val defaultValue: Int = 0
) : ConfigKey<Int> {
    /**
     * Срок хранения данных в днях.
     * */
    MY_DOWNLOADS_PERSISTENCE_DAYS(
        key = "MY_DOWNLOADS_PERSISTANCE_DAYS",
        title = "Срок хранения данных",
        defaultValue = 30
    ),
    /**
     * Срок хранения данных плейлистов в днях.
     * */
    MY_DOWNLOADS_PLAYLISTS_PERSISTENCE_DAYS(
        key = "MY_DOWNLOADS_PLAYLISTS_PERSISTANCE_DAYS",
        title = "Срок хранения данных плейлистов",
        defaultValue = 30
    );
}
