/*
 * Single-method callback for each WatchHistoryManager.State; it can be written as a lambda.
 */
package ru.renritec.multiplatform.shared.video.watchhistory.domain

fun interface WatchHistoryDeletionListener {

    fun updateState(state: WatchHistoryManager.State)
}
