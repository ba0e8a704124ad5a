/*
 * Supplies an edit transform that removes every stored preference entry.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal val clearPreferences: suspend (MutablePreferences) -> Unit = {
    it.clear()
}
