package ru.renritec.player.analytics.options.based.core.accumulativeparams

/**
 * A statistics parameter that is collected over a viewing session; [key] names it in the stat.
 */
abstract class AccumulativeParam(val key: Key) {

    abstract val value: String

    /**
     * The parameter's name in the stat; each parameter kind has one key (its companion object).
     */
    open class Key(val name: String)
}
