/*
 * Common sealed parent type for every ad event passed to the state machine.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event

import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent

internal sealed interface AdEvent : FsmEvent
