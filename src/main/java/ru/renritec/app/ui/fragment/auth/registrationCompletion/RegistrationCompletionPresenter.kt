/*
 * Sends the finished profile as a club-member request and turns the outcome into view commands.
 * Its two dependencies are injected from the app component in init, so they are set once
 * construction ends. submit shows progress first; success refreshes the user info and then exits,
 * failure reports a single error message.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.clubmember.ClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.ClubMemberResponse

@InjectViewState
class RegistrationCompletionPresenter : MvpPresenter<RegistrationCompletionView>() {
	
	lateinit var authorizationManager: AuthorizationManager
	lateinit var networkExecutor: RtNetworkExecutor
	
	init {
		RtApp.component.inject(this)
	}
	
	fun submit(name: String, gender: Gender, dateOfBirth: DateOfBirth) {
		
		viewState.showProgress()
		// Gender becomes "m" for MALE and "f" otherwise; the date is sent as year-month-day, so
		// 1990, 1, 5 gives 1990-01-05.
		networkExecutor.execute(
			ClubMemberRequest(name, if (gender == Gender.MALE) "m" else "f",
			                  String.format("%04d-%02d-%02d", dateOfBirth.year, dateOfBirth.month, dateOfBirth.day)),
			object : AbstractRequestListener<ClubMemberResponse>() {
				override fun onSuccess(successResponse: ClubMemberResponse) {
					
					authorizationManager.updateUserInfo()
					viewState.exit()
				}
				override fun onError(response: ClubMemberResponse) {
					// Only one message is shown: the birth-date error first, then the name error,
					// then the first message of the first entry in errors; if none exists, a null
					// text makes the view use its generic message.
					if (response.errorBirthdate != null) {
						response.errorBirthdate?.let { viewState.showError(it) }
					} else if (response.errorName != null) {
						response.errorName?.let { viewState.showError(it) }
					} else {
						viewState.showError(response.errors?.values?.firstOrNull()?.firstOrNull())
					}
				}
			})
	}
}
