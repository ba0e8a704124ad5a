/*
 * Records a playback error with the second it occurred at and an optional exception, compared and
 * hashed by both.
 */
package ru.renritec.rutubeplayer.ui.presenter.model

class SourceError(
    val playbackSecond: Int,
    private val exception: java.lang.Exception?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceError) return false

        if (playbackSecond != other.playbackSecond) return false
        // Throwable does not override equals, so this compares exceptions by identity unless a
        // subclass overrides it.
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = playbackSecond
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SourceError(playbackSecond=$playbackSecond, exception=$exception)"
    }


}
