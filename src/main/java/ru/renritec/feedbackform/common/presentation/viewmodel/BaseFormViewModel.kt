/*
 * Holds the text of a feedback form's name, email and message fields as observable state and
 * decides whether submitting is allowed. Each input handler stores the new text with the field's
 * error flag cleared, then calls processUserInputChanged, which recomputes isSubmitButtonEnabled
 * from computeSubmitButtonEnabled. Subclasses can override either method to add their own rules.
 */
package ru.renritec.feedbackform.common.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.feedbackform.common.domain.usecase.ValidateEmailUseCase
import ru.renritec.feedbackform.common.domain.usecase.ValidateMessageUseCase
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender

abstract class BaseFormViewModel(
    val validateEmailUseCase: ValidateEmailUseCase,
    private val validateMessageUseCase: ValidateMessageUseCase
) : ViewModel() {

    /**
     * The default button rule never reads this field, so editing the name only refreshes the
     * button state without changing its outcome.
     */
    val nameFieldState = MutableStateFlow(TextFieldState())

    val emailFieldState = MutableStateFlow(TextFieldState())

    val messageFieldState = MutableStateFlow(TextFieldState())

    /**
     * Starts false, so submitting stays disabled until email and message both contain
     * non-whitespace text.
     */
    val isSubmitButtonEnabled = MutableStateFlow(false)

    /**
     * Created with viewModelScope, so it shares this ViewModel's coroutine lifetime.
     */
    val onFeedbackFromSent = SingleEventSender<Boolean>(viewModelScope)

    fun onNameInputChanged(newName: String) {
        // Typing clears any error shown on the field until validation marks it again.
        nameFieldState.value = nameFieldState.value.copy(input = newName, isError = false)
        processUserInputChanged()
    }

    fun onEmailInputChanged(newEmail: String) {
        emailFieldState.value = nameFieldState.value.copy(input = newEmail, isError = false)
        processUserInputChanged()
    }

    fun onMessageInputChanged(newMessage: String) {
        messageFieldState.value = messageFieldState.value.copy(input = newMessage, isError = false)
        processUserInputChanged()
    }

    /**
     * Выполняет обработку ввода пользователя.
     */
    open fun processUserInputChanged() {
        // Recomputed after every edit, so the flag always reflects the latest field values.
        isSubmitButtonEnabled.value = computeSubmitButtonEnabled()
    }

    /**
     * Определяет условия активности кнопки "Отправить".
     *
     * @return True, если кнопка "Отправить" должна быть активна. False в ином случае.
     */
    open fun computeSubmitButtonEnabled(): Boolean = emailFieldState.value.input.isNotBlank()
            && messageFieldState.value.input.isNotBlank()

}
