/*
 * Flattens the storage's getAll() map into string maps, keeping either each key's last value or
 * all its values comma-joined.
 */
package ru.renritec.player.analytics.options.based.renritec

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParam
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage

internal fun AccumulativeParametersStorage.getParamsLastValuesAsMap(): Map<String, String> {
    // Keys whose list is empty map to an empty string.
    return getAll()
        .mapValues { it.value.lastOrNull()?.value.orEmpty() }
}

internal fun AccumulativeParametersStorage.getParamsValuesAsMap(): Map<String, String> {
    return getAll()
        .mapValues { it.value.map { accParam: AccumulativeParam -> accParam.value }.asParamsString() }
}

internal fun List<String>.asParamsString(): String {
    var value = ""
    this.forEach {
        // For example ["a","b"] gives "a,b". Empty elements are not written and add no comma while
        // the result is still empty, so ["","b"] gives "b".
        value = ((if (value.isNotEmpty()) "$value," else "") + it)
    }
    return value
}
