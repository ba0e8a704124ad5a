/*
 * Renders a two-step TV login screen: first an email form, then a password form, each typed on its
 * own on-screen keyboard that feeds text to the presenter. The fragment makes no decisions. The
 * presenter picks the visible step, enables or disables Next, shows errors and triggers navigation
 * through the TvEmailLoginView callbacks. A view switcher toggles between a progress indicator and
 * the form. It is built in onViewCreated, so any switchTo call that arrives before then is
 * dropped.
 */
package ru.renritec.app.ui.fragment.email

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.arellomobile.mvp.presenter.InjectPresenter
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentEmailLoginBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.view.keyboard.KeyboardConfig
import ru.renritec.app.ui.view.keyboard.LeanbackKeyboardView
import ru.renritec.app.ui.view.keyboard.SimpleKeyboardListener
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@SuppressLint("SetTextI18n")
class TvEmailLoginFragment : TvBaseFragment(), TvEmailLoginView {

    /**
     * This stays null until onViewCreated assigns it, and the safe call in switchTo makes earlier
     * state changes no-ops.
     */
    private var viewSwitcher: ViewSwitcher<ViewSwitcherState>? = null

    private val binding: FragmentEmailLoginBinding by viewBindingFragment(FragmentEmailLoginBinding::bind)

    @InjectPresenter
    internal lateinit var presenter: TvEmailLoginPresenter

    /**
     * Nothing happens when router() returns null.
     */
    override fun closeScreen() {
        router()?.closeTopFragmentFinal()
    }

    /**
     * Closes this screen and then opens the profile on the same router. Both steps are skipped
     * when router() is null.
     */
    override fun goToProfile() {
        router()?.apply {
            closeTopFragment()
            toProfile()
        }
    }

    override fun switchTo(state: ViewSwitcherState) {
        viewSwitcher?.switchTo(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LOADING is the initial state, so the progress view shows until the presenter switches to
        // DATA.
        viewSwitcher = ViewSwitcher(
            mapOf(
                ViewSwitcherState.LOADING to binding.felProgress,
                ViewSwitcherState.DATA to binding.felData
            ),
            ViewSwitcherState.LOADING
        )

        with(binding) {
            // Each keyboard writes into its own text field through SimpleKeyboardListener. The
            // callback forwards the new text so the presenter can decide again whether Next is
            // enabled.
            felEmailKeyboard.apply {
                configure(LeanbackKeyboardView.EMAIL)
                setKeyListener(SimpleKeyboardListener(felEmail) { presenter.onEmailTextChanged(it) })
            }
            felPasswordKeyboard.apply {
                // Unlike the email preset, the password keyboard is configured with the eng, rus
                // and digits layouts.
                configure(
                    KeyboardConfig(
                        listOf(
                            LeanbackKeyboardView.eng,
                            LeanbackKeyboardView.rus,
                            LeanbackKeyboardView.digits
                        ),
                        10,
                        LeanbackKeyboardView.eng.name,
                        true,
                        false
                    )
                )
                setKeyListener(SimpleKeyboardListener(felPassword) { presenter.onPasswordTextChanged(it) })
            }
            felBack.setOnClickListener { presenter.onBackClick() }
            // Both fields are read at click time. The presenter uses them to choose between
            // showing a step and submitting.
            felNext.setOnClickListener {
                presenter.onNextClick(felEmail.text.toString(), felPassword.text.toString())
            }
        }
    }

    override fun setEnteringEmail() {
        binding.felEmailCont.visibility = View.VISIBLE
        binding.felPasswordCont.visibility = View.GONE
    }

    override fun setEnteringPassword(email: String) {
        // The password step shows the entered email as its title.
        binding.felPasswordTitle.text = email
        binding.felEmailCont.visibility = View.GONE
        binding.felPasswordCont.visibility = View.VISIBLE
    }

    override fun setNextButtonActive(isActive: Boolean) {
        // Focusability is switched along with enabled, so D-pad navigation cannot land on a
        // disabled Next button.
        binding.felNext.isEnabled = isActive
        binding.felNext.isFocusable = isActive
    }

    override fun showCantLoginError() {
        Toast.makeText(activity, "Can not log in", Toast.LENGTH_LONG).show()
    }

}
