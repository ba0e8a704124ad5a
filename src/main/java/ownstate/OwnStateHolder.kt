package ownstate

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The own-content screen's shared state (written from its callers): OwnViewModel clears
 * isRefreshing when a load ends; the tabs presenter injects the same holder.
 */
class OwnStateHolder {

    /** True while the own-content screen reloads; starts false */
    val isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
