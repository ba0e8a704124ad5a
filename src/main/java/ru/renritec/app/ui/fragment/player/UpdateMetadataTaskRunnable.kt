/*
 * Runnable that keeps a reference to an UpdateMetadataTask; its run performs no work.
 */
package ru.renritec.app.ui.fragment.player

class UpdateMetadataTaskRunnable(
    private val task: UpdateMetadataTask
) : Runnable {
    override fun run() = Unit
}
