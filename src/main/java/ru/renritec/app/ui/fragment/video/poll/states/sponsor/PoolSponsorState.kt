/*
 * The pane the fragment shows: the spinner, the loaded image, or the retry error.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

enum class PoolSponsorState {
    LOADING, IMAGE, ERROR
}
