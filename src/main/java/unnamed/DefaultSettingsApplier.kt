/*
 * When invoked, sets the auth input view model to loading with no error; nothing is emitted to the
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class DefaultSettingsApplier(
    private val viewModel: AuthInputViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.updateState(
            isLoading = true,
            errorMessage = null,
        )
    }
}
