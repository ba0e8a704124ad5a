/*
 * Holds the login screen's state in a StateFlow and turns user input into a submit call. Every
 * handler goes through updateViewState, which rebuilds the state with copy, derives error flags
 * from whether messages are present and recomputes whether the submit button is enabled.
 * Submitting checks the agreement checkbox first and then the login. Only when both pass does the
 * subclass's runSubmitButtonAction receive the resolved Login. Failures write error messages into
 * state and call open hooks that subclasses may override. State writes go through the viewState
 * setter.
 */
package ru.renritec.dranevik.common.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.multiplatform.core.utils.coroutines.emitInScope
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.common.utils.isPhoneNumberRegex
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.exceptions.RuPassException

/**
 * ViewModel для экрана ввода логина
 *
 * @property loginHelper helper для валидации/определения логина
 * @property resourcesProvider поставщик строк из ресурсов
 */
abstract class RuPassLoginInputViewModel(
    protected val loginHelper: LoginHelper,
    protected val resourcesProvider: ResourcesProvider,
) : ViewModel() {

    /**
     * Включен ли чекбокс пользовательского соглашения
     */
    open val withUserAgreement: Boolean
        get() = true

    /** внутренний flow состояния экрана */
    private val viewStateFlow = MutableStateFlow(RuPassLoginInputViewState())

    /** состояние экрана */
    val viewStateState: StateFlow<RuPassLoginInputViewState> get() = viewStateFlow.asStateFlow()

    /**
     * Chooses the login error message in getValidatedLogin. Subclasses override it, and the
     * default is SIGN_IN.
     */
    open val getTabRuPass: TabsRuPass
        get() = TabsRuPass.SIGN_IN

    /**
     * Обработчик изменения текста в поле ввода
     */
    fun onLoginInputChanged(login: String) {
        // Passing null clears the field error, so isTextFieldError turns false as soon as the user
        // edits.
        updateViewState(login = login, textFieldErrorMessage = null)
    }

    /**
     * Обработчик пользовательского соглашения
     */
    open fun onUserAgreementChanged(isAgree: Boolean) {
        // Clears the checkbox error. The new isUserAgree also feeds the recomputed
        // submitButtonEnabled.
        updateViewState(isUserAgree = isAgree, checkboxErrorMessage = null)
    }

    /**
     * Обработчик промо соглашения
     */
    open fun onPromoAgreementChanged(isAgree: Boolean) {
        updateViewState(isPromoAgree = isAgree)
    }

    /**
     * Обработчик нажатия на кнопку продолжения
     */
    open fun onSubmitButtonClicked() {
        // Both validations run before the check, so checkbox and login errors can appear together.
        val isUserAgreementValid = getValidatedUserAgreementCheckbox()
        val login = getValidatedLogin()
        if (isUserAgreementValid && login != null) {
            runSubmitButtonAction(login)
        } else if (login == null) {
            // If only the checkbox fails, the checkbox error set during validation is the whole
            // outcome. This branch picks the exception by the phone regex alone, whatever the tab.
            val exception = if (viewState.loginText.isPhoneNumberRegex()) {
                RuPassException.InvalidPhoneException()
            } else {
                RuPassException.InvalidEmailException()
            }
            handleInvalidLoginError(exception)
        }
    }

    /**
     * Обработка валидации чекбокса пользовательского соглашения
     *
     * @return результат валидации
     */
    fun getValidatedUserAgreementCheckbox(): Boolean {
        // When withUserAgreement is false, this always returns true. When it is true, the result
        // equals isUserAgree, and a false result also stores the localized checkbox error.
        return if (withUserAgreement && viewState.isUserAgree) {
            true
        } else if (withUserAgreement && !viewState.isUserAgree) {
            updateViewState(checkboxErrorMessage = resourcesProvider.getString(R.string.dranevik_common_error_user_agreement))
            false
        } else {
            true
        }
    }

    /**
     * Обработка ошибки невалидного логина
     */
    open fun handleInvalidLoginError(error: Throwable) = Unit

    /**
     * Обработка валидации полученного логина
     *
     * @return результат валидации
     */
    fun getValidatedLogin(): Login? {
        val loginText = viewState.loginText
        // Validation and resolution are separate helper calls on the same text. On success, this
        // returns whatever the login property resolves.
        return if (loginHelper.validateLogin(loginText)) {
            login
        } else {
            // On SIGN_UP the phone message is always used. On SIGN_IN, text matching the phone
            // regex gets the phone message and anything else gets the email message.
            val errorMessageRes = when (getTabRuPass) {
                TabsRuPass.SIGN_UP -> R.string.dranevik_common_error_incorrect_phone_number
                TabsRuPass.SIGN_IN -> if (loginText.isPhoneNumberRegex()) {
                    R.string.dranevik_common_error_incorrect_phone_number
                } else {
                    R.string.dranevik_common_error_incorrect_email
                }
            }
            val textError = resourcesProvider.getString(errorMessageRes)
            updateViewState(textFieldErrorMessage = textError)
            // The hook receives the same localized text that is shown under the field.
            onSubmitButtonClickedLoginIncorrectShowed(textError)
            null
        }
    }

    /**
     * Колбек по факту показа ошибки невалидного логина
     */
    open fun onSubmitButtonClickedLoginIncorrectShowed(exceptionMessage: String) = Unit

    /**
     * Called only after both validations pass, with the non-null Login.
     */
    abstract fun runSubmitButtonAction(login: Login)

    /**
     * Обновление состояния экрана
     */
    open fun updateViewState(
        login: String = viewState.loginText,
        showLoading: Boolean = viewState.isLoading,
        textFieldErrorMessage: String? = viewState.textFieldErrorMessage,
        checkboxErrorMessage: String? = viewState.checkboxErrorMessage,
        isUserAgree: Boolean = viewState.isUserAgree,
        isPromoAgree: Boolean = viewState.isPromoAgree,
        showDialog: Boolean = viewState.showDialog,
        dialogMessage: String = viewState.dialogMessage,
    ) {
        // Each parameter defaults to the current value, so callers pass only what changes. A null
        // or empty message gives a false flag and an empty message. For example,
        // updateViewState(login = "a") keeps every other field and recomputes submitButtonEnabled.
        viewState = viewState.copy(
            loginText = login,
            isLoading = showLoading,
            isTextFieldError = !textFieldErrorMessage.isNullOrEmpty(),
            isCheckboxError = !checkboxErrorMessage.isNullOrEmpty(),
            textFieldErrorMessage = textFieldErrorMessage.orEmpty(),
            checkboxErrorMessage = checkboxErrorMessage.orEmpty(),
            submitButtonEnabled = resolveActionButtonEnabling(login, showLoading, isUserAgree),
            isUserAgree = isUserAgree,
            isPromoAgree = isPromoAgree,
            showDialog = showDialog,
            dialogMessage = dialogMessage,
        )
    }

    /**
     * Вычисление условий активности кнопки продолжения
     *
     * @param login текущий логин
     * @param showLoading признак активности лоадера
     * @param isUserAgree чекбокс пользовательского соглашения
     *
     * @return включена ли кнопка продолжения
     */
    open fun resolveActionButtonEnabling(
        login: String,
        showLoading: Boolean,
        isUserAgree: Boolean,
    ): Boolean {
        // Examples: while loading the result is false. With login "abc", withUserAgreement true
        // and the box unchecked it is false, and checked it is true.
        return if (showLoading || login.isEmpty()) {
            false
        } else {
            if (withUserAgreement) {
                isUserAgree
            } else {
                true
            }
        }
    }

    /**
     * Текущее состояние экрана
     */
    var viewState: RuPassLoginInputViewState
        get() = viewStateFlow.value
        set(value) {
            // Writes are passed to emitInScope on viewModelScope, and reads return the flow's
            // current value.
            viewStateFlow.emitInScope(viewModelScope, value)
        }

    /**
     * Получение логина, основываясь на локальных данных
     */
    val login: Login?
        get() = loginHelper.resolveLogin(viewState.loginText)
}
