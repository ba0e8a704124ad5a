package ru.renritec.tv.feature.legacyplayer.structures

import java.util.TreeSet

/**
 * A sorted set whose elements can also be reached by their place in the order (written from its
 * callers: the chapter helpers fill it, the chapter screens read an element by its place and the
 * place of an element).
 */
class IndexedTreeSet<E> : TreeSet<E>() {

    /** The element at [index] in sorted order; null when there is no such place. */
    fun exact(index: Int): E? = if (index in 0 until size) elementAt(index) else null

    /** The place of [element] in sorted order; -1 when the set does not hold it. */
    fun entryIndex(element: E?): Int =
        if (element != null && contains(element)) headSet(element).size else -1
}
