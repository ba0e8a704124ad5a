package ru.renritec.player.plugin.renritec.description.core.base.utils

/**
 * Реализация [SimpleExpandedScreenAnchorsResolver] с двумя стейтами PartialExpanded и Expanded
 */
object SimpleScreenAnchorsResolverWithExpandedAndPartialExpanded : SimpleExpandedScreenAnchorsResolver
