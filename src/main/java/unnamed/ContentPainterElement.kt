/*
 * Holds every setting for drawing an image through an AsyncImagePainter and turns them into an lv2
 * node. f builds a fresh painter from a PainterRequest, copies the callbacks and scaling settings
 * into it and wraps it in a new node. h reuses the node's existing painter, pushes the same
 * settings into it and refreshes the node's cached fields. equals and hashCode cover every
 * constructor value, so elements with identical settings compare equal.
 */
package unnamed

import coil3.compose.AsyncImagePainter

class ContentPainterElement(
    val request: ImageState,
    val imageLoader: ImageRequestExecutor,
    val modelEqualityDelegate: AsyncImageModelEquality,
    val transform: (Any?) -> Any?,
    val onState: ((Any?) -> Any?)?,
    val filterQuality: Int,
    val alignment: yq,
    val contentScale: LongCombiner,
    val alpha: Float,
    val clipToBounds: Boolean,
    val previewHandler: PreviewHandler?,
) : vi8<lv2>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPainterElement) return false

        // alpha uses Float.compareTo, so NaN equals NaN and 0.0f differs from -0.0f, which matches
        // alpha.hashCode().
        return request == other.request &&
                imageLoader == other.imageLoader &&
                modelEqualityDelegate == other.modelEqualityDelegate &&
                transform == other.transform &&
                onState == other.onState &&
                filterQuality == other.filterQuality &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                alpha.compareTo(other.alpha) == 0 &&
                clipToBounds == other.clipToBounds &&
                previewHandler == other.previewHandler
    }

    override fun hashCode(): Int {
        // Fields are folded in constructor order as 31 * result + hash; a null onState or
        // previewHandler adds 0.
        var result = request.hashCode()
        result = 31 * result + imageLoader.hashCode()
        result = 31 * result + modelEqualityDelegate.hashCode()
        result = 31 * result + transform.hashCode()
        result = 31 * result + (onState?.hashCode() ?: 0)
        result = 31 * result + filterQuality.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        // colorFilter is always null.
        result = 31 * result
        result = 31 * result + clipToBounds.hashCode()
        result = 31 * result + (previewHandler?.hashCode() ?: 0)
        // contentDescription is always null.
        result = 31 * result
        return result
    }

    override fun f(): lv2 {
        val modelEqualityDelegate = modelEqualityDelegate
        val imageLoader = imageLoader
        val request = request
        // The request, loader and equality delegate are bundled into one PainterRequest.
        val request2 = PainterRequest(imageLoader, request, modelEqualityDelegate)
        val painter = AsyncImagePainter(request2)
        painter.m = transform
        painter.n = onState
        painter.o = contentScale
        painter.p = filterQuality
        painter.q = previewHandler
        // Settings m to q are assigned before k receives the request.
        painter.k(request2)

        // sizeSource becomes null here when it is not a ConstraintMeasurer.
        return lv2(
            painter,
            alignment,
            contentScale,
            alpha,
            clipToBounds,
            request.sizeSource as? ConstraintMeasurer,
        )
    }

    /**
     * Updates the existing node and its painter in place instead of creating new ones.
     */
    override fun h(node: lv2) {
        // Painter size and the cached measurer are captured before the update so a change can be
        // detected afterwards.
        val beforeSize = node.t.h()
        val beforeConstraints = node.s
        val modelEqualityDelegate = modelEqualityDelegate
        val imageLoader = imageLoader
        val request = request
        val request2 = PainterRequest(imageLoader, request, modelEqualityDelegate)
        val painter = node.t
        painter.m = transform
        painter.n = onState
        painter.o = contentScale
        painter.p = filterQuality
        painter.q = previewHandler
        painter.k(request2)
        val afterSize = painter.h()

        // Update cached node state.
        node.o = alignment
        node.s = request.sizeSource as? ConstraintMeasurer
        node.p = contentScale
        node.q = alpha
        node.r = clipToBounds

        // Example: if only alpha changes, size and measurer stay the same and only is1.y runs; a
        // new size or a different ConstraintMeasurer also triggers yc6.f0.
        if (!Size3.equalsPacked(beforeSize, afterSize) || node.s != beforeConstraints) {
            yc6.f0(node)
        }
        is1.y(node)
    }

    /**
     * filterQuality codes 0 to 3 print as None, Low, Medium and High, any other value as Unknown;
     * colorFilter and contentDescription always print null.
     */
    override fun toString() =
        "ContentPainterElement(" +
                "request=$request, " +
                "imageLoader=$imageLoader, " +
                "modelEqualityDelegate=$modelEqualityDelegate, " +
                "transform=$transform, " +
                "onState=$onState, " +
                "filterQuality=${filterQuality.let {
                    when (it) {
                        0 -> "None"
                        1 -> "Low"
                        2 -> "Medium"
                        3 -> "High"
                        else -> "Unknown"
                    }
                }}, " +
                "alignment=$alignment, " +
                "contentScale=$contentScale, " +
                "alpha=$alpha, " +
                "colorFilter=${null}, " +
                "clipToBounds=$clipToBounds, " +
                "previewHandler=$previewHandler, " +
                "contentDescription=${null})"
}
