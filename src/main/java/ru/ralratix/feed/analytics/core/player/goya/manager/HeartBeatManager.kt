/*
 * Keeps an ordered list of heartbeats behind one coroutine mutex, so each read and write runs
 * under the lock. Writers append, reset the list to one fresh entry, or set the newest entry's end
 * time; readers get a copy or the newest entry.
 */
package ru.ralratix.feed.analytics.core.player.goya.manager

import heartbeat.HeartBeat
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.ralratix.feed.analytics.core.player.goya.model.PlayerGoyaEventAction

class HeartBeatManager {
    
    private val mutex = Mutex()
    private val history = ArrayList<HeartBeat>()
    
    suspend fun addHeartBeat(heartBeat: HeartBeat): Unit = mutex.withLock {
        history.add(heartBeat)
    }
    
    suspend fun clearAndAddNew(
        action: PlayerGoyaEventAction,
        startMs: Long,
        position: Float
    ): Unit = mutex.withLock {
        history.clear()
        // endedMs starts at 0 until updateLastHeartBeatRangeEnd replaces this entry.
        history.add(HeartBeat(action = action, startMs = startMs, endedMs = 0, position = position))
    }
    
    suspend fun clearHistory() = mutex.withLock {
        history.clear()
    }
    
    suspend fun getHistory(): List<HeartBeat> = mutex.withLock {
        // A copy, so callers iterate without holding the lock while later writes change the list.
        history.toList()
    }
    
    suspend fun isLastAction(action: PlayerGoyaEventAction): Boolean = mutex.withLock {
        history.lastOrNull()?.action == action
    }
    
    suspend fun lastOrNull(): HeartBeat? = mutex.withLock {
        history.lastOrNull()
    }
    
    suspend fun updateLastHeartBeatRangeEnd(rangeEnd: Long) = mutex.withLock {
        // On an empty list the call does nothing.
        if (history.isNotEmpty()) {
            val lastIndex = history.lastIndex
            val last = history[lastIndex]
            history[lastIndex] = last.copy(endedMs = rangeEnd)
        }
    }
}
