/*
 * Posted with a delay to cancel the controller's pending auto-hide of the controls. Any Exception
 * from that call is caught and dropped instead of leaving run.
 */
package ru.renritec.app.ui.fragment.player.controls

// Отменяет отложенное скрытие контролов плеера
class InitPostSafeRunnable1 : Runnable {
    constructor(helper: PlayerControlHelper) {
        this.helper = helper
    }

    private val helper: PlayerControlHelper

    override fun run() {
        try {
            helper.playerController.cancelPendingHide()
        } catch (_: Exception) {
        }
    }
}
