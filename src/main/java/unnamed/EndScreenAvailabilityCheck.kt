/*
 * Tells the owner's player controller that the end screen is available, sending the enabled flag
 * as true.
 */
package unnamed

class EndScreenAvailabilityCheck(
    private val owner: VideoAdPresenter
) {

    suspend fun run() {
        val player = owner.getPlayer3()
        player.controller.sendCommand(
            "command_end_screen_available",
            toBundle(EventParam("param_end_screen_enabled", true))
        )
    }
}
