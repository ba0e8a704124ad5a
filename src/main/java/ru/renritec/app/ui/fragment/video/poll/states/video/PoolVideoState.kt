/*
 * Display states. The presenter sends sets of them, such as VIDEO together with LOADING.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

enum class PoolVideoState {
    LOADING,
    VIDEO,
    RECOVERABLE_ERROR,
    FATAL_ERROR
}
