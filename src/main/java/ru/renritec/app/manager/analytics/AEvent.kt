/*
 * Analytics event value made of a name, an optional source and optional parameters, which
 * obtainParameters flattens into a key-sorted map.
 */
package ru.renritec.app.manager.analytics

import java.util.TreeMap

@Suppress("MemberVisibilityCanBePrivate", "unused")
data class AEvent(
		val name: String,
		val from: String? = null,
		val parameters: Map<String, Any?>? = null) {

	constructor(name: String, param: Pair<String, Any?>, from: String? = null)
			: this(name, from, mapOf(param))

	fun obtainParameters(): TreeMap<String, Any?> {
		val map = TreeMap<String, Any?>()

		from?.let { map.put("From", it) }
		// putAll runs after "From" is set, so a parameters entry keyed "From" replaces the from
		// value.
		parameters?.let { map.putAll(it) }
		// The name is added only when nothing else was added; e.g. AEvent("x") yields {name=x}.
		if(map.size == 0) { map.put("name", name) }

		return map
	}
}
