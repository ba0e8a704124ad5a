/*
 * Turns a per-item content-type function into a per-index lookup over the captured list.
 */
package ru.renritec.kidsplayer.settings.ui

private class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items:
List<Any?>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
