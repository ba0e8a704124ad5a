/*
 * Hands one session command to the player controller's composer, suspending until dispatch
 * returns.
 */
package unnamed

private class CommandRunner(
    private val playerController: PlayerController,
    private val command: SessionCommand,
) {

    suspend fun run() {
        playerController.composer.dispatch(command)
    }
}
