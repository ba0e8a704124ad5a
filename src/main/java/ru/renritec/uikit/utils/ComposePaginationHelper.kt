/*
 * Defines a source that emits a Flow of paging directions, previous or next.
 */
package ru.renritec.uikit.utils

import kotlinx.coroutines.flow.Flow

interface ComposePaginationHelper {
    fun observe(): Flow<Pagination>

    enum class Pagination {
        PREV, NEXT
    }
}
