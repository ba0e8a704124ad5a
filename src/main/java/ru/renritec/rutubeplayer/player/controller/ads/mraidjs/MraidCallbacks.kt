/*
 * Marker interface for MRAID bridge callbacks; it declares no members.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs

internal interface MraidCallbacks {

}
