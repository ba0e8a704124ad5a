/*
 * Keeps the current AuthorizedUser in memory and mirrors it as JSON under the "user" key of the
 * private "tv_user" preferences, so it is restored on construction.
 */
package ru.renritec.app.manager.auth

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ru.renritec.app.model.AuthorizedUser

class TvUserStore(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("tv_user", Context.MODE_PRIVATE)

    /**
     * A missing key gives a null string, which Gson turns into a null user.
     */
    private var user : AuthorizedUser? = Gson().fromJson(sharedPreferences.getString("user", null), AuthorizedUser::class.java)

    fun get() : AuthorizedUser? {
        return user
    }

    fun put(user: AuthorizedUser?) {
        this.user = user
        // apply() writes in the background, and a null user is stored as the JSON text "null".
        sharedPreferences.edit().putString("user", Gson().toJson(user)).apply()
    }
}
