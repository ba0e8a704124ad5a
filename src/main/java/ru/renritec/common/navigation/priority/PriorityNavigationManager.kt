package ru.renritec.common.navigation.priority

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PriorityNavigationManager {
    /**
     * Returns at once; pending screens are handled later in a coroutine launched on the given
     * scope.
     */
    fun unregisterFragment(scope: CoroutineScope) {
        scope.launch {
            processPendingScreens()
        }
    }

    private fun processPendingScreens() {
    }
}
