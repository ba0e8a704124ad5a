package ru.renritec.player.analytics.options.based.core.manager

/**
 * Аналитика собранная по [Stat].
 */
class DynamicOptionsAnalyticsManager
/**
 * Passes a null scope and null event sources to the base class.
 */
protected constructor(
) : AbstractOptionsAnalyticsManager(null, null)
