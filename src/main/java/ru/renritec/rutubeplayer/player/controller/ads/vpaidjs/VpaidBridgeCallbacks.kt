package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

/**
 * The bridge callbacks of [VpaidJsBgAdsController] (its only caller, which hands itself in). The
 * events keep [VpaidCallbacks]' behaviour.
 */
internal class VpaidBridgeCallbacks(
    private val controller: VpaidJsBgAdsController,
) : VpaidCallbacks()
