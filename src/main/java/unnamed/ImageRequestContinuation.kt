/*
 * Turns an image request into a painter state and hands it to painter.m. When painter.q is set,
 * the request from painter.l (passed true) goes to an ImageStateMapper. Otherwise the request from
 * painter.l (passed false) runs on the input's executor, and its success or error result is
 * wrapped with a painter built by AnimationSpecs2.toPainter.
 */
package unnamed

import coil3.compose.AsyncImagePainter

internal suspend fun imageRequestContinuation(
    painter: AsyncImagePainter,
    input: PainterInput,
) {
    val previewHandler = painter.q
    val state = if (previewHandler != null) {
        // Preview mode - use the previewHandler to determine the state.
        val request = painter.l(input.request, true)
        // The cast throws ClassCastException if painter.q is not an ImageStateMapper.
        val handler = previewHandler as ImageStateMapper
        val executor = input.executor
        handler.mapState(executor, request)
    } else {
        // Normal mode - execute the request.
        val request = painter.l(input.request, false)
        val executor = input.executor
        when (val result = executor.executeChecked(request)) {
            is SuccessResult -> AsyncImagePainter.State.Success(
                painter = AnimationSpecs2.toPainter(
                    result.image,
                    result.request.context,
                    painter.p,
                ),
                result = result,
            )
            is ErrorResult -> AsyncImagePainter.State.Error(
                painter = result.image?.let {
                    AnimationSpecs2.toPainter(
                        it,
                        result.request.context,
                        painter.p,
                    )
                },
                result = result,
            )
        }
    }

    // Update the painter's state.
    painter.m(state)
}
