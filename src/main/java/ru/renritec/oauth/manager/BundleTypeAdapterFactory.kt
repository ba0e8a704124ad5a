/*
 * A Gson type adapter factory that handles only Bundle and its subclasses, returning null for
 * other types so Gson tries its other factories. Writing emits one JSON field per key. Reading
 * builds a fresh Bundle from those fields, so a round trip keeps booleans, numbers and strings,
 * but other values come back as strings and numbers come back as Long or Double.
 */
package ru.renritec.oauth.manager

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Lets the state manager's Gson store the login extras [Bundle] as a JSON object: each key with its text,
 * number or boolean value (other values are written as their text).
 */
internal class BundleTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Bundle::class.java.isAssignableFrom(type.rawType)) return null
        return object : TypeAdapter<Bundle>() {
            override fun write(out: JsonWriter, value: Bundle?) {
                if (value == null) { out.nullValue(); return }
                out.beginObject()
                for (key in value.keySet()) {
                    out.name(key)
                    when (val item = value.get(key)) {
                        null -> out.nullValue()
                        is Boolean -> out.value(item)
                        is Number -> out.value(item)
                        else -> out.value(item.toString())
                    }
                }
                out.endObject()
            }

            override fun read(input: JsonReader): Bundle? {
                if (input.peek() == JsonToken.NULL) { input.nextNull(); return null }
                val bundle = Bundle()
                input.beginObject()
                while (input.hasNext()) {
                    val key = input.nextName()
                    // Arrays and objects are skipped, so the Bundle keeps only flat values.
                    when (input.peek()) {
                        JsonToken.BOOLEAN -> bundle.putBoolean(key, input.nextBoolean())
                        // The number is read as text so integers keep full precision: "42" becomes
                        // putLong(42), while "4.5" fails toLongOrNull and becomes putDouble(4.5).
                        // An Int written out therefore comes back as a Long.
                        JsonToken.NUMBER -> input.nextString().let { n -> n.toLongOrNull()?.let { bundle.putLong(key, it) } ?: bundle.putDouble(key, n.toDouble()) }
                        JsonToken.NULL -> { input.nextNull(); bundle.putString(key, null) }
                        JsonToken.STRING -> bundle.putString(key, input.nextString())
                        else -> input.skipValue()
                    }
                }
                input.endObject()
                return bundle
            }
        } as TypeAdapter<T>
    }
}
