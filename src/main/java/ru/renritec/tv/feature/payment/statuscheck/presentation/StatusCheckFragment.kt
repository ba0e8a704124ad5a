/*
 * Shows the payment status check for a product as Compose content inside a fragment. The factory
 * stores the product code, video id and two flags as arguments. The fragment itself reads none of
 * them.
 */
package ru.renritec.tv.feature.payment.statuscheck.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class StatusCheckFragment : Fragment() {
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		// The composition is disposed when the fragment's view lifecycle is destroyed, matching
		// the QR payment fragment.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			// The content gets one FocusRequester that is kept across recompositions.
			ComposableSingletonsStatusCheckFragmentKt.lambda(remember { FocusRequester() })
		}
	}
}

/**
 * The status check screen of a product; its view model reads these arguments (the arg_* keys of the
 * payment screens) from its saved state.
 */
fun createStatusCheckFragment(
	productCode: String,
	videoId: String,
	isFromPlayer: Boolean,
	isRecover: Boolean,
): StatusCheckFragment = StatusCheckFragment().apply {
	// Both Boolean flags are stored even when false, so readers always find all four keys.
	arguments = bundleOf(
		"arg_product_code" to productCode,
		"arg_video_id" to videoId,
		"arg_is_from_player" to isFromPlayer,
		"arg_is_recover" to isRecover,
	)
}
