/*
 * Lookup helpers over a list of controller states that match by exact class, by group or by type.
 */
package ru.renritec.rutubeplayer.player.controller.state

import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerStateGroup
import ru.renritec.tv.feature.legacyplayer.player.controller.state.ControllerType
import kotlin.reflect.KClass

/**
 * Matches the exact runtime class, so subclasses are not found, and returns null when nothing
 * matches.
 */
internal fun List<ControllerState>.findStateByClass(clazz: KClass<out ControllerState>) = firstOrNull { it::class == clazz }

internal fun List<ControllerState>.findStateByGroup(group: ControllerStateGroup) = firstOrNull { it.group() == group }

internal fun List<ControllerState>.findStatesByType(type: ControllerType) = filter { it.type() == type }
