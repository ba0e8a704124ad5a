/*
 * Sets a query parameter on a copy of the URI, putting its value last; any exception returns the
 * original URI unchanged.
 */
package ru.renritec.core.data

import android.net.Uri

fun Uri.addOrUpdateQueryParameter(key: String, value: String): Uri = runCatching {
    val builder = buildUpon()
    // For "a?x=1&y=2" with x set to 3, the query is rebuilt as "a?y=2&x=3"; an absent key is
    // simply appended.
    if (getQueryParameter(key) != null) {
        builder.clearQuery().apply {
            queryParameterNames.filter { it != key }.forEach { newKey ->
                builder.appendQueryParameter(newKey, getQueryParameter(newKey))
            }
        }
    }
    builder.appendQueryParameter(key, value).build()
}.getOrDefault(this)
