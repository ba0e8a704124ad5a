/*
 * Hands the description parameters to the loader's load call.
 */
package unnamed

suspend fun BootstrapRemoteParamsLoader.paramsContinuation(params: DescriptionParameters) {
    load(params)
}
