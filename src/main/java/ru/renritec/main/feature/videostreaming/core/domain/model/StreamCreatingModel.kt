/*
 * Holds the input for creating a stream. A null cover means no cover upload, and the other fields
 * feed both request mappers.
 */
package ru.renritec.main.feature.videostreaming.core.domain.model

class StreamCreatingModel(
    val coverImageBytes: ByteArray?,
    val title: String,
    val description: String?,
    val category: Int,
    val isAdult: Boolean?,
    val accessStatus: String?,
    val isHidden: Boolean?,
    val hideChat: Boolean?,
    val pushAutoStart: Boolean,
    val saveStream: Boolean,
    val isDonateAllowed: Boolean
)
