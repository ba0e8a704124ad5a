/*
 * Suspend wrapper that runs the stored retry action once.
 */
package unnamed

class RetryPlayLambda(
    private val retryPlayOptions: NoArgAction,
) {
    suspend operator fun invoke() {
        retryPlayOptions.invoke()
    }
}
