/*
 * Remote value source that fetches data, exposes its status as a StateFlow, reads nullable typed
 * feature values and can reset that status.
 */
package ru.renritec.multiplatform.core.remoteconfig.sources

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus

public interface RemoteConfigDataSource {
    public val status: StateFlow<RemoteConfigStatus>
    
    public suspend fun fetch(forceLoad: Boolean): RemoteConfigStatus
    
    public suspend fun <T : Any> getValue(feature: FeatureData<T>): T?
    public fun resetStatus()
}
