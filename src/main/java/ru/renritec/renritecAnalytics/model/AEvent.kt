/*
 * Deprecated event model holding a name, an optional source and a parameter map, with value
 * equality over all three fields.
 */
package ru.renritec.renritecAnalytics.model

import java.util.TreeMap

@Deprecated("use AnalyticsEvent instead")
class AEvent(
    val name: String,
    private val from: String? = null,
    private val parameters: Map<String, String>? = null,
) {

    /**
     * Shortcut for an event with a single parameter.
     */
    constructor(name: String, param: Pair<String, String>, from: String? = null) : this(name, from, mapOf(param))

    /**
     * Builds a fresh sorted map on each call, so callers may add keys to it. "From" is written
     * first and is overwritten if the parameters contain that key. Example: AEvent("open") yields
     * {name=open}, while AEvent("open", "home") yields {From=home} with no name.
     */
    fun obtainParameters(): TreeMap<String, String> {
        val map = TreeMap<String, String>()
        from?.let { map["From"] = it }
        parameters?.let { map.putAll(it) }
        // Имя события добавляется только если других параметров нет
        if (map.size == 0) {
            map["name"] = name
        }
        return map
    }

    override fun toString(): String {
        return "AEvent(name=$name, from=$from, parameters=$parameters)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AEvent) return false

        if (name != other.name) return false
        if (from != other.from) return false
        if (parameters != other.parameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (parameters?.hashCode() ?: 0)
        return result
    }
}
