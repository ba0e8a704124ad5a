/*
 * Routes a flow error to the view model's handleError, passing true first.
 */
package unnamed

suspend fun VerificationViewModel.onFlowError(e: Throwable) {
                handleError(true, e)
            }
