/*
 * Builds the SettingsProvider from the application context at app startup and warms up its
 * encrypted settings before returning it. The process lifecycle initializer is declared as a
 * dependency, so it runs first.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer

class SettingsProviderInitializer : Initializer<SettingsProvider> {
    override fun create(context: Context): SettingsProvider {
        // SettingsProvider.create takes an Application, so the application context is cast to one.
        val settingsProvider = SettingsProvider.create(context.applicationContext as Application)

        // Прогреваем заранее, чтобы минимизировать задержки на открытие зашифрованных настроек
        settingsProvider.warmUpEncryptedSettings()

        return settingsProvider
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // гарантируем, что ProcessLifecycleOwner инициализирован
        return listOf(ProcessLifecycleInitializer::class.java)
    }
}
