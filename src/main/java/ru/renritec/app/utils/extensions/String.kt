package ru.renritec.app.utils.extensions

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Возвращает время в миллисекундах для даты в формате [format] (по умолчанию "yyyy-MM-dd'T'HH:mm:ss")
 *
 * Можно пользоваться, если с бэка дата прилетает в другом формате и нужно ее распарсить
 * в long
 *
 * @return `null`, если не удалось спарсить
 */
fun String?.getDateInMillis(
    format: String = "yyyy-MM-dd'T'HH:mm:ss",
): Long? {
    // A null receiver gives null, not an exception.
    if (this == null) return null

    // A new formatter is built per call because the pattern varies.
    val sdf = SimpleDateFormat(format, Locale.getDefault())

    return try {
        sdf
            .parse(this)
                ?.time
    } catch (e: Exception) {
        null
    }
}
