/*
 * Keeps the show counter and each action's time as Longs in one data source, told apart only by
 * their keys.
 */
package ru.renritec.common.rateus

class RateUsCooldownTimeRepositoryImpl(
    private val dataSource: RateUsCooldownTimeDataSource,
) : RateUsCooldownTimeRepository {

    override suspend fun incrementShowCount() {
        // A missing count reads as 0, so the first call stores 1.
        dataSource.saveActionTimeMs(SHOW_COUNT_KEY, (dataSource.getActionTimeMs(SHOW_COUNT_KEY) ?: 0L) + 1)
    }

    override suspend fun saveLastAction(timeMs: Long, action: CooldownAction) {
        dataSource.saveActionTimeMs(action.name, timeMs)
    }

    private companion object {
        const val SHOW_COUNT_KEY = "rate_us_show_count"
    }
}
