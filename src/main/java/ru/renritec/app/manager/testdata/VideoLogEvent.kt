/*
 * One named log entry with its milliseconds since video start, written out by Gson.
 */
package ru.renritec.app.manager.testdata

class VideoLogEvent(
    private val name: String,
    private val millisFromVideoStart: Long
)
