/*
 * Declares an internal tracker class with no members, held by the Vigo monitoring client plugin.
 */
package ru.renritec.player.plugin.renritec.monitoring.vigo.internal

internal class MonitoringVigoTracker {
}
