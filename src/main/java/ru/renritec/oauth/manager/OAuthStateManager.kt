/*
 * Persists and caches three pieces of OAuth state: an AppAuth AuthState, an InnerAuthTokenResponse
 * and a Bundle of login extras. Each is stored as a JSON string under its own key, either in an
 * optional custom IStoreManager or, when that has no value or is absent, in private
 * SharedPreferences. The getters read lazily once into atomic caches, and the replace/update
 * methods write to storage first and only then swap the cache. All storage reads and writes are
 * serialized by one ReentrantLock, which the one-time background migration also holds.
 */
package ru.renritec.oauth.manager

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException
import ru.renritec.oauth.manager.prefs.IStoreManager
import ru.renritec.oauth.utils.Logs
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

class OAuthStateManager(
    private val appContext: Context,
    private val storeManager: IStoreManager?
) {

    companion object {
        /**
         * Returns the cached instance of [OAuthStateManager] or creates a new one based on context and custom store manager.
         *
         * @param appContext should be ApplicationContext for avoid memory leaks
         * @param storeManager your custom manager
         */
        fun getInstance(appContext: Context, storeManager: IStoreManager?): OAuthStateManager {
            // The weak reference lets the singleton be collected; when it has been, a new instance
            // is built from these arguments, otherwise the arguments are ignored and the live
            // instance is returned.
            var current = OAuthStateManager.INSTANCE_REF.get().get()
            if (current == null) {
                current = OAuthStateManager(appContext, storeManager)
                OAuthStateManager.INSTANCE_REF.set(WeakReference(current))
            }
            return current
        }


        val INSTANCE_REF: AtomicReference<WeakReference<OAuthStateManager>> =
            AtomicReference(WeakReference(null))

        private val STORE_NAME = "AuthState"
        private val KEY_STATE    = "state"
        private val KEY_STATE_INNER    = "state_inner"
        private val KEY_STATE_LAST_LOGIN_EXTRAS = "last_login_extras"
        private val KEY_MIGRATE_STATE = "auth_migrate"
    }

    private val TAG by lazy { OAuthStateManager::class.java.simpleName }

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(BundleTypeAdapterFactory()).create()
    private val prefs: SharedPreferences = appContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    private val prefsLock: ReentrantLock = ReentrantLock()
    private val currentAuthState: AtomicReference<AuthState> = AtomicReference()
    private val currentAuthStateInner: AtomicReference<InnerAuthTokenResponse> = AtomicReference()
    private val currentAuthLoginExtrasState: AtomicReference<Bundle> = AtomicReference()


    init {
        migrateStates()
    }

    /**
     * The store manager wins when it returns a value; a null store manager or a null result falls
     * back to the prefs entry.
     */
    private fun getValue(key: String): String? {
        return storeManager?.getValue(key) ?: prefs.getString(key, null)
    }

    // Moves stored values from shared prefs to the custom store manager once
    private fun migrateStates() {
        // Runs only with a custom store manager that does not yet hold the migration marker, so
        // the copy happens once per store.
        if (storeManager == null || storeManager.containsValue(KEY_MIGRATE_STATE) == true) return
        val thread = Thread {
            // Holding prefsLock makes state reads and writes on other threads wait until the copy
            // finishes.
            prefsLock.lock()
            val keys = arrayListOf(KEY_STATE, KEY_STATE_INNER, KEY_STATE_LAST_LOGIN_EXTRAS)
            for (key in keys) {
                val value = prefs.getString(key, null)
                storeManager?.saveValue(key, value)
                // Each key is copied, even a null one, and then deleted from prefs so later reads
                // cannot fall back to a stale prefs copy.
                prefs.edit().remove(key).apply()
            }
            storeManager?.saveValue(KEY_MIGRATE_STATE, "migrated")
            prefsLock.unlock()
        }
        thread.start()
    }

    /**
     * A missing key, a null deserialization result or any exception while parsing all yield a
     * fresh empty InnerAuthTokenResponse rather than an error.
     */
    private fun readInnerState(): InnerAuthTokenResponse {
        prefsLock.lock()
        return try {
            val currentState = getValue(KEY_STATE_INNER)
                ?: return  InnerAuthTokenResponse()

            try {
                InnerAuthTokenResponse.jsonDeserialize(currentState) ?: return  InnerAuthTokenResponse()
            } catch (ex: Exception) {
                Log.w(TAG, "Failed to deserialize stored auth state - discarding")
                return  InnerAuthTokenResponse()
            }

        } finally {
            prefsLock.unlock()
        }
    }

    private fun readLoginState(): Bundle {
        prefsLock.lock()
        try {
            val currentState = getValue(KEY_STATE_LAST_LOGIN_EXTRAS)
                ?: return Bundle()

            try {
                return gson.fromJson(currentState, Bundle::class.java) ?: return Bundle()
            } catch (ex: Exception) {
                Log.e(TAG, "Failed to deserialize stored login state - discarding..." + ex.message + " \n " + ex)
                Logs.s(TAG, "TRACE", ex.stackTrace)
                return Bundle()
            }

        } finally {
            prefsLock.unlock()
        }
    }

    private fun readState(): AuthState {
        prefsLock.lock()
        try {
            val currentState = getValue(KEY_STATE)
                ?: return AuthState()

            // Only JSONException is caught here, so other parsing failures propagate to the caller
            // after the lock is released.
            return try {
                AuthState.jsonDeserialize(currentState)
            } catch (ex: JSONException) {
                Log.w(TAG, "Failed to deserialize stored auth state - discarding")
                return AuthState()
            }

        } finally {
            prefsLock.unlock()
        }
    }

    private fun removeValue(key: String): Boolean =
        storeManager?.removeValue(key) ?: prefs.edit().remove(key).commit()

    private fun saveValue(key: String, value: String?): Boolean =
        storeManager?.saveValue(key, value) ?: prefs.edit().putString(key, value).commit()

    private fun writeInnerState(state: InnerAuthTokenResponse?) {
        prefsLock.lock()
        try {
            // A null state means deletion of the key rather than storing an empty value.
            val commitSuccess = if (state == null) {
                removeValue(KEY_STATE_INNER)
            } else {
                saveValue(KEY_STATE_INNER, state.jsonSerialize())
            }

            if (!commitSuccess) {
                throw IllegalStateException("Failed to write state to shared prefs")
            }

        } finally {
            prefsLock.unlock()
        }
    }

    private fun writeLoginState(state: Bundle?) {
        prefsLock.lock()
        try {
            val commitSuccess = if (state == null) {
                removeValue(KEY_STATE_LAST_LOGIN_EXTRAS)
            } else {
                try {
                    // A Gson conversion failure is counted as a failed write, so it also ends in
                    // the IllegalStateException below.
                    saveValue(KEY_STATE_LAST_LOGIN_EXTRAS, gson.toJson(state))
                } catch (ex: Exception) {
                    Logs.e(TAG, ex.message ?: "error on bundle conversion")
                    false
                }
            }

            if (!commitSuccess) {
                throw IllegalStateException("Failed to write login state to shared prefs")
            }

        } finally {
            prefsLock.unlock()
        }
    }

    private fun writeState(state: AuthState?) {
        prefsLock.lock()
        try {
             val commitSuccess = if (state == null) {
                removeValue(KEY_STATE)
            } else {
                 val jsonString = state.jsonSerializeString()
                 saveValue(KEY_STATE, jsonString)
            }

            if (!commitSuccess) {
                throw IllegalStateException("Failed to write state to shared prefs");
            }

        } finally {
            prefsLock.unlock()
        }
    }

    /**
     * The first access loads from storage; compareAndSet makes concurrent first callers all return
     * the same instance, and a thread that loses the race discards its own freshly read copy.
     */
    val current: AuthState
        get() {
            var current = currentAuthState.get()
            if (current != null) {
                return current
            }

            current = readState()
            return if (currentAuthState.compareAndSet(null, current)) {
                current

            } else {
                currentAuthState.get()
            }
        }

    fun getCurrentAuthLoginExtrasState(): Bundle {
        var current = currentAuthLoginExtrasState.get()
        if (current != null) {
            return current
        }

        current = readLoginState()
        return if (this.currentAuthLoginExtrasState.compareAndSet(null, current)) {
            current
        } else
            this.currentAuthLoginExtrasState.get()
    }

    val currentInnerState: InnerAuthTokenResponse
        get() {
            var current = currentAuthStateInner.get()
            if (current != null) {
                return current
            }

            current = readInnerState()
            return if (currentAuthStateInner.compareAndSet(null, current)) {
                current

            } else {
                currentAuthStateInner.get()
            }
        }

    fun replace(state: AuthState): AuthState {
        // Storage is written before the cache, so if writeState throws, the cached state stays as
        // it was.
        writeState(state)
        currentAuthState.set(state)
        return state
    }

    fun replaceAuthLoginExtrasState(state: Bundle): Bundle {
        writeLoginState(state)
        currentAuthLoginExtrasState.set(state)
        return state
    }

    fun replaceInner(state: InnerAuthTokenResponse): InnerAuthTokenResponse {
        writeInnerState(state)
        currentAuthStateInner.set(state)
        return state
    }

    fun saveCurrentState() {
        // Writes only an already cached state; if nothing was loaded yet it neither reads nor
        // writes.
        val current = currentAuthState.get() ?: return
        writeState(current)
    }

    fun updateAfterAuthorization(response: AuthorizationResponse?,
                                 ex: AuthorizationException?): AuthState {
        // The cached AuthState object is mutated in place and then persisted, so holders of the
        // same instance see the update before it is saved.
        val current = this.current
        current.update(response, ex)
        return replace(current)
    }

    fun updateAfterInnerStateInit(
        response: InnerAuthTokenResponse?,
                                  ex: Exception?): InnerAuthTokenResponse {
        val current = currentInnerState
        // A null response or any exception leaves both storage and cache untouched and returns the
        // current inner state.
        if (response == null) {
            return current
        }
        if (ex != null) {
            return current
        }
        return replaceInner(response)
    }

    fun updateAfterTokenResponse(
            response: TokenResponse?,
            ex: AuthorizationException?): AuthState {
        val current = this.current
        current.update(response, ex)
        return replace(current)
    }
}
