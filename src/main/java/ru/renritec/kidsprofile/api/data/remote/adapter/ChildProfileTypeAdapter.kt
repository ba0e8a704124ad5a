/*
 * Gson deserializer that builds a ChildProfile from one JSON object. The birth_date string is
 * split on dashes: the second part picks a BirthMonths entry, and the first part, subtracted from
 * getCurrentYear(), picks an Age entry. Any parse failure is logged and returns null rather than
 * throwing.
 */
package ru.renritec.kidsprofile.api.data.remote.adapter

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.renritec.core.utils.getCurrentYear
import ru.renritec.kidsprofile.api.data.model.Age
import ru.renritec.kidsprofile.api.data.model.BirthMonths
import ru.renritec.kidsprofile.api.data.model.ChildProfile

class ChildProfileTypeAdapter : JsonDeserializer<ChildProfile?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChildProfile? {

        return try {
            val jsonObj = json.asJsonObject
            // A missing child_id becomes -1, but name and birth_date have no default, so if either
            // is absent the whole profile is null.
            val id = jsonObj["child_id"]?.asLong ?: -1L
            val name = jsonObj["name"].asString
            val avatar = jsonObj["avatar_url"]?.asString
            val background = jsonObj["background_url"]?.asString
            val birthDate = jsonObj["birth_date"].asString

            // birth_date is "YYYY-MM-...": month is the part between the first two dashes
            val month = birthDate.substringAfter("-").substringBefore("-").let {
                BirthMonths.values().find { month -> month.monthNumber == it }
                    ?: BirthMonths.JANUARY
            }
            // Age is matched by string: if the current year is 6 more than the birth year, the
            // entry whose ageName is "6" is chosen, and a gap with no matching entry falls back to
            // Age.ONE.
            val age = Integer.parseInt(birthDate.substringBefore("-")).let {
                Age.values().find { age -> age.ageName == (getCurrentYear() - it).toString() }
                    ?: Age.ONE
            }
            ChildProfile(
                childId = id,
                name = name,
                avatarUrl = avatar,
                backgroundUrl = background,
                birthMonth = month,
                age = age,
            )
        } catch (e: Exception) {
            Log.e("ChildTypeAdapter", e.toString())
            null
        }
    }
}
