/*
 * Opens the router's flow for a URL and passes its failures to handleFlowError through catching.
 */
package unnamed

class ResolveUrlFlow(
    private val presenter: QrAuthPresenter,
) {
    fun run(url: String) =
        presenter.sourceRouter
            .openFlow(url)
            .catching(::handleFlowError)
}
