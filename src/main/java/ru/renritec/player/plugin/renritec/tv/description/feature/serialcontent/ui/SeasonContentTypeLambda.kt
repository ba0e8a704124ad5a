package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

internal class SeasonContentTypeLambda(
    private val items: List<Int>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Only checks bounds: an out-of-range index throws, and every valid index yields null.
        items[index]
        // Items share no distinct content type
        return null
    }
}
