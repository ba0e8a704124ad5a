/*
 * Coil listener that reacts only to a successful load, dimming the target ImageView. Cancel, error
 * and start do nothing.
 */
package ru.renritec.app.ui.fragment.player

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class PlayerFragmentSetNextVideoListener(
	val imageView: ImageView,
) : ImageRequest.Listener {

	override fun onCancel(request: ImageRequest) {}

	override fun onError(request: ImageRequest, result: ErrorResult) {}

	override fun onStart(request: ImageRequest) {}

	/**
	 * The filter is set on the ImageView, not the image, so it stays for any later image until
	 * something clears it.
	 */
	override fun onSuccess(request: ImageRequest, result: SuccessResult) {
		// Darken the loaded preview image
		imageView.setColorFilter(Color.argb(180, 0, 0, 0), PorterDuff.Mode.DARKEN)
	}
}
