/*
 * Stateless singleton ad event; as an object, every use shares one instance.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event

object AdStuckEvent : AdEvent
