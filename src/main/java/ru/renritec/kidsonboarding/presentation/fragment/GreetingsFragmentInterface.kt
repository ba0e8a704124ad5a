/*
 * Methods the host activity implements to receive the greetings screen's clicks.
 */
package ru.renritec.kidsonboarding.presentation.fragment

interface GreetingsFragmentInterface {

    fun onNextButtonClicked()
    fun onOpenAuthFromOnboardingClicked()
    fun userAgreementClicked()
    fun confidentialClicked()
}
