/*
 * Shows the settings screen and hands most user actions on it to SettingsFragmentPresenter. The
 * presenter answers through the SettingsView methods here, which fill in the seek-step labels,
 * show or hide logout and close the screen. The seconds picker is opened by RootActivity, and the
 * chosen value comes back through onFragmentResult to the presenter. The theme rows and the
 * adult-filter switch take their starting state when the view is created and report changes back
 * through the presenter.
 */
package ru.renritec.app.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.SerializableRect
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.fragment.choosetime.SecondsChoiceFragment
import ru.renritec.app.utils.getAttrResId
import ru.renritec.app.utils.getViewRect

class SettingsFragment : BaseFullFragment(), SettingsView {

    /**
     * The Moxy binder assigns this from providePresenter; it is lateinit, so nothing may read it
     * before binding.
     */
    @InjectPresenter
    internal lateinit var presenter: SettingsFragmentPresenter

    /**
     * Each touch on the forward or rewind row overwrites this with the touch point and that row's
     * rect.
     */
    private var lastClickInfo: ClickInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // The inflated layout is passed through setupTransitionAnimation, and whatever that
        // returns becomes the fragment's root view.
        return setupTransitionAnimation(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // всегда отключаем анимацию при пересоздании фрагмента
        arguments?.putSerializable("SCREEN_ANIMATION_START_COORDINATES", null)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the row that matches isBlackDesign() before any click handler exists.
        checkSelectedTheme()

        // Back goes straight to the router and does not pass through the presenter.
        getView()!!.findViewById<ImageButton>(R.id.ftBack).setOnClickListener {
            router()?.popFragment()
        }

        getView()!!.findViewById<FrameLayout>(R.id.fsForward).setOnClickListener {
            presenter.onForwardClick()
        }

        // Returns false so the touch is not consumed and the click listener still fires; for
        // example, a tap 12 px right and 30 px down inside the row stores ClickInfo(12, 30, rect
        // of the row).
        getView()!!.findViewById<FrameLayout>(R.id.fsForward).setOnTouchListener { _, event ->
            with(getView()!!.findViewById<FrameLayout>(R.id.fsForward)) {
                val viewRect = getViewRect(this)
                lastClickInfo = ClickInfo(event.x.toInt(), event.y.toInt(), SerializableRect(viewRect))
            }
            false
        }

        // Same capture for the rewind row, feeding the same lastClickInfo field.
        getView()!!.findViewById<FrameLayout>(R.id.fsRewind).setOnTouchListener { _, event ->
            with(getView()!!.findViewById<FrameLayout>(R.id.fsRewind)) {
                val viewRect = getViewRect(this)
                lastClickInfo = ClickInfo(event.x.toInt(), event.y.toInt(), SerializableRect(viewRect))
            }
            false
        }

        getView()!!.findViewById<FrameLayout>(R.id.fsRewind).setOnClickListener {
            presenter.onBackwardClick()
        }

        getView()!!.findViewById<Button>(R.id.fsLeaveFeedback).setOnClickListener {
            presenter.giveFeedback()
        }

        getView()!!.findViewById<Button>(R.id.fsTermsOfUse).setOnClickListener {
            presenter.termsOfUse()
        }

        getView()!!.findViewById<Button>(R.id.fsPrivacyPolicy).setOnClickListener {
            presenter.privacyPolicy()
        }

        getView()!!.findViewById<Button>(R.id.fsAboutRenritec).setOnClickListener {
            presenter.aboutRenritec()
        }

        getView()!!.findViewById<Button>(R.id.fsClearHistory).setOnClickListener {
            // When getLifecycleActivity() gives null, no dialog is shown.
            getLifecycleActivity()?.let { context ->
                val dialogStyle = getAttrResId(context, R.attr.customAlertDialogStyle)
                val dialogBuilder = if (dialogStyle != null) {
                    AlertDialog.Builder(context, dialogStyle)
                } else {
                    AlertDialog.Builder(context)
                }
                val clearHistoryQuestion = getString(R.string.clear_history_question_msg)
                dialogBuilder.setMessage(clearHistoryQuestion)
                // History is cleared only after the user confirms; dismissing or answering no
                // leaves it untouched.
                dialogBuilder.setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter.clearSearchHistory()
                }
                // Declared before create() so the negative-button lambda can capture it; by the
                // time that button can be pressed it holds the created dialog.
                var dialog: AlertDialog? = null
                dialogBuilder.setNegativeButton(android.R.string.no) { _, _ ->
                    dialog?.dismiss()
                }
                dialog = dialogBuilder.create()
                dialog?.show()
            }
        }

        getView()!!.findViewById<Button>(R.id.fsLogoutBtn).setOnClickListener {
            presenter.logout()
        }

        val versionText = getView()!!.findViewById<TextView>(R.id.versionText)
        // The version shown is a fixed string formatted into version_msg, not a value read from
        // the installed package.
        versionText.text = getString(R.string.version_msg, "24.0.11-android")

        // Set before the change listener is attached, so loading the stored value does not call
        // setIsAdultChecked.
        getView()!!.findViewById<SwitchCompat>(R.id.adultFilterSwitchCompat).isChecked = presenter.isAdultConfirmed()

        getView()!!.findViewById<RelativeLayout>(R.id.adultFilterButton).setOnClickListener {
            // A tap anywhere on the row toggles the switch through performClick, which then fires
            // the checked-change listener below.
            getView()!!.findViewById<SwitchCompat>(R.id.adultFilterSwitchCompat).performClick()
        }

        getView()!!.findViewById<SwitchCompat>(R.id.adultFilterSwitchCompat).setOnCheckedChangeListener { _, checked ->
            presenter.setIsAdultChecked(checked)
        }

        // The safe call skips the wiring when the layout has no such row.
        getView()!!.findViewById<CheckedTextView>(R.id.fsThemeWhiteTv)?.setOnClickListener {
            // Taps on the theme already in use are ignored; otherwise the presenter switches the
            // theme and both checkmarks are refreshed.
            if (!isBlackDesign()) return@setOnClickListener
            presenter.changeAppTheme(false)
            checkSelectedTheme()
        }

        getView()!!.findViewById<CheckedTextView>(R.id.fsThemeDarkTv)?.setOnClickListener {
            if (isBlackDesign()) return@setOnClickListener
            presenter.changeAppTheme(true)
            checkSelectedTheme()
        }
    }

    /**
     * The binder's providePresenter calls this; the new presenter gets RootActivity's presenter,
     * or null when the host is not a RootActivity.
     */
    @ProvidePresenter
    internal fun providePresenter(): SettingsFragmentPresenter =
        SettingsFragmentPresenter().apply {
            setRootPresenter((getLifecycleActivity() as? RootActivity)?.presenter)
        }

    override fun setForwardSeconds(seconds: Int) {
        val formatter = java.util.Formatter()
        // %+d always prints a sign: 10 becomes "+10", -5 becomes "-5" and 0 becomes "+0"; that
        // text is then placed into the seconds string.
        val formattedSignedSeconds = formatter.format("%+d", seconds).toString()
        val timeChoice = getString(R.string.seconds, formattedSignedSeconds)
        getView()!!.findViewById<TextView>(R.id.fsForwardValueTV).text = timeChoice
    }

    override fun setRewindSeconds(seconds: Int) {
        val formatter = java.util.Formatter()
        // Same formatting as setForwardSeconds, written to the rewind label instead.
        val formattedSignedSeconds = formatter.format("%+d", seconds).toString()
        val timeChoice = getString(R.string.seconds, formattedSignedSeconds)
        getView()!!.findViewById<TextView>(R.id.fsRewindValueTV).text = timeChoice
    }

    override fun openSecondsChoice(currentSeconds: Int, variants: List<Int>) {
        (getLifecycleActivity() as? RootActivity)?.run {
            // Nothing opens when the host activity is not a RootActivity.
            openSecondsChoiceSetting(currentSeconds, variants)
        }
    }

    override fun closeFragment() {
        // Pops with no result and without animation.
        router()?.popFragment(result = null, forceAnimation = false)
    }

    override fun onFragmentResult(result: Any?) {
        // Only a SecondsChoiceFragment.Result is forwarded; any other result, null included, is
        // ignored.
        if (result is SecondsChoiceFragment.Result) {
            presenter.onSecondsSelected(result.selected)
        }
    }

    override fun updateLoginState(loggedIn: Boolean) {
        if (loggedIn) {
            // GONE rather than INVISIBLE, so the button takes no space while logged out.
            getView()!!.findViewById<Button>(R.id.fsLogoutBtn).visibility = View.VISIBLE
        } else {
            getView()!!.findViewById<Button>(R.id.fsLogoutBtn).visibility = View.GONE
        }
    }

    private fun checkSelectedTheme() {
        // Both flags come from isBlackDesign(), so the light row is checked exactly when the dark
        // row is not.
        getView()!!.findViewById<CheckedTextView>(R.id.fsThemeWhiteTv)?.isChecked = isBlackDesign().not()
        getView()!!.findViewById<CheckedTextView>(R.id.fsThemeDarkTv)?.isChecked = isBlackDesign()
    }

    companion object {
        /**
         * Stores TransitionAnimationParams under the key that onSaveInstanceState clears; animate
         * drives both enter and exit, and clickInfo, which may be null, becomes the start point.
         */
        fun settingsFragmentWithParams(clickInfo: ClickInfo?, animate: Boolean): SettingsFragment {
            val fragment = SettingsFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                "SCREEN_ANIMATION_START_COORDINATES",
                TransitionAnimationParams(
                        screenType = ScreenAnimType.DEFAULT,
                        isEnterAnimationEnabled = animate,
                        isExitAnimationEnabled = animate,
                        startPoint = clickInfo
                )
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
