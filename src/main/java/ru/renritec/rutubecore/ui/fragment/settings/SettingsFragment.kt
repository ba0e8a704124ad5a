/*
 * Shows the settings screen and passes its taps to SettingsFragmentPresenter, which calls back
 * through the SettingsView methods to update labels, show the logout button, open the seconds
 * selector or close the screen. Moxy injects the presenter, which the fragment builds through
 * providePresenter, linked to the root activity's presenter when there is one. The seconds
 * selector sends its choice back via the target-fragment result mechanism with request code 333.
 * The companion factory puts transition animation parameters into the arguments, and
 * onSaveInstanceState clears them again.
 */
package ru.renritec.rutubecore.ui.fragment.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.FragmentViewBindings
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentSettingsBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.SerializableRect
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.fragment.profile.seconsdselector.SecondsSelectorBottomFragment
import ru.renritec.rutubecore.utils.rectOfView
import java.util.Formatter

class SettingsFragment : BaseFullFragment(), SettingsView {

    /**
     * The binding is made lazily from the fragment's root view, so it can only be read after
     * onCreateView has returned a view.
     */
    private val binding: FragmentSettingsBinding by FragmentViewBindings.viewBindingFragmentWithCallbacks(
        this,
        { fragment: Fragment -> FragmentSettingsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    @ProvidePresenter
    internal fun providePresenter(): SettingsFragmentPresenter = SettingsFragmentPresenter().apply {
        // This stays null when the host activity is not a CoreRootActivity, and the debug panel
        // click then does nothing.
        rootPresenter = (activity as? CoreRootActivity)?.presenter
    }

    @InjectPresenter
    internal lateinit var presenter: SettingsFragmentPresenter

    /**
     * Holds the touch point and the row bounds from the latest touch on the forward or rewind row,
     * and is replaced on each touch event.
     */
    private var lastClickInfo: ClickInfo? = null

    override fun closeFragment() {
        router()?.popFragment(null, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 333 is the request code passed to the seconds selector in openSecondsChoice
        if (resultCode == Activity.RESULT_OK && requestCode == 333) {
            // Missing data or a missing extra gives 0, which the check below ignores, so the
            // presenter only hears about a real selection.
            val secondsValue: Int = data?.getIntExtra("REWIND_SECONDS_VALUE", 0) ?: 0
            if (secondsValue != 0) {
                presenter.onSecondsSelected(secondsValue)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
            .setupTransitionAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The animation parameters are nulled in the arguments before state is saved, so a
        // fragment restored from that state does not find the original start coordinates.
        arguments?.putSerializable("SCREEN_ANIMATION_START_COORDINATES", null)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ftBack.setOnClickListener { router()?.onBackPressed() }
        binding.fsForward.setOnClickListener { presenter.onForwardClick() }
        // Returning false leaves the event unconsumed, so the click listener set above still fires
        // after the touch is recorded.
        binding.fsForward.setOnTouchListener { _, event ->
            val rect = binding.fsForward.rectOfView()
            lastClickInfo = ClickInfo(event.x.toInt(), event.y.toInt(), SerializableRect(rect))
            return@setOnTouchListener false
        }
        binding.fsRewind.setOnTouchListener { _, event ->
            val rect = binding.fsRewind.rectOfView()
            lastClickInfo = ClickInfo(event.x.toInt(), event.y.toInt(), SerializableRect(rect))
            return@setOnTouchListener false
        }
        binding.fsRewind.setOnClickListener { presenter.onBackwardClick() }
        binding.fsLeaveFeedback.setOnClickListener { presenter.giveFeedback() }
        binding.fsTermsOfUse.setOnClickListener { presenter.termsOfUse() }
        binding.fsPrivacyPolicy.setOnClickListener { presenter.privacyPolicy() }
        binding.fsAboutRenritec.setOnClickListener { presenter.aboutRenritec() }
        binding.fsClearHistory.setOnClickListener {
            // The dialog is declared before the builder so the button lambdas can refer to it, and
            // they only run after create has assigned it.
            var dialog: AlertDialog? = null
            // If the fragment is no longer attached to an activity, the click is ignored and no
            // dialog is built.
            val builder = AlertDialog.Builder(activity ?: return@setOnClickListener, R.style.CustomAlertDialog)
            builder.setMessage(getString(R.string.clear_history_question_message))
            builder.setPositiveButton(android.R.string.yes) { _, _ ->
                presenter.clearSearchHistory()
                dialog?.dismiss()
            }
            builder.setNegativeButton(android.R.string.no) { _, _ ->
                dialog?.dismiss()
            }
            dialog = builder.create()
            dialog.show()
        }
        binding.fsLogoutBtn.setOnClickListener { presenter.logout() }
        binding.versionText.text = getString(R.string.version_msg, "29.1.3")
        // Tapping the whole row clicks the switch, so the switch's own click handling runs just as
        // it would for a direct tap.
        binding.adultFilterButton.setOnClickListener { binding.adultFilterSwitchCompat.performClick() }
        binding.fsDebugPanel.isGone = true
        binding.fsDebugPanel.setOnClickListener {
            presenter.rootPresenter?.openDebugPanel()
        }
    }

    override fun openSecondsChoice(currentSeconds: Int, variants: List<Int>) {
        SecondsSelectorBottomFragment.newInstance(currentSeconds, variants).apply {
            // Request code 333 lets onActivityResult recognise the selector's result among other
            // results.
            setTargetFragment(this@SettingsFragment, 333)
        }.show(this.parentFragmentManager, "")
    }

    override fun setForwardSeconds(seconds: Int) {
        // The %+d format always adds a sign, so 10 becomes "+10" and -5 stays "-5" before it goes
        // into the seconds string.
        binding.fsForwardValueTV.text = getString(ru.renritec.rutubeplayer.R.string.seconds, Formatter().format("%+d", seconds).toString())
    }

    override fun setRewindSeconds(seconds: Int) {
        binding.fsRewindValueTV.text = getString(ru.renritec.rutubeplayer.R.string.seconds, Formatter().format("%+d", seconds).toString())
    }

    override fun updateLoginState(loggedIn: Boolean) {
        if (loggedIn) {
            binding.fsLogoutBtn.visibility = View.VISIBLE
        } else {
            binding.fsLogoutBtn.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The animate flag fills both boolean slots of the parameters, and a null clickInfo is
         * stored as it is.
         */
        fun settingsFragmentWithParams(clickInfo: ClickInfo?, animate: Boolean) = SettingsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(
                    ScreenAnimType.DEFAULT,
                    animate,
                    animate,
                    clickInfo
                ))
            }
        }
    }
}
