/*
 * Settings screen that SocialConnectPresenter drives through the SocialConnectView methods.
 * onViewCreated builds a ViewSwitcher over the data layout and the progress bar, starting in
 * LOADING, and wires the back button to the activity. The presenter then calls switchToState to
 * swap those two views. It calls setPassMediaConnected to toggle the hint, connect and
 * connected-as labels and to rebind the row's click action. switchToState is ignored before
 * onViewCreated. setPassMediaConnected calls requireView, so it needs an existing view.
 */
package ru.renritec.app.ui.fragment.settings.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewFragment
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class SocialConnectFragment : BaseFullFragment(), SocialConnectView {

	@InjectPresenter
	internal lateinit var presenter: SocialConnectPresenter

	private var viewSwitcher: ViewSwitcher<ViewSwitcherState>? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_social_connect, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The map holds DATA and LOADING, and LOADING is passed as the starting state, so the
		// progress bar shows until the presenter switches.
		viewSwitcher = ViewSwitcher(mapOf(
			ViewSwitcherState.DATA to requireView().findViewById<LinearLayout>(R.id.fscData),
			ViewSwitcherState.LOADING to requireView().findViewById<ProgressBar>(R.id.fscLoading)
		), ViewSwitcherState.LOADING)

		requireView().findViewById<ImageButton>(R.id.ftBack).setOnClickListener {
			activity?.onBackPressed()
		}
	}

	override fun switchToState(state: ViewSwitcherState) {
		viewSwitcher?.switchTo(state)
	}

	override fun setPassMediaConnected(isConnected: Boolean, username: String?) {
		requireView().findViewById<TextView>(R.id.fscPassMeediaHint).visibility = if (isConnected) View.GONE else View.VISIBLE
		requireView().findViewById<TextView>(R.id.fscPMConnect).visibility = if (isConnected) View.GONE else View.VISIBLE
		requireView().findViewById<TextView>(R.id.fscPMConnectedAs).visibility = if (isConnected) View.VISIBLE else View.GONE
		// A null username shows the passmedia string instead. The text is set in both states,
		// though it is visible only when connected.
		requireView().findViewById<TextView>(R.id.fscPMConnectedAs).text = getString(R.string.connected_as, username ?: getString(R.string.passmedia))
		// Each call replaces the previous click listener, so the row follows the latest state.
		// When connected, it opens the site through the root presenter's browser. Otherwise it
		// pushes PassMediaWebViewFragment through the router.
		if (isConnected) {
			requireView().findViewById<RelativeLayout>(R.id.fscPassMedia).setOnClickListener {
				rootPresenter()?.showBrowser("https://pass.media")
			}
		} else {
			requireView().findViewById<RelativeLayout>(R.id.fscPassMedia).setOnClickListener {
				router()?.pushFragment(PassMediaWebViewFragment())
			}
		}
	}
}
