/*
 * Typed wrapper over one named DataStoreSettings store holding app flags, counters, the stored
 * version and video upload state. Each accessor reads or writes a single key with its own default,
 * and a missing key yields that default.
 */
package ru.renritec.multiplatform.shared.appprefs

import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

class AppPrefs(
    private val settingsName: String,
    private val settingsProvider: SettingsProvider,
) {
    companion object {
        private const val NEED_FETCH_REMOTE_CONFIG_ON_START_KEY = "NEED_FETCH_REMOTE_CONFIG_ON_START_KEY"
        const val APP_VERSION = "APP_VERSION"
        const val APP_UPDATED = "APP_UPDATED"
        const val IS_NEXT_VIDEO_MODE = "IS_NEXT_VIDEO_MODE"
        private const val COUNT_ENTRIES_APP = "COUNT_ENTRIES_APP"
        private const val SHOW_PUSH_DISABLED_LAYOUT = "SHOW_PUSH_DISABLED_LAYOUT"
        private const val FIRST_LAUNCH = "FIRST_LAUNCH"
        private const val FEATURE_TOGGLE_FETCH_FAILS_COUNT = "FEATURE_TOGGLE_FETCH_FAILS_COUNT"
        private const val VIDEO_UPLOAD_SID = "VIDEO_UPLOAD_SID"
        private const val VIDEO_UPLOAD_ID = "VIDEO_UPLOAD_ID"
    }

    /**
     * The store is fetched from the provider only on the first read or write, not when AppPrefs is
     * constructed.
     */
    private val settings: DataStoreSettings by lazy {
        settingsProvider.getSettings(settingsName, false)
    }

    /**
     * Defaults to true, so a fetch is requested until false has been stored.
     */
    var needFetchRemoteConfigOnStart: Boolean
        get() = settings.getBoolean(NEED_FETCH_REMOTE_CONFIG_ON_START_KEY, true)
        set(value) = settings.putBoolean(NEED_FETCH_REMOTE_CONFIG_ON_START_KEY, value)

    /**
     * How many start-up fetches of the feature toggles have failed; the splash reports it.
     */
    var featureToggleFetchFailsCount: Int
        get() = settings.getInt(FEATURE_TOGGLE_FETCH_FAILS_COUNT, 1)
        set(value) = settings.putInt(FEATURE_TOGGLE_FETCH_FAILS_COUNT, value)

    fun saveVersion(version: Int) {
        settings.putInt(APP_VERSION, version)
    }

    /**
     * A stored 0 cannot be told apart from a missing key. Saving version 0 therefore reads back as
     * null.
     */
    fun loadVersion(): Int? {
        val version = settings.getInt(APP_VERSION, 0)
        return if (version == 0) null else version
    }

    fun saveAppUpdated() {
        settings.putBoolean(APP_UPDATED, true)
    }

    /**
     * This class only ever sets the flag to true and never resets it.
     */
    fun loadAppUpdated() = settings.getBoolean(APP_UPDATED, false)

    /**
     * Сохраняет флаг, является ли включённым "Автовоспроизведение следующего видео"
     */
    fun saveNextVideoMode(auto: Boolean) {
        settings.putBoolean(IS_NEXT_VIDEO_MODE, auto)
    }

    /**
     * Проверяет, является ли включённым "Автовоспроизведение следующего видео".
     * Значение по-умолчанию - включено
     *
     * @return true, если включено
     */
    fun loadIsNextVideoAuto() = settings.getBoolean(IS_NEXT_VIDEO_MODE, true)

    fun addCountEntries() {
        // Exceptions from the read or the write are printed and swallowed, so callers never see a
        // failed increment.
        try {
            val currentCount = loadCountsEntries()
            settings.putLong(COUNT_ENTRIES_APP, currentCount + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadCountsEntries(): Long {
        return settings.getLong(COUNT_ENTRIES_APP, 0)
    }

    fun saveCountPushDisabledLayoutInNotifications(value: Long) {
        settings.putLong(SHOW_PUSH_DISABLED_LAYOUT, value)
    }

    fun getCountPushDisabledLayoutInNotifications(): Long =
        settings.getLong(SHOW_PUSH_DISABLED_LAYOUT, 0)

    /**
     * The stored value is inverted: true, the default, means first launch. Once this is called,
     * isFirstLaunch returns false.
     */
    fun saveFirstLaunch() {
        settings.putBoolean(FIRST_LAUNCH, false)
    }

    fun isFirstLaunch(): Boolean {
        return settings.getBoolean(FIRST_LAUNCH, true)
    }

    /**
     * Сессия загрузки видео (sid) и id создаваемого видео; null удаляет сохранённое значение
     */
    fun saveVideoUploadSid(sid: String?) {
        // Passing null removes the key instead of storing a value, which clears any earlier
        // session.
        if (sid == null) settings.remove(VIDEO_UPLOAD_SID) else settings.putString(VIDEO_UPLOAD_SID, sid)
    }

    fun loadVideoUploadSid(): String? = settings.getStringOrNull(VIDEO_UPLOAD_SID)

    fun saveVideoUploadId(videoId: String?) {
        // Follows the same rule as the sid: null removes the key.
        if (videoId == null) settings.remove(VIDEO_UPLOAD_ID) else settings.putString(VIDEO_UPLOAD_ID, videoId)
    }

    fun loadVideoUploadId(): String? = settings.getStringOrNull(VIDEO_UPLOAD_ID)
}
