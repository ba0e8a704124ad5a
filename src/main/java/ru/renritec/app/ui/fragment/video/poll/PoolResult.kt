/*
 * Serializable outcome handed back on close: success flag, optional award.
 */
package ru.renritec.app.ui.fragment.video.poll

import java.io.Serializable

class PoolResult(
    val isSuccess: Boolean,
    val award: String?
) : Serializable
