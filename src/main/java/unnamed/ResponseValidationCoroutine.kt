package unnamed

class ResponseValidationCoroutine(private val responseValidators: List<TwoArgFunction>) {
    suspend operator fun invoke(
        context: RequestSender,
        pipelineCall: PipelineCall
    ): ScopeContext {
        // Validators run after the call executes, on its response; the same context is returned.
        val scopeContext = context.delegate.execute(pipelineCall)
        ResponseValidation.validate(responseValidators, scopeContext.response)
        return scopeContext
    }
}
