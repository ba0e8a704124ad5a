/*
 * Signals the view model with tryEmit of Unit and ignores the result.
 */
package unnamed

class FlowEmitCoroutine(private val viewModel: SubmenuViewModel) {
    suspend operator fun invoke() {
        viewModel.scope.tryEmit(Unit)
    }
}
