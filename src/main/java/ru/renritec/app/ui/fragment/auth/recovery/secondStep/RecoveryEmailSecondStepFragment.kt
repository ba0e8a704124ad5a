/*
 * Shows the second password-recovery step, a message saying mail was sent to the given address,
 * with that address drawn bold and coloured. The factory packs the address and transition settings
 * into the arguments. onViewCreated reads them back and builds the styled text. Every close
 * control ends the whole authorization module. The presenter, whose parent is the root activity's
 * presenter, can instead pop just this screen through closeScreen.
 */
package ru.renritec.app.ui.fragment.auth.recovery.secondStep

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment

class RecoveryEmailSecondStepFragment : BaseFullFragment(), RecoveryEmailView {

    companion object {
        const val EMAIL_EXTRA = "login_extra"

        /**
         * Builds the fragment with its arguments. The same animate flag fills both boolean slots
         * of the transition parameters, and clickInfo may be null.
         */
        fun recoveryEmailSecondStepFragmentWithParams(
            clickInfo: ClickInfo?,
            animate: Boolean,
            email: String
        ): RecoveryEmailSecondStepFragment {
            val fragment = RecoveryEmailSecondStepFragment()
            val bundle = Bundle()
            val transitionAnimationParams =
                TransitionAnimationParams(
                    ScreenAnimType.AUTH_SCREEN,
                    animate,
                    animate,
                    clickInfo
                )
            // Stored under a literal key rather than a constant, so whatever reads these
            // parameters back must use exactly this text.
            bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES", transitionAnimationParams)
            bundle.putString(EMAIL_EXTRA, email)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    internal lateinit var presenter: RecoveryEmailSecondStepPresenter

    /**
     * Creates the presenter for the binder. When the fragment has no activity, the parent
     * presenter stays null. Otherwise the activity must be a RootActivity, or the cast throws.
     */
    @ProvidePresenter
    internal fun providePresenter(): RecoveryEmailSecondStepPresenter {
        val p = RecoveryEmailSecondStepPresenter()
        val activity = activity
        p.parentPresenter = if (activity == null) null else (activity as RootActivity).presenter
        return p
    }

    /**
     * Filled from the arguments in onViewCreated, and stays empty when no address was passed.
     */
    private var email = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout goes through setupTransitionAnimation, and its result is what the
        // fragment shows.
        return setupTransitionAnimation(
            inflater.inflate(
                R.layout.fragment_recovery_password_second_step,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon, the enter button and its container all end the whole authorization
        // module, not just this step. While router() is null, a click does nothing.
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)}
        requireView().findViewById<Button>(R.id.enterButton).setOnClickListener {router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)}
        requireView().findViewById<FrameLayout>(R.id.enterButtonContainer).setOnClickListener {router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)}
        email = arguments?.getString(EMAIL_EXTRA) ?: ""
        // The address is placed into the message through the string resource's format argument, so
        // setSpan can then find it by searching the full text.
        val fullText = getString(R.string.recovery_mail_send, email)
        val spannable = SpannableString(fullText)
        // The address is styled as a link, but clicking it does nothing
        setSpan(spannable, email, object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        })
        requireView().findViewById<TextView>(R.id.mailSent).setText(spannable)
        // LinkMovementMethod lets the clickable span receive taps. The transparent highlight hides
        // the colour a tap would otherwise paint behind it.
        requireView().findViewById<TextView>(R.id.mailSent).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.mailSent).highlightColor = Color.TRANSPARENT
    }

    private fun setSpan(full: SpannableString, text: String, onClickSpan: ClickableSpan?) {
        val startIndex = full.toString().indexOf(text)
        val endIndex = startIndex + text.length
        full.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // onClickSpan is nullable, so passing null turns the tap into a no-op.
                onClickSpan?.onClick(textView)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes only the underline that the default link drawing adds and keeps the rest
                // of that paint.
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        full.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        full.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun getNavigationModule(): NavigationModule {
        return NavigationModule.AUTHORIZATION
    }

    /**
     * Reached through the view state when the presenter sees a qualifying login. It pops only this
     * fragment, unlike the close controls.
     */
    override fun closeScreen() {
        router()?.popFragment()
    }

    /**
     * Closes the whole authorization module, then returns true to report the back press as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
        return true
    }
}
