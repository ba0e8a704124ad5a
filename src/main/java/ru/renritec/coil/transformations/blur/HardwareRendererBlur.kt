/*
 * GPU blur for Android 12 and later. The image is optionally downscaled by sampling, drawn into a
 * RenderNode carrying a blur RenderEffect, and rendered by a HardwareRenderer into an ImageReader
 * surface. The resulting HardwareBuffer is wrapped as a Bitmap and scaled back to the target size.
 * Every failure surfaces as an exception, which BlurTransformation turns into its software
 * fallback.
 */
package ru.renritec.coil.transformations.blur

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer.USAGE_GPU_COLOR_OUTPUT
import android.hardware.HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE
import android.media.ImageReader
import android.os.Build
import androidx.annotation.RequiresApi
import coil3.size.Size

@RequiresApi(Build.VERSION_CODES.S)
@SuppressLint("UseKtx")
internal class HardwareRendererBlur(
    @JvmField val radius: Int,
    @JvmField val sampling: Int,
) {

    fun transform(source: Bitmap, size: Size): Bitmap {
        val (originalWidth, originalHeight) = getOriginalSize(source, size)
        // For example, a 1000x800 target with sampling 4 gives a 250x200 working buffer, which is
        // scaled back to 1000x800 at the end. With sampling 1, the source is drawn unscaled.
        val (scaledWidth, scaledHeight) = getScaledSize(originalWidth, originalHeight, sampling)

        val input = source
            .takeIf { sampling > 1 }
            ?.let {
                Bitmap.createScaledBitmap(it, scaledWidth, scaledHeight, true)
            }
            ?: source
        // One image is enough for a single frame. The usage flags let the GPU render into the
        // buffer and let wrapHardwareBuffer sample from it.
        val imageReader = ImageReader.newInstance(
            scaledWidth,
            scaledHeight,
            PixelFormat.RGBA_8888,
            1,
            USAGE_GPU_SAMPLED_IMAGE or USAGE_GPU_COLOR_OUTPUT
        )
        val renderNode = RenderNode("BlurEffect").apply {
            setPosition(0, 0, scaledWidth, scaledHeight)
            // The radius acts on the downscaled image, so at the original size the blur is about
            // sampling times wider. MIRROR reflects pixels at the edges, so the borders blur with
            // image content.
            setRenderEffect(RenderEffect.createBlurEffect(radius.toFloat(), radius.toFloat(), Shader.TileMode.MIRROR))
        }
        val hardwareRenderer = HardwareRenderer().apply {
            setSurface(imageReader.surface)
            setContentRoot(renderNode)
        }
        // Drawing must be recorded and the recording ended before the renderer draws the node.
        val renderCanvas = renderNode.beginRecording()
        renderCanvas.drawBitmap(input, 0f, 0f, null)
        renderNode.endRecording()
        // Blocks until the frame is presented, so acquireNextImage finds it.
        hardwareRenderer.createRenderRequest().setWaitForPresent(true).syncAndDraw()
        val image = imageReader.acquireNextImage() ?: throw RuntimeException("No Image")
        val buffer = image.hardwareBuffer ?: throw RuntimeException("No HardwareBuffer")
        val newImage = Bitmap.wrapHardwareBuffer(buffer, null) ?: throw RuntimeException("Create Bitmap Failed")
        buffer.close()
        image.close()
        imageReader.close()
        renderNode.discardDisplayList()
        hardwareRenderer.destroy()
        // The result is scaled up only when it was downscaled first.
        return newImage
            .takeIf { sampling > 1 }
            ?.let {
                Bitmap.createScaledBitmap(it, originalWidth, originalHeight, true)
            }
            ?: newImage
    }
}
