/*
 * Contract for building stub subtitle text from a prefix and a millisecond value.
 */
package ru.renritec.player.plugin.renritec.stub.utils

interface StubTimeFormatter {

    fun format(prefix: String, millis: Long, isTimestamp: Boolean): String
}
