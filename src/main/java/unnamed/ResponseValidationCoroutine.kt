/*
 * Executes the HTTP request through the sender, passes its response and the validator list to
 * ResponseValidation, then returns the call.
 */
package unnamed

class ResponseValidationCoroutine(private val responseValidators: List<TwoArgFunction>) {
    suspend operator fun invoke(
        context: io.ktor.client.plugins.Sender,
        pipelineCall: io.ktor.client.request.HttpRequestBuilder
    ): io.ktor.client.call.HttpClientCall {
        val scopeContext = context.execute(pipelineCall)
        ResponseValidation.validate(responseValidators, scopeContext.response)
        return scopeContext
    }
}
