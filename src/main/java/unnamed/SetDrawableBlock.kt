package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

class SetDrawableBlock (
	private val imageViewReference: WeakReference<ImageView>,
	private val imageLoader: DrawableLoader,
	private val currentToken: Any?,
	private val drawable: Drawable
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// If the view has been collected, the drawable is dropped.
		val imageView = imageViewReference.get() ?: return

		// Check if the token associated with the ImageView is still the same as the one
		// we started the request with. If not, this result is stale and should be discarded.
		val storedToken = imageLoader.pendingRequests[imageView]?.token
		// Identity check: an equal but distinct token counts as stale, and a missing entry matches
		// only a null token.
		if (storedToken === currentToken) {
			imageView.setImageDrawable(drawable)
			// Clean up the association now that the request is complete
			imageLoader.pendingRequests.remove(imageView)
		}
	}

}
