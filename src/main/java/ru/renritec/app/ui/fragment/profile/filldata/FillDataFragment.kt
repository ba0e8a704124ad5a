/*
 * Shows a form for a user's name, gender and birth date and passes the entered values to
 * FillDataPresenter. A ViewSwitcher shows one of four containers (form, loading, error, success),
 * chosen by the state the presenter requests. Setup happens in onViewCreated because the binding
 * reads the inflated view. The presenter fills the fields through the set methods, and the start
 * button sends the values back through processChanges.
 */
package ru.renritec.app.ui.fragment.profile.filldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentProfileFillBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class FillDataFragment : TvBaseFragment(), FillDataView {

    @InjectPresenter
    internal lateinit var presenter: FillDataPresenter

    /**
     * Null until onViewCreated, so switch calls made before that do nothing.
     */
    private var viewSwitcher: ViewSwitcher<FillDataState>? = null

    /**
     * Bound from requireView, so it is only usable once onCreateView has returned a view.
     */
    private val binding: FragmentProfileFillBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentProfileFillBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_fill, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps each FillDataState to its container and shows LOADING until the presenter asks for
        // another state.
        viewSwitcher = ViewSwitcher(
            viewsMap = mapOf(
                FillDataState.DATA to binding.containerBase,
                FillDataState.LOADING to binding.containerLoading,
                FillDataState.ERROR to binding.containerError,
                FillDataState.OK to binding.containerSuccess,
            ),
            defaultView = FillDataState.LOADING,
            animationEnabled = false,
        )
        binding.fpStartBtn.setOnClickListener {
            // Errors from reading the fields or from the presenter are recorded in Crashlytics
            // instead of crashing the click handler.
            try {
                val name = binding.editText?.text.toString()
                val isFemale = binding.rgroupFemale.isChecked
                // Sent as the raw masked text in day/month/year order, the same format
                // setBirthDate writes.
                val ddmmyyyy = binding.editTextMasked?.text.toString()
                presenter.processChanges(name, isFemale, ddmmyyyy)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
        binding.fpCancelBtn.setOnClickListener { }
        // Called last, so the presenter can fill fields and switch state once the switcher and
        // listeners exist.
        presenter.processUserParams(null)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setSex(isFemale: Boolean?) {
        // A null value leaves both radio buttons as they are.
        if (isFemale != null) {
            if (isFemale) {
                binding.rgroupFemale.isChecked = true
            } else {
                binding.rgroupMale.isChecked = true
            }
        }
    }

    override fun setBirthDate(year: Int, monthIndex: Int, dayOfMonth: Int) {
        // monthIndex is zero-based: year 1990, monthIndex 0 and dayOfMonth 5 give 05/01/1990.
        val ddmmyyyy = String.format("%02d/%02d/%04d", dayOfMonth, monthIndex + 1, year)
        try {
            binding.editTextMasked.setText(ddmmyyyy)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun setBirthDate(ddmmyyyy: String) {
        try {
            binding.editTextMasked.setText(ddmmyyyy)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun setName(name: String?) {
        if (name != null) {
            try {
                binding.editText.setText(name)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    override fun showErrorDialog(header: String?, text: String?) {
        // A null header or text leaves that view's previous text and visibility unchanged.
        if (header != null) {
            binding.headerError.text = header
            binding.headerError.visibility = View.VISIBLE
        }
        if (text != null) {
            binding.descriptionError.text = text
            binding.descriptionError.visibility = View.VISIBLE
        }
        viewSwitcher?.switchTo(FillDataState.ERROR)
    }

    override fun showSuccess(text: String) {
        viewSwitcher?.switchTo(FillDataState.OK)
    }

    override fun switchToState(state: FillDataState) {
        viewSwitcher?.switchTo(state)
    }
}
