/*
 * Password-change screen that collects the old password and the new one twice, then hands them to
 * PassChangePresenter. Every edit in any of the three fields asks the presenter to re-evaluate the
 * save button, and the presenter answers through onSubmitButtonStateChanged. Saving sends the
 * three texts plus an optional phone taken from the arguments. The presenter then drives the
 * loader, toasts and field clearing through the PassChangeView callbacks.
 */
package ru.renritec.rutubecore.ui.fragment.profile.passchange

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.core.utils.hideKeyboard
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentProfileChangePassBinding
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.fragment.profile.hideKeyboardWhenGetFocused
import ru.renritec.rutubecore.ui.fragment.profile.showBlackToast

/**
 * Фрагмент смены пароля в настройках Профиля
 */
class PassChangeFragment : BaseFullFragment(), PassChangeView {

    companion object

    @InjectPresenter
    internal lateinit var presenter: PassChangePresenter

    /**
     * Null unless the arguments carry a phone. It is passed unchanged to the presenter on save.
     */
    private var phone: String? = null

    /**
     * Built from requireView(), so it cannot be read before onCreateView has returned a view.
     */
    private val binding: FragmentProfileChangePassBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentProfileChangePassBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * One listener is shared by all three inputs. It ignores the change details and re-reads every
     * field each time.
     */
    private val onInputChanged =
        { _: CharSequence?, _: Int, _: Int, _: Int -> updateSubmitBtnState() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return setupTransitionAnimation(
            inflater.inflate(R.layout.fragment_profile_change_pass, container, false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fpcpBack.setOnClickListener {
            // router() may be null, in which case the tap does nothing.
            router()?.onBackPressed()
        }
        binding.fpcpSaveButton.clickWithDebounce() { savePassword() }
        binding.fpcpContainer.hideKeyboardWhenGetFocused()

        // Проверяем ввод
        binding.oldPassInput.addTextChangedListener(onTextChanged = onInputChanged)
        binding.passInput.addTextChangedListener(onTextChanged = onInputChanged)
        binding.pass2ndInput.addTextChangedListener(onTextChanged = onInputChanged)

        // Fields are configured and the phone read before the first button update, so the button
        // starts in the state the presenter derives from the initial field contents.
        configureInputFields()
        checkArguments()
        updateSubmitBtnState()
    }

    /**
     * Забирает телефон из аргументов, если он передан
     */
    private fun checkArguments() {
        // A missing bundle or key leaves phone unchanged, which is null on a fresh instance.
        arguments?.getString("profile_pass_arg")?.let { phone = it }
    }

    /**
     * Различные настройки инпутов
     */
    private fun configureInputFields() {
        // The cursor position of passInput is read once, before any input type changes, and
        // applied to all three fields.
        val pos = binding.passInput.selectionEnd
        with(binding.oldPassInput) {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setSelection(pos)
        }
        with(binding.passInput) {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setSelection(pos)

        }
        with(binding.pass2ndInput) {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setSelection(pos)
        }
    }

    /**
     * Перехватывает событие нажатия кнопки "Сохранить" пароль
     */
    private fun savePassword() {
        binding.pass2ndInput.hideKeyboard()
        // Texts are passed as typed, without trimming. Checking that the two new passwords match
        // is left to the presenter.
        presenter.processPasswordUpdate(
            phone = phone,
            oldPass = binding.oldPassInput.text.toString(),
            newPass = binding.passInput.text.toString(),
            newConfirmedPass = binding.pass2ndInput.text.toString(),
        )
    }

    /**
     * Обновляет состояние кнопки
     */
    private fun updateSubmitBtnState() {
        // The button is not toggled here. The presenter replies through
        // onSubmitButtonStateChanged.
        presenter.updateSubmitButtonState(
            oldPass = binding.oldPassInput.text.toString(),
            newPass = binding.passInput.text.toString(),
            newConfirmedPass = binding.pass2ndInput.text.toString(),
        )
    }

    override fun showLoader(isVisible: Boolean) {
        binding.progressBg.isVisible = isVisible
        binding.progressBar.isVisible = isVisible
    }

    override fun showError(text: String) {
        // Errors and notices share one toast helper and differ only in the error flag.
        // requireActivity throws if the fragment is detached.
        requireActivity().showBlackToast(text = text, isError = true)
    }

    override fun showSnackbar(text: String) {
        requireActivity().showBlackToast(text = text)
    }

    override fun clearFields() {
        binding.oldPassInput.setText("")
        binding.passInput.setText("")
        binding.pass2ndInput.setText("")
        // The final update lets the presenter see all three fields empty at once.
        updateSubmitBtnState()
    }

    override fun onSubmitButtonStateChanged(isEnabled: Boolean) {
        binding.fpcpSaveButton.isEnabled = isEnabled
    }

}
