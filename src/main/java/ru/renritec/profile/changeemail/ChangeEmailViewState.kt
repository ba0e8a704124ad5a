/*
 * UI state for changing an e-mail, with flags computed once at construction from both addresses.
 */
package ru.renritec.profile.changeemail

import androidx.core.util.PatternsCompat

data class ChangeEmailViewState(
    val currentEmail: String = "",
    val newEmail: String = "",
    val isLoaderVisible: Boolean = false,
    val isEmptyTextErrorVisible: Boolean = false,
) {
    val isNewEmailValid = currentEmail != newEmail
            && PatternsCompat.EMAIL_ADDRESS.matcher(newEmail).matches()

    val isSaveButtonEnabled = isNewEmailValid
    /**
     * The error shows only past four characters, so "abcd" hides it even though it is invalid.
     */
    val isNewEmailErrorVisible = newEmail.length > 4 && !isNewEmailValid
    val isCurrentEmailVisible = !currentEmail.isBlank()
    val isErrorIconVisible = newEmail.isNotEmpty()
}
