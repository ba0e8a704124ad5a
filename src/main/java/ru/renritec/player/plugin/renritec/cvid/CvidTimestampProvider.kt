/*
 * Marker interface with no members, implemented by the identifier generator.
 */
package ru.renritec.player.plugin.renritec.cvid

internal interface CvidTimestampProvider
