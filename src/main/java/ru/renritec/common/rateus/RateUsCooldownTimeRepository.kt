/*
 * Records the prompt's show count and each cooldown action's last time.
 */
package ru.renritec.common.rateus

interface RateUsCooldownTimeRepository {

    suspend fun incrementShowCount()

    suspend fun saveLastAction(timeMs: Long, action: CooldownAction)
}
