/*
 * Builds a ShortsAutoplayManager backed by ShortsAutoplayManagerImpl, passing it the application
 * scope, a way to get the preferences data store, and the feature provider.
 */
package ru.renritec.multiplatform.shared.autoplaymanager

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

public fun ShortsAutoplayManager(
    applicationScope: CoroutineScope,
    settingsProvider: SettingsProvider,
    featureProvider: CoreFeatureProvider,
): ShortsAutoplayManager {
    // The data store is handed over as a lambda, so it is not created until the implementation
    // calls it; the cast needs the settings context's application context to be an Application, or
    // it throws ClassCastException.
    return ShortsAutoplayManagerImpl(applicationScope, { PreferencesDataStore.create(settingsProvider.context.applicationContext as Application) }, featureProvider)
}
