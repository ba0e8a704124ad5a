package ru.renritec.tv.feature.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import unnamed.AuthChecks
import unnamed.PageViewEvent
import unnamed.ProfileEvent
import unnamed.ProfileViewModel

class ProfileFragment : Fragment() {
	private val state: ProfileViewModel by viewModel()
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ComposeView(requireContext()).apply {
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			// Each flow is collected as State, so any change to them recomposes the screen.
			ComposablesImpl(
				rowChannels = state.rowChannels.collectAsState(),
				rowChannelsVisibility = state.areRowChannelsVisible.collectAsState(),
				personalDataState = state.personalDataState.collectAsState(),
				error = state.error.collectAsState(),
				onEvent =(state::dispatch)::invoke,
			)
		}
	}
	
	/**
	 * Runs on every resume, so coming back from another screen is counted as a new show.
	 */
	override fun onResume() {
		super.onResume()
		state.analyticsProvider.sendEvent(
			TvAnalyticsEventsEnum.SCREEN_SHOW,
			mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW),
		)
		// The screen-show event is always sent; open and page-view events only go out for
		// authorized users.
		if (AuthChecks.isAuthorized(state.authState)) {
			state.loader.eventTracker.track(ProfileEvent.Open)
			state.loader.pageViewTracker.track(PageViewEvent.Profile)
		}
	}
}
