/*
 * Subclasses RuPassLoginInputViewModel with the real LoginHelperImpl and ResourcesProviderImpl, so
 * error texts come from the app's string resources. runSubmitButtonAction is overridden to record
 * what would be submitted. An invalid login without agreement is submitted first, then both are
 * fixed and it is submitted again.
 */
package ru.renritec.dranevik.common.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.utils.ResourcesProviderImpl
import ru.renritec.dranevik.network.api.Login

/** The login input: a bad login and a missing agreement are both flagged on one submit; a valid phone with the agreement is submitted. */
@RunWith(RobolectricTestRunner::class)
class RuPassLoginInputViewModelTest {

    @Test
    fun submitFlagsBothErrorsThenSubmitsAValidPhone() {
        val context = RuntimeEnvironment.getApplication()
        val submitted = mutableListOf<Login>()
        val viewModel = object : RuPassLoginInputViewModel(LoginHelperImpl(), ResourcesProviderImpl(context)) {
            override fun runSubmitButtonAction(login: Login) { submitted += login }
        }

        // An unparseable login with the agreement unchecked: one submit sets both the text-field
        // error, using the incorrect-email message, and the checkbox error.
        viewModel.onLoginInputChanged("not a login")
        viewModel.onSubmitButtonClicked()
        val flagged = viewModel.viewStateState.value
        assertTrue(flagged.isTextFieldError)
        assertEquals(context.getString(R.string.dranevik_common_error_user_agreement), flagged.checkboxErrorMessage)
        assertEquals(context.getString(R.string.dranevik_common_error_incorrect_email), flagged.textFieldErrorMessage)

        viewModel.onUserAgreementChanged(true)
        viewModel.onLoginInputChanged("+79111234567")
        viewModel.onSubmitButtonClicked()
        // Only the valid submit reaches runSubmitButtonAction, so the list holds just the phone.
        assertEquals(listOf<Login>(Login.Phone("+79111234567")), submitted)
    }
}
