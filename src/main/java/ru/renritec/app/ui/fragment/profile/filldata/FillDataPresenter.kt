/*
 * Drives the profile fill-in screen. It loads the user's name, sex and birth date from three
 * network requests, pushes them to the view, and saves edited values through two update requests.
 * processUserParams fills the view and records the loaded values in the userNameFirst,
 * userSexFirst and userAgeCalendarFormatTripletFirst fields. processChanges parses the form's
 * dd/mm/yyyy date and hands off to saveChanges, which updates those same fields only when both
 * updates return 200. Dates travel as (year, zero-based month, day) triples between parsing, the
 * view and request formatting, and constructor injection must finish before any network or
 * string-resource call.
 */
package ru.renritec.app.ui.fragment.profile.filldata

import android.content.Context
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.net.SocketTimeoutException
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.AbstractRequestArrayListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.clubmember.ClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.ClubMemberResponse
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberRequest
import ru.renritec.rutubeapi.network.request.clubmember.GetClubMemberResponse
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.rutubeapi.network.request.profile.RtProfileResponse
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorRequest
import ru.renritec.rutubeapi.network.request.profile.accountupdate.RtUpdateVisitorResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

@InjectViewState
class FillDataPresenter() : MvpPresenter<FillDataView>() {


    /**
     * Computed on first use; only the exception logging reads it.
     */
    private val TAG by lazy { FillDataPresenter::class.java.simpleName }
    /**
     * Fills context, networkExecutor and endpoint; they are lateinit, so reaching them before this
     * runs would throw UninitializedPropertyAccessException.
     */
    init {
        RtApp.component.inject(this)
    }

    @Inject internal lateinit var context: Context

    /**
     * Baseline values are the last loaded or successfully saved name, sex code (1 female, 2 male)
     * and birth-date triple; the triple stays (-1, -1, -1) until a parsable birth date arrives.
     */
    internal var userNameFirst: String? = null
    internal var userSexFirst = 0
    internal var userAgeCalendarFormatTripletFirst: Triple<Int, Int, Int> = Triple(-1, -1, -1)

    @Inject internal lateinit var networkExecutor: RtNetworkExecutor
    @Inject internal lateinit var endpoint: Endpoint

    /**
     * Responses from the latest processUserParams load, replaced on every load and null when a
     * request produced no response.
     */
    private var profile: RtProfileResponse? = null
    private var visitor: VisitorResponse? = null
    private var clubmember : GetClubMemberResponse? = null
    private var shouldCheckChanges = false


    private var wasInitialized = false

    /**
     * Picks the message for a failed response. A socket timeout wins over everything; otherwise a
     * non-blank detail text, read only from RtUpdateVisitorResponse, is shown; otherwise a generic
     * message. A ClubMemberResponse without a timeout therefore always gets the generic text.
     */
    private fun BaseResponse.checkResponseError() {
        var detailText: String? = null
        try {
            if (this is RtUpdateVisitorResponse) detailText = this.detail
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }

        if (this.exception is SocketTimeoutException) {
            viewState.showErrorDialog(
                context.getString(R.string.info_network_timeout_msg_header),
                context.getString(R.string.info_network_timeout_msg_body)
            )
        } else {
            if (detailText != null && detailText.trim().isNotEmpty()) {
                viewState.showErrorDialog(null, detailText)
            } else {
                viewState.showErrorDialog(null, context.getString(R.string.something_wrong_description))
            }
        }
    }

    // "yyyy-mm-dd" -> (year, zero-based month, day)
    private fun parseDateToCalendarFormat(date: String?) : Triple<Int, Int, Int>? {
        // Splits on '-' and needs exactly three parts, so "1990-05-17" gives (1990, 4, 17). A null
        // date, a different part count or a non-numeric part (NumberFormatException, caught below)
        // yields null. Day and month ranges are not checked, so "1990-13-40" gives (1990, 12, 40).
        try {
            val dateParts = date?.split("-", ignoreCase = true)
            if (dateParts != null) {
                if (dateParts.size == 3) {
                    return Triple(dateParts[0].toInt(), dateParts[1].toInt() - 1, dateParts[2].toInt())
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
        return null
    }

    // "dd/mm/yyyy" -> (year, zero-based month, day)
    private fun parseDateToCalendarFormatBackward(date: String?) : Triple<Int, Int, Int>? {
        // Same rules with '/' and reversed order: "17/05/1990" gives (1990, 4, 17), while
        // "17-05-1990" splits into one part and yields null.
        try {
            val dateParts = date?.split("/", ignoreCase = true)
            if (dateParts != null) {
                if (dateParts.size == 3) {
                    return Triple(dateParts[2].toInt(), dateParts[1].toInt() - 1, dateParts[0].toInt())
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
        return null
    }


    /**
     * Entry point from the form. It maps the female flag to the presenter's sex code and sends
     * nothing when the date does not parse, showing the fill-birth-date message instead.
     */
    fun processChanges(
        name : String,
        is_female : Boolean,
        ddmmyyyy : String
    ) {
        val ageCalendarFormatTriplet =
            parseDateToCalendarFormatBackward(ddmmyyyy)
        // 1 = female, 2 = male
        var sex: Int = 1
        if (is_female) {
            sex = 1
        } else {
            sex = 2
        }

        if (ageCalendarFormatTriplet == null) {
            viewState.showErrorDialog(
                null,
                context.getString(R.string.profile_fill_bdate)
            )
        } else {
            saveChanges(name, sex, ageCalendarFormatTriplet!!)
        }
    }


    private fun saveChanges(newUserName: String,
                            newUserSex: Int,
                            newUserAgeCalendarFormatTriplet: Triple<Int, Int, Int>) {
            // Both requests carry the same name and date, with the zero-based month shifted back,
            // so (1990, 4, 17) is sent as "1990-05-17". Sex is encoded per request: "true"/"false"
            // for the visitor update and "f"/"m" for the club member, both derived from code 2
            // meaning male.
            val requests = listOf(
                RtUpdateVisitorRequest(
                    newUserName,
                    if (newUserSex == 2) "false" else "true",
                    String.format("%04d-%02d-%02d", newUserAgeCalendarFormatTriplet.first, newUserAgeCalendarFormatTriplet.second + 1, newUserAgeCalendarFormatTriplet.third)
                ),
                ClubMemberRequest(
                    newUserName,
                    if (newUserSex == 2) "m" else "f",
                    String.format("%04d-%02d-%02d", newUserAgeCalendarFormatTriplet.first, newUserAgeCalendarFormatTriplet.second + 1, newUserAgeCalendarFormatTriplet.third)
                )
            )
            // Loading is shown before both requests go out together through executeList.
            viewState.switchToState(FillDataState.LOADING)
            networkExecutor.executeList(requests, object : AbstractRequestArrayListener {
                override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, out BaseResponse>) {
                    // Responses are looked up by the same request objects held in requests and
                    // cast to nullable types; the branches below run only when both responses are
                    // present.
                    val updateVisitorResponse = responses[requests[0]] as RtUpdateVisitorResponse?
                    val clubMemberResponse = responses[requests[1]] as ClubMemberResponse?
                    if (updateVisitorResponse != null && clubMemberResponse != null) {
                        // Only a double 200 moves the baseline fields to the new values and
                        // reports success with empty text.
                        if (updateVisitorResponse.code == 200 && clubMemberResponse.code == 200) {
                            userNameFirst = newUserName
                            userSexFirst = newUserSex
                            userAgeCalendarFormatTripletFirst = newUserAgeCalendarFormatTriplet
                            viewState.showSuccess("")
                        } else if (updateVisitorResponse.code == 200 && clubMemberResponse.code != 200){
                            if (clubMemberResponse.errorBirthdate != null) {
                                clubMemberResponse.errorBirthdate?.let {
                                    viewState.showErrorDialog(
                                            null,
                                            it
                                    )
                                }
                            } else if (clubMemberResponse.errorName != null) {
                                clubMemberResponse.errorName?.let {
                                    viewState.showErrorDialog(
                                            null,
                                            it
                                    )
                                }
                            } else {
                                clubMemberResponse.checkResponseError()
                            }
                        } else {
                            // Every other case, including both failing, reports the visitor
                            // response's errors with the same precedence; its checkResponseError
                            // may show the detail text.
                            if (updateVisitorResponse.errorBirthdate != null) {
                                updateVisitorResponse.errorBirthdate?.let {
                                    viewState.showErrorDialog(
                                            null,
                                            it
                                    )
                                }
                            } else if (updateVisitorResponse.errorName != null) {
                                updateVisitorResponse.errorName?.let {
                                    viewState.showErrorDialog(
                                            null,
                                            it
                                    )
                                }
                            } else {
                                updateVisitorResponse.checkResponseError()
                            }
                        }
                    }

                }
            })
    }


    /**
     * Reloads the three sources in one batch; the profileResponse argument is only compared
     * against the freshly loaded name.
     */
    fun processUserParams(profileResponse: RtProfileResponse?) {
        val requests = listOf(
            VisitorRequest(),
            RtProfileRequest(),
            GetClubMemberRequest()
        )
        viewState.switchToState(FillDataState.LOADING)
        // Cleared for the duration of the load and set again once the view has been filled.
        shouldCheckChanges = false
        networkExecutor.executeList(requests, object : AbstractRequestArrayListener {
            override fun onFinish(responses: Map<BaseRequest<out BaseResponse>, out BaseResponse>) {
                visitor = responses[requests[0]] as VisitorResponse?
                profile = responses[requests[1]] as RtProfileResponse?
                clubmember = responses[requests[2]] as GetClubMemberResponse?
                if (profileResponse?.name != profile?.name || !wasInitialized) {
                    viewState.setName(profile?.name)
                    userNameFirst = profile?.name
                }
                viewState.setSex(visitor?.is_female())
                // A null visitor or null flag counts as male (2), so userSexFirst is always 1 or 2
                // after a load.
                userSexFirst =
                    when (visitor?.is_female()) {
                        true -> 1
                        false -> 2
                        else -> 2
                    }
                // An unparsable or missing birthdate leaves both the view's date and the stored
                // baseline triple unchanged.
                parseDateToCalendarFormat(visitor?.birthdate)?.let {
                    viewState.setBirthDate(it.first, it.second, it.third)
                    userAgeCalendarFormatTripletFirst = it
                }
                viewState.switchToState(FillDataState.DATA)
                shouldCheckChanges = true
            }
        })
    }
}
