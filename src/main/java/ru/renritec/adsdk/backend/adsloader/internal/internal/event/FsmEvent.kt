/*
 * Marker type that groups the events used by the state machine.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.event

internal interface FsmEvent
