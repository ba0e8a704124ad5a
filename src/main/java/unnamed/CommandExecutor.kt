package unnamed

internal class CommandExecutor(
    val receiver: PlaybackComponent,
    val command: CustomCommand
) {
    suspend operator fun invoke(): CommandResult {
        // Every command is answered with a failed result; nothing is executed here.
        return receiver.createFailedResult(command)
    }
}
