/*
 * Builds a TvLinkGenerator from the link, size, colors, padding and measure callbacks. It runs
 * that generator through the error handling of the QR_GENERATION_FOR_TV measure key.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class QrGenerationCoroutine(
    private val padding: Int,
    private val link: String,
    private val size: Int,
    private val qrColor: Int,
    private val backGroundColor: Int,
    private val startMeasure: NoArgAction,
    private val stopMeasure: NoArgAction,
) {
    suspend fun run(scope: CoroutineScope): Any {
        // The scope is handed to the generator, and whatever the error-handling call returns is
        // passed back untyped.
        return MeasureKey.QR_GENERATION_FOR_TV.getValue().runWithErrorHandling(
            body = TvLinkGenerator(
                scope,
                padding,
                link,
                size,
                qrColor,
                backGroundColor,
                startMeasure,
                stopMeasure,
            ),
        )
    }
}
