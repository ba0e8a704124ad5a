/*
 * Factory function that hides the implementation type, building an AutoplayManagerImpl from the
 * application coroutine scope and app preferences.
 */
package ru.renritec.multiplatform.shared.autoplaymanager

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.shared.appprefs.AppPrefs

public fun AutoplayManager(
    applicationScope: CoroutineScope,
    appPrefs: AppPrefs,
): AutoplayManager {
    return AutoplayManagerImpl(applicationScope, appPrefs)
}
