package ru.renritec.app.ui.fragment.video.poll.states.image

/**
 * The three screens an image slide can show: a spinner while loading, the image, or an error with
 * a retry button.
 */
enum class PoolImageState {
    LOADING,
    IMAGE,
    ERROR
}
