/*
 * Removes every entry from the mutable preferences it is called on.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearPreferences() {
    clear()
}
