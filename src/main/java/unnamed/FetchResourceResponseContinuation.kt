/*
 * Times a resource request, tracks it against the loader's pending state, parses its URL into an
 * RtResourceResponse, then logs the name, start mark and data size.
 */
package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

suspend fun fetchResourceResponse(response: HttpRequestBase, configuredStyles: SinglePageInlineSourceLoader): RtResourceResponse {
    val pkgName = response.getName()
    val startTracker = recordTimestamp(response, pkgName)
    track(configuredStyles.pendingState.value, response)
    // The cast throws ClassCastException if the parser returns any other type.
    val output = configuredStyles.resourceParser.value.parse(response.getUrl(), TypeRef(RtResourceResponse::class.java)) as RtResourceResponse
    ResponseLogger.log(pkgName, startTracker, response.getData().size)
    return output
}
