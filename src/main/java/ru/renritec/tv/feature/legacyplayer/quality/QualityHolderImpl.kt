/*
 * Reads the saved video quality from a private SharedPreferences file, where it is stored as Gson
 * JSON. The preferences are reopened on every get call, and the JSON is then deserialized into an
 * RtVideoQuality.
 */
package ru.renritec.tv.feature.legacyplayer.quality

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

internal class QualityHolderImpl(private val context: Context) : QualityHolder {

    companion object

    private val gson: Gson = Gson()
    /**
     * Serialized once and passed as the getString default, so a missing entry resolves to
     * RtVideoQuality.AUTO.
     */
    private val defaultQualityVal = gson.toJson(RtVideoQuality.AUTO)

    private fun getShPrefs(): SharedPreferences {
        return context.getSharedPreferences(
            "renritec_player_shared_prefs",
            Context.MODE_PRIVATE
        )
    }

    override fun get(): RtVideoQuality {
        val shPref = getShPrefs()
        return gson.fromJson(
            shPref.getString("prefs_video_quality", defaultQualityVal),
            RtVideoQuality::class.java
        )
    }
}
