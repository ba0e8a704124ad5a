@file:JvmName("RenritecHostProviderKt")

package ru.renritec.multiplatform.core.networkclient.utils

import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * Factory named after the interface. Java callers reach it through the RenritecHostProviderKt class.
 */
fun RenritecHostProvider(settingsProvider: SettingsProvider): RenritecHostProvider {
    return RenritecHostProviderImpl(settingsProvider)
}
