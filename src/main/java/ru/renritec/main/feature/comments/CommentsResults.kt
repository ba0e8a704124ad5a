// Written from its callers (CommentsViewModel's result listeners): the keys it observes results under and
// observeResult, the screen results of one type from the dispatcher (the built dispatcher keeps no keys).
package ru.renritec.main.feature.comments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import ru.renritec.common.navigation.ScreenResultDispatcher

internal const val COMMENTS_CONFIRMATION_DIALOG = "COMMENTS_CONFIRMATION_DIALOG"
internal const val COMMENTS_SUBMENU = "COMMENTS_SUBMENU"
internal const val COMMENTS_DRAFT_DIALOG = "COMMENTS_DRAFT_DIALOG"

internal inline fun <reified T> ScreenResultDispatcher.observeResult(@Suppress("UNUSED_PARAMETER") key: String): Flow<T> =
    getResults().filterIsInstance<T>()
