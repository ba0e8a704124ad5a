/*
 * Lists the address endings that become email suggestion keys, in this order.
 */
package ru.renritec.uikit.tv.keyboard.data

internal object SuggestionHandler {
    val emails: List<String> = listOf(
        "@mail.ru", "@yandex.ru", "@gmail.com", ".ru", ".com",
    )
}
