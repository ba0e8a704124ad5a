/*
 * Implements RewindSettingsProvider over an injected AppPrefs instance, with no body of its own.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.providers

import ru.renritec.multiplatform.shared.appprefs.AppPrefs

internal class RewindSettingsProviderImpl(
    private val prefs: AppPrefs,
) : RewindSettingsProvider
