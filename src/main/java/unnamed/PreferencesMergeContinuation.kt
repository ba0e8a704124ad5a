package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap

private suspend fun PreferencesReader.PreferencesMergeContinuation(preferences: oq8): oq8 {
    // Values from readAll() whose names already exist in preferences are skipped, so existing
    // preferences win.
    val set = preferences.a().keys
    val arrayList = ArrayList<String>(set.size)

    for (prefKey in set) {
        arrayList.add(prefKey.a)
    }

    val map1 = readAll()
    val linkedHashMap = LinkedHashMap<String, Any>()

    for (entry in map1.entries) {
        if (!arrayList.contains(entry.key)) {
            linkedHashMap[entry.key] = entry.value
        }
    }

    val mutablePreferences = preferences.g()

    for (entry in linkedHashMap.entries) {
        val key = entry.key
        val value = entry.value
        // Each type gets its own key wrapper. Values of any other type are dropped.
        when(value) {
            is Boolean -> mutablePreferences.f(SharedUtils.wrapTag(key), value)
            is Float -> mutablePreferences.f(SharedUtils.wrapAsciiName(key), value)
            is Int -> mutablePreferences.f(SharedUtils.wrapIdentifier(key), value)
            is Long -> mutablePreferences.f(SharedUtils.wrapTitle(key), value)
            is String -> mutablePreferences.f(SharedUtils.wrapLabel(key), value)
            is Set<*> -> {
                // Set elements are assumed to be Strings; nothing checks this here.
                @Suppress("UNCHECKED_CAST")
                mutablePreferences.f(SharedUtils.wrapKey(key), value as Set<String>)
            }
        }
    }

    return mutablePreferences.h()
}
