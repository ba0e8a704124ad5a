/*
 * Turns OAuthManager callbacks into LiveData that a login screen can observe. Two listener objects
 * translate manager events into three kinds of update: ProgressState (spinner and message),
 * ActionState (the login phase, and whether the login control is enabled and shown) and
 * AlertTrigger (error text). The init block seeds every observable and registers the logout
 * listener with the manager at construction. The login listener is handed over only when login()
 * or setLoginListener() is called. When the manager asks for a user agent, an ActivityRequest
 * carrying its intent is posted, and the outcome returns through notifyActivityResponse.
 */
package ru.renritec.oauth.ui

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.renritec.oauth.R
import ru.renritec.common.showcase.utils.SingleLiveDataEvent
import ru.renritec.oauth.manager.OAuthEvent
import ru.renritec.oauth.manager.OAuthException
import ru.renritec.oauth.manager.OAuthLoginListener
import ru.renritec.oauth.manager.OAuthLogoutListener
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.oauth.utils.Logs

/**
 * General login activity state.
 */
class AuthViewModel(
    private val authManager: OAuthManager,
    app: Application,
) : AndroidViewModel(app) {

    /**
     * Computed on first use; it resolves to "AuthViewModel" and tags every log line from both
     * listeners.
     */
    private val tag by lazy {
        AuthViewModel::class.java.simpleName
    }

    /**
     * Carries error text for the user; both onFailure handlers post here with the event message
     * joined to the exception message.
     */
    val alertObservable: MutableLiveData<AlertTrigger> = MutableLiveData()
    /**
     * Read once at construction for the initial state; the listeners fetch the same resource again
     * each time they build an ActionState.
     */
    private val actionTitle: String = app.getString(R.string.oauth_action_title)

    val actionObservable: SingleLiveDataEvent<ActionState> = SingleLiveDataEvent()
    /**
     * The spinner is on with a message while a step runs, and progress resets to a default
     * ProgressState when a step finishes or fails.
     */
    val progressObservable: MutableLiveData<ProgressState> = MutableLiveData()
    /**
     * Set to an empty ActivityRequest in init; only onUserAgentRequest posts a request with an
     * intent.
     */
    val activityObservable: SingleLiveDataEvent<ActivityRequest> = SingleLiveDataEvent()

    /**
     * Maps each logout callback onto progress, action and alert updates; it is registered with the
     * manager from init.
     */
    private val logoutListener = object : OAuthLogoutListener {
        // Shows the spinner and both hides and disables the login control while logout runs.
        override fun onStart(mgr: OAuthManager, event: OAuthEvent) {
            val msg = event.msg
            Log.i(tag, msg)
            progressObservable.postValue(
                ProgressState(
                    spinner = true,
                    msg = msg
                )
            )
            actionObservable.postValue(
                ActionState(
                    innerState = ActionStateInner.AS_LOGOUT_IN_PROCESS,
                    loginEnabled = false,
                    title = app.getString(R.string.oauth_action_title),
                    loginShowing = false
                )
            )
        }

        // Logout done: re-enables and shows the login control, then clears the spinner.
        override fun onSuccess(mgr: OAuthManager, event: OAuthEvent) {
            val msg = event.msg
            Log.i(tag, msg)
            actionObservable.postValue(
                ActionState(
                    innerState = ActionStateInner.AS_LOGOUT_SUCCESSED,
                    loginEnabled = true,
                    title = app.getString(R.string.oauth_action_title),
                    loginShowing = true
                )
            )
            progressObservable.postValue(
                ProgressState()
            )
        }

        // Leaves the login control hidden but enabled, clears the spinner, then raises an alert
        // with the event and exception messages.
        override fun onFailure(mgr: OAuthManager, event: OAuthEvent, ex: OAuthException) {
            val msg = "${event.msg} : ${ex.message}"
            Log.i(tag, msg)
            actionObservable.postValue(
                ActionState(
                    innerState = ActionStateInner.AS_LOGOUT_FAILED,
                    loginEnabled = true,
                    title = app.getString(R.string.oauth_action_title),
                    loginShowing = false
                )
            )
            progressObservable.postValue(
                ProgressState()
            )
            alertObservable.postValue(
                AlertTrigger(
                    msg = msg)
            )
        }
    }

    /**
     * Not registered at construction; it is passed to the manager per call in login() or set
     * through setLoginListener().
     */
    private val loginListener = object : OAuthLoginListener {
        override fun onStart(mgr: OAuthManager, event: OAuthEvent) {
            // A null event message becomes an empty string before logging and display.
            val msg = event.msg ?: ""
            Log.i(tag, msg)
            progressObservable.postValue(
                ProgressState(
                    spinner = true,
                    msg = msg
                )
            )
            actionObservable.postValue(
                ActionState(
                    innerState = ActionStateInner.AS_LOGIN_IN_PROCESS,
                    loginEnabled = false,
                    title = app.getString(R.string.oauth_action_title),
                    loginShowing = true
                )
            )
        }

        // Login done: hides the login control and hands the manager's current access token out
        // through tokenTmp.
        override fun onSuccess(mgr: OAuthManager, event: OAuthEvent) {
            val msg = event.msg ?: ""
            Log.i(tag, msg)
            actionObservable.postValue(
                ActionState(
                    innerState = ActionStateInner.AS_LOGIN_SUCCESSED,
                    tokenTmp = mgr.getAccessToken(),
                    loginEnabled = true,
                    loginShowing = false,
                    title = app.getString(R.string.oauth_action_title)
                )
            )
            progressObservable.postValue(
                ProgressState()
            )
        }

        // The alert is posted first, then the login control returns enabled and visible with
        // AS_LOGIN_FAILED, then the spinner is cleared.
        override fun onFailure(mgr: OAuthManager, event: OAuthEvent, ex: OAuthException) {
            val msg = "${event.msg} :  ${ex.message}"
            Log.i(tag, msg)
            alertObservable.postValue(
                AlertTrigger(
                    msg = msg
                )
            )
            actionObservable.postValue(
                ActionState(
                    innerState = ActionStateInner.AS_LOGIN_FAILED,
                    loginEnabled = true,
                    title = app.getString(R.string.oauth_action_title),
                    loginShowing = true
                )
            )
            progressObservable.postValue(
                ProgressState()
            )
        }

        // Handles the intermediate steps of login. Each *_START event shows the spinner with the
        // event message, and its matching *_FINISH resets progress; for example,
        // OAUTH_CODE_EXCHANGE_START followed by OAUTH_CODE_EXCHANGE_FINISH shows and then clears
        // the spinner. Three events change only the action state, and any other event just resets
        // progress.
        override fun onEvent(mgr: OAuthManager, event: OAuthEvent) {
            val msg = event.msg ?: ""
            when (event) {
                OAuthEvent.OAUTH_USER_AUTH_START -> {
                    Log.i(tag, msg)
                    progressObservable.postValue(
                        ProgressState(
                            spinner = true,
                            msg = msg
                        )
                    )
                }
                OAuthEvent.OAUTH_USER_AUTH_FINISH -> {
                    Log.i(tag, msg)
                    progressObservable.postValue(
                        ProgressState()
                    )
                }
                OAuthEvent.OAUTH_CODE_EXCHANGE_START -> {
                    Log.i(tag, msg)
                    progressObservable.postValue(
                        ProgressState(
                            spinner = true,
                            msg = msg
                        )
                    )
                }
                OAuthEvent.OAUTH_CODE_EXCHANGE_FINISH -> {
                    Log.i(tag, msg)
                    progressObservable.postValue(
                        ProgressState()
                    )
                }
                OAuthEvent.OAUTH_INNER_AUTH_TOKEN_START -> {
                    Log.i(tag, msg)
                    progressObservable.postValue(
                        ProgressState(
                            spinner = true,
                            msg = msg
                        )
                    )
                }
                OAuthEvent.OAUTH_INNER_AUTH_TOKEN_FINISH -> {
                    Log.i(tag, msg)
                    progressObservable.postValue(
                        ProgressState()
                    )
                }
                // Sets the action back to AS_LOGIN_NONE with the control enabled and shown;
                // progress is left as it was.
                OAuthEvent.OAUTH_LOGGED_IN_ALREADY -> {
                    Log.i(tag, msg)
                    actionObservable.postValue(
                        ActionState(
                            innerState = ActionStateInner.AS_LOGIN_NONE,
                            loginEnabled = true,
                            title = app.getString(R.string.oauth_action_title),
                            loginShowing = true
                        )
                    )
                }
                // This branch and the next signal the alternative login paths without touching
                // progress.
                OAuthEvent.OAUTH_TRYING_ALTER_WAY -> {
                    Log.i(tag, msg)
                    actionObservable.postValue(
                        ActionState(
                            innerState = ActionStateInner.AS_LOGIN_TRYING_ALTER_WAY,
                            loginEnabled = true,
                            title = app.getString(R.string.oauth_action_title),
                            loginShowing = true
                        )
                    )
                }
                OAuthEvent.OAUTH_NEEDS_FALLBACK -> {
                    Log.i(tag, msg)
                    actionObservable.postValue(
                        ActionState(
                            innerState = ActionStateInner.AS_LOGIN_TRYING_ALTER_WAY_WEBVIEW,
                            loginEnabled = true,
                            title = app.getString(R.string.oauth_action_title),
                            loginShowing = true
                        )
                    )
                }
                else -> {
                    // Unlisted events also clear the spinner, so an unexpected step cannot leave
                    // it spinning.
                    Log.i(tag, msg)
                    progressObservable.postValue(
                        ProgressState()
                    )
                }
            }
        }

        // Asks the view layer to start the manager's intent; its outcome comes back through
        // notifyActivityResponse.
        override fun onUserAgentRequest(mgr: OAuthManager, intent: Intent) {
            Logs.i(tag, "User Agent Request!")
            // The request code is fixed at 5432, and isLogout is false for every request from this
            // listener.
            activityObservable.postValue(
                ActivityRequest(
                    intent = intent,
                    rc = 5432,
                    isLogout = false
                )
            )
        }
    }

    /**
     * Sets value directly rather than posting, so the initial states are in place as soon as
     * construction returns.
     */
    init {
        alertObservable.value = AlertTrigger()
        // The login control starts enabled and is shown only while authManager reports no
        // authorization.
        actionObservable.value = ActionState(
            title = actionTitle,
            loginEnabled = true,
            loginShowing = !authManager.isAuthorized
        )
        progressObservable.value = ProgressState()
        activityObservable.value = ActivityRequest()
        authManager.setExtraLogoutListener(logoutListener)
    }

    /**
     * Starts a login with loginListener; progress then flows back through the listener callbacks
     * above.
     */
    fun login() {
        authManager.login(loginListener)
    }

    /**
     * Forwards the data and result code from the activity started for an ActivityRequest to the
     * manager.
     */
    fun notifyActivityResponse(data: Intent?, resultCode: Int) {
        authManager.notifyUserAgentResponse(data, resultCode)
    }

    /**
     * Registers loginListener with the manager without starting a login.
     */
    fun setLoginListener() {
        authManager.setLoginListener(loginListener)
    }

}
