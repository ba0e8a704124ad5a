/*
 * Wraps a user's data as a generic key-value map and converts it to and from JSON. decodeUserInfo
 * turns a JSON object into nested maps and lists through the recursive toMap and toList helpers.
 * encodeUserInfo wraps the map back into a JSONObject, and the getters read single entries from
 * it.
 */
package ru.ralveto.sdk.objects

import org.json.JSONArray
import org.json.JSONObject

/**
 * UserInfo contains user data
 */
public data class UserInfo(public val data: Map<String, Any?>) {
    public fun getGpCards(): List<GpCards> {
        // Cards are built only when gp_cards is a list whose elements are all JSONObject. Any
        // other shape, or a missing key, gives an empty list; an empty list passes the check and
        // also maps to empty.
        return if (data["gp_cards"] is List<*> && (data["gp_cards"] as List<*>).all { card -> card is JSONObject }) {
            (data["gp_cards"] as List<JSONObject>).map { GpCards.fromJson(it) }
        } else {
            listOf()
        }
    }
    /**
     * Throws IllegalStateException when the key is absent or maps to null; any other value is
     * turned into text with toString.
     */
    public fun getPhone(): String  = data["phone"]?.toString() ?: error("Phone is missing in data")

    public fun getSub(): String  = data["sub"]?.toString() ?: error("Sub is missing in data")

    internal companion object {

        private fun JSONArray.toList(): List<Any?> {
            val list = mutableListOf<Any?>()
            for (i in 0 until length()) {
                list.add(when (val value = get(i)) {
                    is JSONObject -> value.toMap()
                    is JSONArray -> value.toList()
                    else -> value
                })
            }
            return list
        }

        // JSONObject.NULL becomes Kotlin null, and nested objects and arrays are converted
        // recursively into maps and lists.
        private fun JSONObject.toMap(): Map<String, Any?> {
            val keys = keys()
            val map = mutableMapOf<String, Any?>()
            for (key in keys) {
                var value = get(key)
                value = when (value) {
                    JSONObject.NULL -> null
                    is JSONObject -> value.toMap()
                    is JSONArray -> value.toList()
                    else -> value
                }
                map[key] = value
            }
            return map
        }

        /**
         * Decode userInfo from json string
         *
         * @return decoded [UserInfo]
         */
        public fun decodeUserInfo(jsonString: String): UserInfo {
            val json = SdkV2Configuration.parseJsonObject(jsonString, errorMessage = {"Failed to parse JSON: $jsonString"})

            return UserInfo(json.toMap())
        }

        public fun encodeUserInfo(user: UserInfo): String {
            val map = user.data

            // Nested maps and lists in the data are wrapped again as JSON objects and arrays when
            // the object is built.
            val jsonObject = JSONObject(map)
            return jsonObject.toString()
        }
    }
}
