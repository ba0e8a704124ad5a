/*
 * Event carrying one pause flag; events with equal flags compare equal.
 */
package ru.renritec.rutubecore.model.events

data class SecondPlayerPauseEvent(val pause: Boolean)
