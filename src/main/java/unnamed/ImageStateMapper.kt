/*
 * Executes an image request and maps the result to a Coil painter state. On success the image is
 * wrapped in a painter; on error any image it holds is wrapped, and the painter is null otherwise.
 */
package unnamed

import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePainter.State.Error
import coil3.compose.AsyncImagePainter.State.Success

object ImageStateMapper : ImageStateProvider {
    override suspend fun loadState(
        imageLoader: ImageRequestExecutor,
        request: ImageState,
    ): AsyncImagePainter.State {
        val result = imageLoader.executeChecked(request)

        return when (result) {
            is SuccessResult -> Success(AnimationSpecs.createPainter(result.image, request.context, 1), result)
            is ErrorResult6 -> Error(result.image?.let { AnimationSpecs.createPainter(it, request.context, 1) }, result)
        }
    }
}
