/*
 * IDLE on either side wins, both RUNNING stays RUNNING, and any other mix, e.g. RUNNING with
 * STOPPED, gives STOPPED.
 */
package unnamed

import unnamed.PlayerState2.IDLE
import unnamed.PlayerState2.RUNNING
import unnamed.PlayerState2.STOPPED

class PlayerStateMerger {
    fun merge(state1: PlayerState2, state2: PlayerState2): PlayerState2 = when {
        state1 == IDLE || state2 == IDLE -> IDLE
        state1 == RUNNING && state2 == RUNNING -> RUNNING
        else -> STOPPED
    }
}
