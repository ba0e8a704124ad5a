/*
 * Shows a full-screen loading state: the fragment builds its view as a ComposeView instead of
 * inflating a layout, and its Compose content centres a white circular progress indicator.
 */
package ru.renritec.tv.feature.subscription.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * Fragment that shows a loading state built with Compose.
 */
internal class LoadingFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The content is set inside onCreateView, so the indicator is ready by the time the
        // fragment's view is returned.
        setContent {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The colour is fixed, so it stays white whatever theme applies.
                CircularProgressIndicator(color = Color.White)
            }
        }
    }
}
