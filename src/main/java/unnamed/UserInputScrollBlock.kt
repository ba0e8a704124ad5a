package unnamed

internal class UserInputScrollBlock(private val scrollTarget: ScrollableTarget, private val block: suspend ScrollScope.() -> Unit) {

    suspend operator fun invoke() {
        // Runs block through mutate at user-input priority.
        scrollTarget.mutate(MutatePriority.UserInput, block)
    }
}
