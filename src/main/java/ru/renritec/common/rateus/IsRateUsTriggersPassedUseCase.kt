package ru.renritec.common.rateus

class IsRateUsTriggersPassedUseCase(
    private val rateUsTriggersMemoryDataSource: RateUsTriggersMemoryDataSource,
) {

    // A trigger fires when it is enabled and its counter has reached the config's min_count.
    operator fun invoke(triggers: Map<TriggerName, TriggerConfig>?): Boolean =
        triggers.orEmpty().any { (name, config) -> config.isEnabled && count(name) >= config.minCount }

    private fun count(name: TriggerName): Int = when (name) {
        TriggerName.LIKE_VIDEO -> rateUsTriggersMemoryDataSource.likeVideoCount
        TriggerName.UNKNOWN -> 0
    }
}
