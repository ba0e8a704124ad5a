/*
 * Keeps a device identifier and an app identifier in shared preferences; getOrCreate creates each
 * one on first request and reads it back afterwards. The device id prefers the Android ID and
 * falls back to a random UUID, while the app id is always a random UUID.
 */
package ru.ralveto.sdk.datalayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import java.io.Closeable
import java.util.UUID
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.PrefsFactory

class GidStorage: Closeable {

  private val context: Context by lazy { GidServiceLocator.context }

  private val preferences: SharedPreferences by lazy {
    PrefsFactory.getOrCreate(PREFERENCES_NAME)
  }

  @SuppressLint("HardwareIds")
  fun deviceId(): String =
    getOrCreate(KEY_DEVICE_ID) {
      createDeviceId()
    }

  @SuppressLint("HardwareIds")
  fun appId(): String =
    getOrCreate(KEY_APP_ID) {
      createAppId()
    }

  override fun close() = Unit

  @VisibleForTesting
  fun createDeviceId(): String =
    extractAndroidId() ?: UUID.randomUUID().toString()

  @VisibleForTesting
  fun createAppId(): String = UUID.randomUUID().toString()

  @Suppress("DEPRECATION")
  @VisibleForTesting
  fun extractAndroidId(): String? =
    runCatching {
      Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }.getOrNull()

  /**
   * Only a missing key triggers create. The edit block writes asynchronously, but later reads
   * through the same preferences see the new value at once.
   */
  fun getOrCreate(key: String, create: () -> String): String {
    var value = preferences.getString(key, null)
    if (value == null) {
      value = create()
      preferences.edit {
        putString(key, value)
      }
    }
    return value
  }

  companion object {

    protected const val PREFERENCES_NAME = "GidStorage"
    protected const val KEY_DEVICE_ID = "gid.device_id"
    protected const val KEY_APP_ID = "gid.app_id"
  }
}
