/*
 * Adds no members; it only gives PipModeProvider a separate type.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

interface MutablePipModeProvider : PipModeProvider
