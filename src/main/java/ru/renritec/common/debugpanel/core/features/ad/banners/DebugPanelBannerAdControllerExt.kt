/*
 * Saves and restores the controller's banner block code override. setOverrideBlockCode sets the
 * in-memory value first, then writes it as JSON to DataStore on the IO dispatcher. loadState reads
 * one stored value back. Both skip storage when dataStore holds null. Errors go to
 * CrashlyticsLogger and are not rethrown.
 */
package ru.renritec.common.debugpanel.core.features.ad.banners

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger

internal fun DebugPanelBannerAdController.setOverrideBlockCode(blockCode: BannerAdBlockCode) {
    // Set before the async write, so observers see the pick at once even if saving it fails later.
    mutableBlockCode.value = blockCode

    scope.launch(Dispatchers.IO) {
        try {
            val rawBlockCode = json.toJson(blockCode)
            // When dataStore holds null, nothing is written, but the in-memory value stays set.
            dataStore.value?.edit { preferences ->
                preferences[DebugPanelBannerAdController.blockCodeKey] = rawBlockCode
            }
        } catch (e: Exception) {
            CrashlyticsLogger.logException(e)
        }
    }
}

/**
 * Reads the JSON-encoded block code stored under [DebugPanelBannerAdController.blockCodeKey]
 * and puts it into [mutableBlockCode]. If no value is present, nothing changes;
 * on a read or parse failure [BannerAdBlockCode.NOT_SELECTED] is set.
 */
suspend fun DebugPanelBannerAdController.loadState() {
    try {
        // first() takes a single snapshot, so later changes to the stored value are not followed.
        this@loadState.dataStore.value?.data
            ?.map { it[DebugPanelBannerAdController.blockCodeKey] }
            ?.first()
            ?.let { rawBlockCode ->
                try {
                    // The !! turns a null parse result into an exception, which the inner catch
                    // turns into NOT_SELECTED.
                    mutableBlockCode.value = json.fromJson(rawBlockCode, BannerAdBlockCode::class.java)!!
                } catch (e: Exception) {
                    mutableBlockCode.value = BannerAdBlockCode.NOT_SELECTED
                    CrashlyticsLogger.logException(e)
                }
            }
    } catch (e: Exception) {
        mutableBlockCode.value = BannerAdBlockCode.NOT_SELECTED
        CrashlyticsLogger.logException(e)
    }
}
