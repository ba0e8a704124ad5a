@file:JvmName("DateTimeUtilsJvm")

package ru.renritec.mutliplatform.core.platformutils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@SuppressLint("ConstantLocale")
private val sdfMoscow = SimpleDateFormat(
    "yyyy-MM-dd'T'HH:mm:ss",
    Locale.getDefault(),
).also {
    // Server times carry no offset and are read as UTC+3.
    it.timeZone = TimeZone.getTimeZone("GMT+3")
}

//приходит с сервра время в формате ISO_8601 привести к human read date format
fun formatRenritecServerDate(date: String, newFormat: String) = runCatching {
    val l = parseTimestampFromRenritecServerDate(date)
    // Any parse or pattern error gives null instead of throwing.
    SimpleDateFormat(newFormat, Locale.getDefault()).format(l)
}.getOrNull()

//приходит с сервра время в формате ISO_8601
fun parseTimestampFromRenritecServerDate(date: String) = runCatching {
    // Gives epoch millis, e.g. "1970-01-01T03:00:00" gives 0.
    sdfMoscow.parse(date)?.time
}.getOrNull()
