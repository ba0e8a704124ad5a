/*
 * Extension functions that flatten StatParametersStorage entries into string maps keyed by stat
 * name, keeping either each name's latest value or all its values joined with commas.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics

import ru.renritec.multiplatform.shared.video.playeranalytics.storage.StatParametersStorage

suspend fun StatParametersStorage.getEventParamsLastValues(): StatParametersMap =
    all
        .map { (statName, entries) -> statName to entries.lastOrNull()?.value.orEmpty() }
        .associateBy({ it.first }, { it.second })
        .toMutableMap()

suspend fun StatParametersStorage.getEventParams(): StatParametersListMap =
    all
        .map { (statName, entries) -> statName to entries.map { it.value }.asParamsString() }
        .associateBy({ it.first }, { it.second })
        .toMutableMap()


/**
 * Joins values with commas, so [a, b, c] gives a,b,c and an empty list gives an empty string; an
 * empty leading value adds no comma, so ["", b] gives b.
 */
internal fun List<String>.asParamsString() = fold("") { acc, value ->
    acc
        .takeIf { it.isNotEmpty() }
        ?.run { "$this," }
        .orEmpty() + value
}

internal typealias StatParametersMap = MutableMap<String, String>
internal typealias StatParametersListMap = MutableMap<String, String>
