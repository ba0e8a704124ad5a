/*
 * Maps an index to its item's key through the captured list; keys must be non-null.
 */
package ru.renritec.kidsplayer.settings.ui

private class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<Any?>):
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
