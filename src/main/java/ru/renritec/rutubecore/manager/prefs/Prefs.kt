/*
 * Keeps app settings and small pieces of state in one private SharedPreferences file, each under a
 * string key held in the private fields near the end. Each write except incrementEntriesCount
 * opens an editor, changes one key (clearUser changes two) and calls apply, and each getter reads
 * the key back with a default used when it is absent. Pairs of setters and getters share nothing
 * but the file, so no call order is needed. Rate choices and the older signed-in user are kept as
 * Gson JSON strings.
 */
package ru.renritec.rutubecore.manager.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.rate.RateChoice
import ru.renritec.rutubecore.model.search.filter.SearchFilters

/**
 * Класс - хранилище настроек через SharedPreferences, имеет функции для быстрого изменения и получения настроек.
 */
class Prefs(private val context: Context) {

    /**
     * Получение SharedPreferences
     */
    private fun getPreferences(): SharedPreferences = context.getSharedPreferences(
            "ru.renritec.app", Context.MODE_PRIVATE
    )

    /**
     * Stored as given; the matching getter falls back to -10 when nothing is saved, so this
     * default is negative while getForwardSeconds falls back to 10.
     */
    fun setBackwardSeconds(backwardSeconds: Int) = getPreferences()
            .edit()
            .putInt(this.backwardSeconds, backwardSeconds)
            .apply()

    fun setPushDisabledLayoutTime(time: Long) = getPreferences()
            .edit()
            .putLong(pushDisabledLayoutTime, time)
            .apply()

    /**
     * The key FAVOURITE_CATEGORIES is written inline here, in the getter and in
     * clearFavouriteCategories rather than kept in a field, so all three must change together; the
     * whole set is replaced on each call.
     */
    fun setFavouriteCategories(categories: Set<String>) = getPreferences()
            .edit()
            .putStringSet("FAVOURITE_CATEGORIES", categories)
            .apply()

    fun setForwardSeconds(forwardSeconds: Int) = getPreferences()
            .edit()
            .putInt(this.forwardSeconds, forwardSeconds)
            .apply()

    fun setHideComments(hideComments: Boolean) = getPreferences()
            .edit()
            .putBoolean(this.hideComments, hideComments)
            .apply()

    fun setHideDislikes(hideDislikes: Boolean) = getPreferences()
            .edit()
            .putBoolean(this.hideDislikes, hideDislikes)
            .apply()

    fun setHideDislikesCount(hideDislikesCount: Boolean) = getPreferences()
            .edit()
            .putBoolean(this.hideDislikesCount, hideDislikesCount)
            .apply()

    fun setHideLikes(hideLikes: Boolean) = getPreferences()
            .edit()
            .putBoolean(this.hideLikes, hideLikes)
            .apply()

    fun setHideLikesCount(hideLikesCount: Boolean) = getPreferences()
            .edit()
            .putBoolean(this.hideLikesCount, hideLikesCount)
            .apply()

    fun setLastFragmentShowed(time: Long) = getPreferences()
            .edit()
            .putLong(lastFragmentShowed, time)
            .apply()

    fun setNextVideoMode(nextVideoMode: Boolean) = getPreferences()
            .edit()
            .putBoolean(this.nextVideoMode, nextVideoMode)
            .apply()

    /**
     * Gson names the JSON keys after RateChoice's properties (status, imestamp), so renaming those
     * properties means JSON saved earlier no longer fills them.
     */
    fun setRateChoice(choice: RateChoice) = getPreferences()
            .edit()
            .putString(rateChoice, gson.toJson(choice))
            .apply()

    /**
     * Writes a fixed literal rather than a value passed in; getCurrentAppVersion treats only 0 as
     * absent.
     */
    fun setCurrentAppVersion() = getPreferences()
            .edit()
            .putInt(appVersion, 2906002)
            .apply()

    fun setVideoSpeed(speed: Int) = getPreferences()
            .edit()
            .putInt(videoSpeed, speed)
            .apply()

    fun setVideoSubs(subs: String) = getPreferences()
            .edit()
            .putString(videoSubs, subs)
            .apply()

    /**
     * A null id is allowed: putString with null removes the key, so getVideoId then returns null
     * again; setVideoSid behaves the same way.
     */
    fun setVideoId(videoId: String?) = getPreferences()
            .edit()
            .putString(this.videoId, videoId)
            .apply()

    fun setVideoSid(videoSid: String?) = getPreferences()
            .edit()
            .putString(this.videoSid, videoSid)
            .apply()

    fun setFeatureToggleFetchFailsCounter(value: Int) = getPreferences()
            .edit()
            .putInt(featureToggleFetchFailsCounter, value)
            .apply()

    /**
     * Only ever writes true, and nothing in this class clears the flag.
     */
    fun markFirstPlayerStart30Sec() = getPreferences()
            .edit()
            .putBoolean(firstPlayerStart30Sec, true)
            .apply()

    fun setNeedFetchRemoteConfigOnStart(need: Boolean) = getPreferences()
            .edit()
            .putBoolean(needFetchRemoteConfigOnStart, need)
            .apply()

    /**
     * Reads the count through getEntriesCount and writes count + 1, so a stored 4 becomes 5 and a
     * missing key, read as 0, becomes 1; the annotation silences the lint check that prefers
     * apply, and commit's boolean result is ignored.
     */
    @SuppressLint("ApplySharedPref")
    fun incrementEntriesCount() {
        try {
            // Сохраняем синхронно через commit
            getPreferences()
                .edit()
                .putLong(entriesCount, getEntriesCount() + 1)
                .commit()
        } catch (e: Exception) {
            // Any exception is only printed, so a failed write leaves the count unchanged and the
            // caller is not told.
            e.printStackTrace()
        }
    }

    /**
     * Removes the key entirely, so getFavouriteCategories returns an empty set afterwards.
     */
    fun clearFavouriteCategories() = getPreferences()
            .edit()
            .remove("FAVOURITE_CATEGORIES")
            .apply()

    fun getPushDisabledLayoutTime() = getPreferences().getLong(pushDisabledLayoutTime, 0L)

    /**
     * The Elvis covers a null from the platform type; the set returned by SharedPreferences must
     * not be modified in place, so callers should copy it before changing it.
     */
    fun getFavouriteCategories(): Set<String> =
            getPreferences().getStringSet("FAVOURITE_CATEGORIES", setOf()) ?: setOf()

    /**
     * Defaults to 1 rather than 0 when no value has been saved.
     */
    fun getFeatureToggleFetchFailsCounter(): Int = getPreferences().getInt(
            featureToggleFetchFailsCounter, 1
    )

    fun isFirstPlayerStart30Sec(): Boolean = getPreferences()
            .getBoolean(firstPlayerStart30Sec, false)

    /**
     * Defaults to true, so a fetch is requested until false has been saved.
     */
    fun isNeedFetchRemoteConfigOnStart(): Boolean = getPreferences()
            .getBoolean(needFetchRemoteConfigOnStart, true)

    fun isAppUpdated() = getPreferences().getBoolean(appUpdated, false)

    fun getBackwardSeconds() = getPreferences().getInt(backwardSeconds, -10)

    fun getEntriesCount() = getPreferences().getLong(entriesCount, 0)

    fun getForwardSeconds() = getPreferences().getInt(forwardSeconds, 10)

    fun isHideComments() = getPreferences().getBoolean(hideComments, false)

    fun isHideDislikes() = getPreferences().getBoolean(hideDislikes, false)

    fun isHideDislikesCount() = getPreferences().getBoolean(hideDislikesCount, false)

    fun isHideLikes() = getPreferences().getBoolean(hideLikes, false)

    fun isHideLikesCount() = getPreferences().getBoolean(hideLikesCount, false)

    /**
     * Defaults to true when never set, unlike the hide flags above, which default to false.
     */
    fun isNextVideoMode(): Boolean = getPreferences().getBoolean(nextVideoMode, true)

    fun getLastFragmentShowed(): Long = getPreferences().getLong(lastFragmentShowed, 0)

    /**
     * Gson returns null for a null string, so this is null until setRateChoice has run.
     */
    fun getRateChoice(): RateChoice? = gson.fromJson(
        getPreferences().getString(rateChoice, null),
        RateChoice::class.java,
    )

    /**
     * 0 doubles as the missing marker: an absent key reads as 0 and becomes null, and a stored 0
     * would also read as null.
     */
    fun getCurrentAppVersion(): Int? = getPreferences()
            .getInt(appVersion, 0)
            .takeIf { it != 0 }

    fun getVideoSpeed(): Int = getPreferences().getInt(videoSpeed, 19999)

    fun getVideoSubs(): String? = getPreferences().getString(videoSubs, "Русский")

    fun getVideoId(): String? = getPreferences().getString(videoId, null)

    fun getVideoSid(): String? = getPreferences().getString(videoSid, null)

    /**
     * Like markFirstPlayerStart30Sec, this only ever sets true; nothing here resets isAppUpdated.
     */
    fun setAppUpdated() {
        getPreferences().edit().putBoolean(appUpdated, true).apply()
    }

    /** Set once the user has signed in through OAuth; the auth manager then sends Bearer tokens. */
    fun isNewOAuthFlagSetAlready(): Boolean = getPreferences().getBoolean(newOAuthFlag, false)

    /**
     * Nothing in this class writes false, so once saved the flag stays set.
     */
    fun saveNewOAuthFlag() = getPreferences().edit().putBoolean(newOAuthFlag, true).apply()

    /** The token of a user signed in before OAuth, if one is kept. */
    fun loadOldAuthToken(): String? = getPreferences().getString(oldAuthToken, null)

    /** The signed-in user of the older prefs format (the auth manager moves it to its secure store). */
    fun isUserExists(): Boolean = getPreferences().contains(authorizedUser)

    /**
     * isUserExists checks only that the key is present, not that its JSON parses into an
     * AuthorizedUser.
     */
    fun loadUser(): AuthorizedUser? =
        getPreferences().getString(authorizedUser, null)?.let { gson.fromJson(it, AuthorizedUser::class.java) }

    /**
     * Removes the user and the old token in one edit so both disappear together; the OAuth flag is
     * left as it is.
     */
    fun clearUser() = getPreferences().edit().remove(authorizedUser).remove(oldAuthToken).apply()

    private val tagLazy = lazy { Prefs::class.java.simpleName }

    /**
     * Property initialisers and the init block run in source order, so gson and the keys below are
     * set before init reads preferences; a method called from code placed above them would find
     * them null.
     */
    private val gson = Gson()

    /**
     * These strings are the names on disk; changing one leaves values already saved under the old
     * name unread.
     */
    private val needFetchRemoteConfigOnStart = "NEED_FETCH_REMOTE_CONFIG_ON_START_KEY"
    private val featureToggleFetchFailsCounter = "KEY_FEATURE_TOGGLE_FETCH_FAILS_COUNTER"
    private val appVersion = "APP_VERSION"
    private val appUpdated = "APP_UPDATED"
    private val lastFragmentShowed = "LastFragmentShowed"
    private val nextVideoMode = "IS_NEXT_VIDEO_MODE"
    private val rateChoice = "APP_RATE_CHOICE"
    private val entriesCount = "COUNT_ENTRIES_APP"
    private val videoSubs = "VideoSubs"
    private val hideLikes = "HideLikes"
    private val hideDislikes = "HideDislikes"
    private val hideLikesCount = "HideLikesCount"
    private val hideDislikesCount = "HideDislikesCount"
    private val hideComments = "HideComments"
    private val videoSpeed = "VideoSpeed"
    private val forwardSeconds = "ForwardSeconds"
    private val backwardSeconds = "BackwardSeconds"
    private val videoSid = "VideoSid"
    private val videoId = "VideoId"
    private val pushDisabledLayoutTime = "SHOW_PUSH_DISABLED_LAYOUT"
    private val firstPlayerStart30Sec = "FIRST_PLAYER_START_30_SEC"
    private val newOAuthFlag = "NEW_OAUTH_FLAG"
    private val oldAuthToken = "AUTH_TOKEN"
    private val authorizedUser = "AUTHORIZED_USER"

    init {

        //NOTE: Устаревшая настройка фильтров поиска: значение читается, но не используется.
        getPreferences()
                .getString("SEARCH_FILTERS_PREFS", null)
                ?.let {
                    try {
                        gson.fromJson(it, SearchFilters::class.java)
                    } catch (e: JsonSyntaxException) {
                        SearchFilters()
                    }
                }
                ?: SearchFilters()
    }

}
