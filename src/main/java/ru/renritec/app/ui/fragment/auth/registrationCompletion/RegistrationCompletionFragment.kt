/*
 * Collects a name, a gender and a date of birth to finish registration, checks them on the screen
 * and hands them to the presenter, which answers through showProgress, showError and exit. Gender
 * and date come from two dialogs built in onCreate; their callbacks store the choice in
 * selectedGender and selectedDate and write a label into the matching input. Each change of name,
 * gender or date reruns updateSubmitBtnState, which only dims the submit button, while submit
 * itself repeats the checks. The activity is held in portrait while the fragment exists.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_registration_completion.view.*
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.view.LetterInputFilter
import ru.renritec.app.utils.SimpleTextChangedListener

class RegistrationCompletionFragment : BaseFullFragment(),
                                       RegistrationCompletionView {
    
    /**
     * Assigned by the binder's bind call, which stores a RegistrationCompletionPresenter here
     * before the fragment uses it.
     */
    @InjectPresenter
    lateinit var presenter: RegistrationCompletionPresenter
    
    /**
     * Both dialogs are built in onCreate, so they already exist when onViewCreated wires the
     * inputs that open them.
     */
    private lateinit var genderDialog: GenderDialog
    private lateinit var datePickerDialog: DateOfBirthDialog
    
    /**
     * Null until the user picks a value; submit won't call the presenter while either is null, and
     * gender index 0 sets the gender back to null.
     */
    private var selectedGender: Gender? = null
    private var selectedDate: DateOfBirth? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        
        super.onCreate(savedInstanceState)
        
        // Same ListTheme wrapper that onGetLayoutInflater gives the layout, so the dialogs match
        // the form.
        val themeContext = ContextThemeWrapper(requireContext(), R.style.ListTheme)
        genderDialog = GenderDialog(themeContext) { onGenderSelected(it) }
        datePickerDialog =
            DateOfBirthDialog(themeContext) { year, month, dayOfMonth -> onDateOfBirthSelected(year, month, dayOfMonth) }
        // Portrait is requested only when it isn't already set; onDestroy then switches the
        // activity to SCREEN_ORIENTATION_USER.
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
    
    override fun onDestroy() {
        
        super.onDestroy()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
    
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        
        // Clones the inflater into a ListTheme context so every view in the layout is inflated
        // with that theme.
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(requireContext(), R.style.ListTheme))
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        
        return inflater.inflate(R.layout.fragment_registration_completion, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        
        super.onViewCreated(view, savedInstanceState)
        
        // Appends LetterInputFilter to the existing filters instead of replacing them, so filters
        // declared in the layout stay in force.
        requireView().rcfNameInput.filters = requireView().rcfNameInput.filters + LetterInputFilter()
        requireView().rcfNameInput.addTextChangedListener(object : SimpleTextChangedListener() {
            override fun textChanged(text: String) = updateSubmitBtnState()
        })
        
        // Focus and click both open the dialog: focus covers the tap that first moves focus to the
        // field, click covers later taps on a field that already has focus.
        requireView().rcfGenderInput.setOnFocusChangeListener { v, hasFocus ->
            if (v == requireView().rcfGenderInput && hasFocus) {
                genderDialog.show()
            }
        }
        requireView().rcfGenderInput.setOnClickListener { genderDialog.show() }
        requireView().rcfDateOfBirthInput.setOnFocusChangeListener { view, hasFocus ->
            if (view == requireView().rcfDateOfBirthInput && hasFocus) {
                datePickerDialog.show()
            }
        }
        requireView().rcfDateOfBirthInput.setOnClickListener { datePickerDialog.show() }
        
        requireView().rcfSubmit.setOnClickListener { submit() }
        // Sets the starting dimmed state, because nothing has been chosen yet.
        updateSubmitBtnState()
    }
    
    override fun showProgress() {
        
        // Disabling the button stops a second request while one runs; showError enables it again,
        // exit leaves it disabled.
        requireView().rcfSubmit.isEnabled = false
        requireView().rcfProgress.visibility = View.VISIBLE
    }
    
    override fun showError(text: String?) {
        
        requireView().rcfSubmit.isEnabled = true
        requireView().rcfProgress.visibility = View.GONE
        // A null text falls back to the generic registration error string.
        if (text != null) {
            showSnackbar(text)
        } else {
            showSnackbar(R.string.registration_completion_error)
        }
    }
    
    override fun exit() {
        
        // After 150 ms the host, which must be a RootActivity when the delayed action runs or the
        // cast throws, removes the dialog through its router, passing
        // RegistrationCompletionResult.
        Handler().postDelayed({
            (activity as RootActivity).router.removeDialogFragment(RegistrationCompletionResult)
        }, 150)
    }
    
    /**
     * Checks name, then gender, then date, and shows a snackbar only for the first missing one; an
     * empty name with no gender shows just the enter-name message.
     */
    private fun submit() {
        
        // The name is sent as typed, surrounding spaces included; only an empty or all-whitespace
        // name is rejected.
        val name = requireView().rcfNameInput.text.toString()
        if (name.isBlank()) {
            showSnackbar(R.string.registration_completion_enter_name)
            return
        }
        
        val gender = selectedGender
        if (gender == null) {
            showSnackbar(R.string.registration_completion_enter_gender)
            return
        }
        
        val date = selectedDate
        if (date == null) {
            showSnackbar(R.string.registration_completion_enter_date_of_birth)
            return
        }
        
        presenter.submit(name, gender, date)
    }
    
    /**
     * Index 1 is female, 2 is male and 0 clears the choice; any other index changes nothing.
     */
    private fun onGenderSelected(genderIndex: Int) {
        
        when {
            genderIndex == 1 -> {
                selectedGender = Gender.FEMALE
                requireView().rcfGenderInput.setText(R.string.registration_completion_gender_dialog_female)
                updateSubmitBtnState()
            }
            genderIndex == 2 -> {
                selectedGender = Gender.MALE
                requireView().rcfGenderInput.setText(R.string.registration_completion_gender_dialog_male)
                updateSubmitBtnState()
            }
            genderIndex == 0 -> {
                selectedGender = null
                requireView().rcfGenderInput.text = ""
                updateSubmitBtnState()
            }
        }
    }
    
    private fun onDateOfBirthSelected(year: Int, mothIndex: Int, dayOfMonth: Int) {
        
        // The picker month is zero-based, so it is shifted by one for both the stored date and the
        // label; year 1990, month 0, day 5 stores month 1 and shows 05.01.1990.
        selectedDate = DateOfBirth(year, mothIndex + 1, dayOfMonth)
        requireView().rcfDateOfBirthInput.text = String.format("%02d.%02d.%04d", dayOfMonth, mothIndex + 1, year)
        updateSubmitBtnState()
    }
    
    /**
     * Changes only the alpha, so the button still takes clicks; submit's own checks decide whether
     * anything is sent.
     */
    private fun updateSubmitBtnState() {
        
        val btnActive =
            selectedDate != null && selectedGender != null && (!requireView().rcfNameInput.text.isNullOrBlank())
        requireView().rcfSubmit.alpha = if (btnActive) 1.0f else 0.5f
    }
    
    /**
     * Both overloads attach the snackbar to rcfRoot with a short duration; this one takes a string
     * resource, the next a ready text.
     */
    private fun showSnackbar(@StringRes textRes: Int) {
        
        Snackbar.make(requireView().rcfRoot, textRes, Snackbar.LENGTH_SHORT).show()
    }
    private fun showSnackbar(text: String) {

        Snackbar.make(requireView().rcfRoot, text, Snackbar.LENGTH_SHORT).show()
    }
}
