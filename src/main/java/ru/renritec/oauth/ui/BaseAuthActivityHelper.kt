/*
 * Restores the authorization request and the complete and cancel intents that AppAuth's
 * AuthorizationManagementActivity keeps in a Bundle, then turns a redirect URI into a result
 * Intent carrying either an AuthorizationResponse or an AuthorizationException.
 * processAuthorizationIntent first calls extractState on the intent extras, then passes the
 * intent's data URI through handleAuthorizationComplete to extractResponseData.
 * extractResponseData dereferences mAuthRequest, which only extractState sets, so extractState
 * must have run first. getSimplifiedState reuses whatever bundle is already stored and returns one
 * holding just the serialized request.
 */
package ru.renritec.oauth.ui

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.internal.Logger
import org.json.JSONException
import ru.renritec.oauth.utils.Logs

 /**
  * state_ is an optional saved bundle; when it is non-null, extractState uses it in preference to
  * any intent extras.
  */
 internal class BaseAuthActivityHelper(
     state_: Bundle?
) {

     //INSTANCE STATE EXTRACTED FROM INTENT:
     private var mCompleteIntent: PendingIntent? = null
     private var mCancelIntent: PendingIntent? = null
     /**
      * Holds only the serialized request under AppAuth's request key; it is created only when the
      * stored state actually contains a request.
      */
     private var mSimplifiedState: Bundle? = null
     private var mAuthRequest: AuthorizationRequest? = null

    /**
     * The bundle extractState reads from; once it is non-null, later arguments never replace it.
     */
    private var state = state_
    private fun extractResponseData(uri: Uri): Intent? {
        // An error parameter in the redirect short-circuits: the URI becomes an
        // AuthorizationException intent with no state check.
        if (uri.queryParameterNames.contains(AuthorizationException.PARAM_ERROR)
        ) {
            val ex = AuthorizationException.fromOAuthRedirect(uri)
            return ex.toIntent()
        }
        // verify that the state in the response matches the state in the request, if present
        val response = AuthorizationResponse.Builder(mAuthRequest!!)
            .fromUri(uri)
            .build()
        val state = mAuthRequest!!.state
        // There are two mismatch cases. In the first, the request had no state but the response
        // has one. In the second, the request had a state and the response's differs or is
        // missing. For example, request "abc" with response "xyz" gives a STATE_MISMATCH intent,
        // and both null passes.
        if ((state == null) && (response.state != null)) {
            Logger.warn(
                "State returned in authorization response (%s) does not match state from request (%s) - discarding response",
                response.state,
                mAuthRequest!!.state
            )
            return AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
        } else if ((state != null) && ((state != response.state))

        ) {
            Logger.warn(
                "State returned in authorization response (%s) does not match state from request (%s) - discarding response",
                response.state,
                state
            )
            return AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
        }
        return response.toIntent()
    }

    private val TAG : String by lazy {  BaseAuthActivityHelper::class.java.simpleName }
    @SuppressLint("PrivateApi")
    private fun extractState(state_: Bundle?): Boolean {
        // The constructor bundle wins; the argument is used only when nothing is stored yet, and
        // it is then kept for later calls.
        if (state == null) {
            if (state_ == null) {
                Logger.warn("No stored state - unable to handle response")
                return false
            }
            state = state_
        }

        // AppAuth keeps its bundle keys private, so they are read via reflection
        try {
            val KEY_AUTH_INTENT =
                (AuthorizationManagementActivity::class.java.getDeclaredField("KEY_AUTH_INTENT")
                    .apply { isAccessible = true }).get(null) as String

            val KEY_AUTH_REQUEST =
                (AuthorizationManagementActivity::class.java.getDeclaredField("KEY_AUTH_REQUEST")
                    .apply { isAccessible = true }).get(null) as String

            val KEY_COMPLETE_INTENT =
                (AuthorizationManagementActivity::class.java.getDeclaredField("KEY_COMPLETE_INTENT")
                    .apply { isAccessible = true }).get(null) as String

            val KEY_CANCEL_INTENT =
                (AuthorizationManagementActivity::class.java.getDeclaredField("KEY_CANCEL_INTENT")
                    .apply { isAccessible = true }).get(null) as String

            // If the request key is absent, request stays null and mSimplifiedState is left
            // unchanged.
            var request: AuthorizationRequest? = null
            try {
                val jsonRequest = state!!.getString(KEY_AUTH_REQUEST, null)
                if (jsonRequest != null) {
                    request = AuthorizationRequest.jsonDeserialize(jsonRequest)
                    mSimplifiedState = Bundle()
                    mSimplifiedState!!.putString(KEY_AUTH_REQUEST, jsonRequest)
                }
            } catch (e: JSONException) {
                // The outer catch below catches this exception too, so a malformed request ends as
                // a logged false return rather than a crash.
                throw IllegalStateException(
                    "Unable to deserialize authorization request",
                    e
                )
            }
            mAuthRequest = request

            mCompleteIntent = state!!.getParcelable(KEY_COMPLETE_INTENT)
            mCancelIntent = state!!.getParcelable(KEY_CANCEL_INTENT)
            return true
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            Logs.s(TAG, "err", e.stackTrace)
            return false
        }
    }

    private fun handleAuthorizationComplete(responseUri: Uri): Intent? {
        val responseData: Intent? =
            extractResponseData(responseUri)

        if (responseData == null) {
            Logger.error("Failed to extract OAuth2 response from redirect")
            return null
        }

        // The redirect URI is attached as the intent's data so the receiver can read it back.
        responseData.data = responseUri
        return responseData
    }



    /**
     * Routes responseUri to AuthorizationManagementActivity. With CLEAR_TOP plus SINGLE_TOP, an
     * existing instance in the task is brought to the top and gets the intent via onNewIntent
     * instead of a new instance being stacked.
     */
    fun createResponseHandlingIntent(context: Context, responseUri: Uri?): Intent? {
        val responseIntent =
            Intent(context, AuthorizationManagementActivity::class.java)
        responseIntent.data = responseUri
        responseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return responseIntent
    }



    fun getSimplifiedState(): Bundle? {
        // With null, only a bundle given to the constructor or stored by an earlier
        // processAuthorizationIntent call is used. If neither exists, extractState returns false
        // and mSimplifiedState keeps its previous value, which starts as null.
        extractState(null)
        return mSimplifiedState
    }

    fun processAuthorizationIntent(authIntent: Intent?): Intent? {
        if (authIntent == null) {
            return null
        }
        val extras = authIntent.extras
        if (!extractState(extras)) {
            return null
        }
        // A data URI is required here; an intent without one throws.
        val responseUri = authIntent.data!!
        return handleAuthorizationComplete(responseUri)
    }
}
