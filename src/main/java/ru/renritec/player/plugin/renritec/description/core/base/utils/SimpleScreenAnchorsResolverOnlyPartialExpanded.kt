package ru.renritec.player.plugin.renritec.description.core.base.utils

/**
 * Реализация [SimpleExpandedScreenAnchorsResolver] с одним стейтом PartialExpanded
 */
object SimpleScreenAnchorsResolverOnlyPartialExpanded : SimpleExpandedScreenAnchorsResolver
