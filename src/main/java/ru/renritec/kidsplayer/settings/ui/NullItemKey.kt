/*
 * Yields null for any item and ignores its argument.
 */
package ru.renritec.kidsplayer.settings.ui

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
