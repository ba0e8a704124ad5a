/*
 * Reads the preferred video quality from private shared preferences, where it is stored as JSON
 * under "prefs_video_quality", and parses it with Gson. When nothing is stored, it parses the JSON
 * of RtVideoQuality.AUTO, so the default is auto.
 */
package ru.renritec.rutubeplayer.quality

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

class QualityHolderImpl(context: Context) : QualityHolder {
    private val context: Context

    private val gson = Gson()
    private val defaultQualityVal = gson.toJson(RtVideoQuality.AUTO)

    init {
        this.context = context
    }

    /**
     * The preferences are fetched from the context on every access rather than cached.
     */
    private val shPrefs: SharedPreferences
        get() = context.getSharedPreferences(
            "renritec_player_shared_prefs",
            Context.MODE_PRIVATE
        )

    override fun get(): RtVideoQuality {
        return gson.fromJson(
            shPrefs.getString(
                "prefs_video_quality",
                defaultQualityVal
            ), RtVideoQuality::class.java
        )
    }

    companion object
}
