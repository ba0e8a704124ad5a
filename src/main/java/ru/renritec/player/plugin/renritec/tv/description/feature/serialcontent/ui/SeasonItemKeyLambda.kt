/*
 * Turns an index-and-item key function into an index-only one, reading the Int item from the list.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

internal class SeasonItemKeyLambda(
    private val key: ((index: Int, item: Int) -> Any),
    private val items: List<Int>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
