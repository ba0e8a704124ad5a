/*
 * Keeps the stored session data or replaces its session. A cold start is flagged when no running
 * process matches the stored process map. That map is refreshed on a cold start or when it is
 * stale. On expiry or a cold start, new session details are generated, published in the background
 * and recorded.
 */
package unnamed

import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend inline fun updateSessionData(host: DataCollectorHost, data: SessionData): SessionData {
    val isExpired = host.isSessionExpired(data)
    val processDataMap = data.processDataMap
    // A cold start is assumed when no stored process is still running with the same pid
    // (and, for this process, the same uuid).
    val isColdStart = if (processDataMap != null) {
        val manager = host.processDataManager
        // Once this process has generated a session, later calls skip the process scan and never
        // see a cold start.
        if (!manager.isSessionGenerated) {
            val processes = getAppProcessDetails(manager.context)
            processes
                .mapNotNull { process ->
                    val processData = processDataMap[process.processName]
                    if (processData != null) Pair(process, processData) else null
                }
                .none { (process, processData) ->
                    if (manager.myProcessName() == process.processName) {
                        // For example, a stored pid of 100 and a running pid of 100 match, while a
                        // running pid of 200 does not.
                        process.pid == processData.pid && manager.myUuid.value == processData.uuid
                    } else {
                        process.pid == processData.pid
                    }
                }
        } else {
            false
        }
    } else {
        true
    }
    val isProcessStale = host.isProcessDataStale(data)
    val map = if (isColdStart) {
        host.processDataManager.updateProcessDataMap(emptyMap())
    } else if (isProcessStale) {
        host.processDataManager.updateProcessDataMap(data.processDataMap)
    } else {
        data.processDataMap
    }
    // On a cold start the previous details are dropped, so the generator receives null.
    val details: SessionDetails? = if (isColdStart) null else data.sessionDetails
    if (!isExpired && !isColdStart) {
        if (isProcessStale) {
            return data.copy(processDataMap = host.processDataManager.updateProcessDataMap(map))
        }
        return data
    }
    val newDetails = host.sessionGenerator.generateNewSession(details)
    val publisher = host.sessionPublisher
    // Publishing is launched in a new scope and is not awaited.
    CoroutineScope(publisher.backgroundContext).launch {
        publisher.publish(newDetails)
    }
    host.processDataManager.isSessionGenerated = true
    return data.copy(newDetails, null, map)
}
