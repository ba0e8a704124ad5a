package ru.renritec.app.manager.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ru.renritec.app.manager.rate.RateChoise

class Prefs(private val context: Context) {

    private val gson = Gson()
    private val APP_VERSION = "APP_VERSION"
    private val FIRST_LAUNCH = "FIRST_LAUNCH"
    private val IS_ADULT = "IS_ADULT"
    private val ONE_SIGNAL_USER_ID = "ONE_SIGNAL_USER_ID"
    private val LAST_PURCHASE_SYNC_TIME = "LAST_PURCHASE_SYNC_TIME"
    private val RATE_CHOISE = "APP_RATE_CHOICE"
    private val BLACK_DESIGN = "BLACK_DESIGN"
    private val LAST_SUGGESTED_VERSION = "LAST_SUGGESTED_VERSION"
    private val SPEED_INDEX = "SPEED_INDEX"

    private val shPrefs: SharedPreferences
        get() = context.getSharedPreferences("ru.renritec.app_TV", Context.MODE_PRIVATE)

    /**
     * Reports true until saveFirstLaunch has stored false, because a missing FIRST_LAUNCH key
     * falls back to true.
     */
    fun isFirstLaunch(): Boolean {
        return shPrefs.getBoolean(FIRST_LAUNCH, true)
    }


    fun saveFirstLaunch() {
        shPrefs.edit().putBoolean(FIRST_LAUNCH, false).apply()
    }

    fun saveVersion(versionCode: Int) {
        shPrefs.edit().putInt(APP_VERSION, versionCode).apply()
    }

    /**
     * False until the user has confirmed being an adult.
     */
    fun loadIsAdult(): Boolean {
        return shPrefs.getBoolean(IS_ADULT, false)
    }

    fun saveIsAdult(isAdult: Boolean) {
        shPrefs.edit().putBoolean(IS_ADULT, isAdult).apply()
    }

    /** The OneSignal user id last registered by OneSignalInitService, null before the first one. */
    var oneSignalUserId: String?
        get() = shPrefs.getString(ONE_SIGNAL_USER_ID, null)
        set(value) = shPrefs.edit().putString(ONE_SIGNAL_USER_ID, value).apply()

    /** When the purchases of this user (null: no user signed in) were last synced; -1 if never. */
    fun getLastPurchaseSyncTime(userId: String?): Long {
        return shPrefs.getLong(LAST_PURCHASE_SYNC_TIME + "_" + userId, -1L)
    }

    fun setLastPurchaseSyncTime(time: Long, userId: String?) {
        shPrefs.edit().putLong(LAST_PURCHASE_SYNC_TIME + "_" + userId, time).apply()
    }

    /** The user's answer to the rating offer, stored as JSON (RateManager reads it back on start). */
    fun saveRateChoise(choise: RateChoise) {
        shPrefs.edit().putString(RATE_CHOISE, gson.toJson(choise)).apply()
    }

    /** The stored answer to the rating offer, null if none was given yet. */
    fun loadRateChoise(): RateChoise? =
        gson.fromJson(shPrefs.getString(RATE_CHOISE, null), RateChoise::class.java)

    /** Whether the dark theme is on (RootPresenter keeps its isBlackDesign here); false until set. */
    fun getBlackDesign(): Boolean = shPrefs.getBoolean(BLACK_DESIGN, false)

    fun setBlackDesign(isBlack: Boolean) {
        shPrefs.edit().putBoolean(BLACK_DESIGN, isBlack).apply()
    }

    /** The build code the update dialog was last offered for, null if it never was. */
    fun getLastSuggestedVersion(): Int? =
        if (shPrefs.contains(LAST_SUGGESTED_VERSION)) shPrefs.getInt(LAST_SUGGESTED_VERSION, 0) else null

    fun setLastSuggestedVersion(versionCode: Int) {
        shPrefs.edit().putInt(LAST_SUGGESTED_VERSION, versionCode).apply()
    }

    /** The playback speed the user picked, by its RtVideoSpeed index (PlayerAppPresenter.onSpeedSelected). */
    fun setSpeedIndex(index: Int) {
        shPrefs.edit().putInt(SPEED_INDEX, index).apply()
    }
}
