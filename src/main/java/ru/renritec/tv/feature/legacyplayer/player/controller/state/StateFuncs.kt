/*
 * Lookups over a state list: first state of an exact runtime class (subclasses excluded), first
 * match of a group, or all matches of a type.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.state

import kotlin.reflect.KClass

fun List<ControllerState>.findStateByClass(clazz: KClass<out ControllerState>): ControllerState? =
    firstOrNull { it::class == clazz }

fun List<ControllerState>.findStateByGroup(group: ControllerStateGroup): ControllerState? =
    firstOrNull() { it.group() == group }

fun List<ControllerState>.findStatesByType(type: ControllerType): List<ControllerState> =
    this.filter { it.type() == type }
