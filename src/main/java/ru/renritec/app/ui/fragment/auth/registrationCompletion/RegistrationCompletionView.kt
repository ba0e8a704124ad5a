/*
 * Commands the presenter issues to the screen: progress, an error with optional text, and exit.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import com.arellomobile.mvp.MvpView

interface RegistrationCompletionView : MvpView {
	fun showProgress()
	fun showError(text: String?)
	fun exit()
}
