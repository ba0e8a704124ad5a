/*
 * Marks the model as loading, then collects its event flow until completion.
 */
package unnamed

private suspend fun startLoading(controller: SizeController) {
    val model = controller.model
    model.loading.value = true
    model.events.flow.collect(SizeEventCollector(controller, 1))
}
