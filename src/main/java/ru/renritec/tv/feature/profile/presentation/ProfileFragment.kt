package ru.renritec.tv.feature.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment() {
	private val state: ProfileViewModel by viewModel()
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ComposeView(requireContext()).apply {
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			// The built generation of this package's ProfileViewModel: ProfileScreen collects its
			// view state and hands its click handlers to the content.
			ProfileScreen(
				viewModel = state,
				appVersion = state.getAppVersion(),
			)
		}
	}
	
	/**
	 * Runs on every resume, so coming back from another screen is counted as a new show.
	 */
	override fun onResume() {
		super.onResume()
		// The screen-show event is always sent; the tracker's event only goes out for
		// authorized users (the built ProfileViewModel checks the login).
		state.sendScreenShowAnalyticsEvent()
	}
}
