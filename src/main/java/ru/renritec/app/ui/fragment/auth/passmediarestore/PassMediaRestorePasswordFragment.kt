/*
 * Shows the first password recovery screen. The user enters an email and taps recover, and the
 * presenter answers with an error dialog, a loading state or a request to push the second step
 * with that email. A ViewSwitcher toggles between the data form and the loading overlay. Views in
 * minimizableViewsArr are hidden whenever the bottom visible area reports a positive difference,
 * and the fragment's bottom margin follows that difference.
 */
package ru.renritec.app.ui.fragment.auth.passmediarestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.app.ui.fragment.auth.passmediarestore2.PassMediaRestoreStep2Fragment
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewFragment
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class PassMediaRestorePasswordFragment : BaseFullFragment(), PassMediaRestorePasswordView {

    @InjectPresenter
    internal lateinit var presenter: PassMediaRestorePasswordPresenter

    private var viewSwitcher: ViewSwitcher<ViewSwitcherState>? = null

    /**
     * The presenter is built from the host's RootPresenter, so this cast fails if the fragment is
     * attached to any other activity.
     */
    @ProvidePresenter
    internal fun providePresenter(): PassMediaRestorePasswordPresenter =
        PassMediaRestorePasswordPresenter((activity as RootActivity).presenter)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_pass_media_restore_1, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The switcher starts on DATA; switchToState calls that arrive before this point do
        // nothing because viewSwitcher is still null.
        viewSwitcher = ViewSwitcher(
            mapOf(
                ViewSwitcherState.DATA to requireView().findViewById<LinearLayout>(R.id.fpmr_data),
                ViewSwitcherState.LOADING to requireView().findViewById<FrameLayout>(R.id.fpmr_loading)
            ),
            ViewSwitcherState.DATA
        )

        requireView().findViewById<Button>(R.id.fpmr_auth).setOnClickListener {
            router()?.pushFragment(PassMediaWebViewFragment())
        }

        // The email text is read at tap time and wrapped in Login; all validation is left to the
        // presenter.
        requireView().findViewById<Button>(R.id.fpmr_recover).setOnClickListener {
            presenter.onRecoveryClick(
                Login(
                    requireView().findViewById<EditText>(R.id.fpmr1_email_et).text.toString()
                )
            )
        }

        requireView().findViewById<ImageButton>(R.id.fpmr_close).setOnClickListener {
            closeFragment(true)
        }

        // Filled only here, so before onViewCreated the list is empty and
        // onBottomVisibleAreaChanged changes just the margin.
        minimizableViewsArr = arrayListOf(
            requireView().findViewById<ImageButton>(R.id.fpmr_close),
            requireView().findViewById<ImageView>(R.id.fpmr_img),
            requireView().findViewById<FrameLayout>(R.id.fpmr_restore_cont)
        )
    }

    override fun getNavigationModule(): NavigationModule = NavigationModule.AUTHORIZATION

    override fun showErrorDialog(string: String) {
        activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                setMessage(string)
                // The OK button has no action of its own; it only dismisses the dialog.
                setPositiveButton(android.R.string.ok) { dialog, which -> }
            }.create().show()
        }
    }

    override fun switchToState(state: ViewSwitcherState) {
        viewSwitcher?.switchTo(state)
    }

    /**
     * toPrefFragment is ignored, so every close simply pops the current fragment from the router.
     */
    override fun closeFragment(toPrefFragment: Boolean) {
        router()?.popFragment()
    }

    /**
     * The entered Login is passed to the next step under the "PAYLOAD" key as a Serializable
     * argument.
     */
    override fun go2Next(email: Login) {
        router()?.pushFragment(PassMediaRestoreStep2Fragment().apply {
            arguments = Bundle().apply {
                putSerializable("PAYLOAD", email)
            }
        })
    }

    /**
     * Returning true marks the back press as handled after popping this fragment.
     */
    override fun onBackPressed(): Boolean {
        closeFragment(true)
        return true
    }

    private var minimizableViewsArr = arrayListOf<View>()

    override fun onBottomVisibleAreaChanged(bottomDiff: Int) {
        // The non-null cast throws if the fragment has no view yet.
        val param = view?.layoutParams as ViewGroup.MarginLayoutParams
        // Negative differences are clamped to zero; for example, -30 gives margin 0 with the views
        // visible, and 200 gives margin 200 with them gone.
        param.bottomMargin = bottomDiff.coerceAtLeast(0)
        view?.requestLayout()

        minimizableViewsArr.forEach {
            it.visibility = when (bottomDiff <= 0) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }
}
