/*
 * Tags the selected reaction as like, dislike or unknown; the base count is private, so callers
 * read each case's positiveCountValue.
 */
package ru.renritec.multiplatform.shared.video.likes.controller

sealed class SelectedItem(
    private val positiveCount: String
) {
    data class Like(val positiveCountValue: String) : SelectedItem(positiveCountValue)
    data class Dislike(val positiveCountValue: String) : SelectedItem(positiveCountValue)
    data class Unknown(val positiveCountValue: String) : SelectedItem(positiveCountValue)
}
